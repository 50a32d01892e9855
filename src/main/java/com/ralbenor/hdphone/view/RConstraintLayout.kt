/*
 * Builds a ConstraintLayout whose measuring, layout and drawing pass through a
 * CommonLayoutDecoration, which is loaded from the view's XML attributes. onMeasure may swap in
 * aspect-ratio specs, and onLayout hands over the final size. draw brackets the normal pass with
 * the decoration's clip-and-background hook and its border hook. Each override returns early when
 * PatchProxy reports the call handled.
 */
package com.ralbenor.hdphone.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenor.hdphone.view.common.CommonLayoutDecoration
import com.ralbenor.hdphone.view.common.ICommonLayoutDecoration
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class RConstraintLayout @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	/**
	 * Declared before the init block, so it is already set when init reads it, because Kotlin runs
	 * initializers and init blocks in declaration order.
	 */
	private var decoration: ICommonLayoutDecoration? = CommonLayoutDecoration()

	private val mine: View
		get() = this

	init {
		decoration?.initAttributes(mine, attrs)
	}

	override fun draw(canvas: Canvas) {
		if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 20500,
					arrayOf(Canvas::class.java), Void.TYPE).isSupported) return
		// Runs before super.draw, so the rounded clip also trims the background and the children;
		// the border comes after them, on top.
		decoration?.onDrawBackground(mine, canvas)
		super.draw(canvas)
		decoration?.onDrawForeground(mine, canvas)
	}

	public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		if (PatchProxy.proxy(arrayOf<Any>((if (changed) 1 else 0).toByte(), left, top, right, bottom), this, changeQuickRedirect, false, 20499,
					arrayOf(Boolean::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) return
		super.onLayout(changed, left, top, right, bottom)
		decoration?.onLayoutDecoration(mine, changed, left, top, right, bottom)
	}

	public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 20498,
					arrayOf(Int::class.java, Int::class.java), Void.TYPE).isSupported) return
		// Point x and y hold the new width and height specs; null means no aspect ratio is set, so
		// the incoming specs are kept.
		val newSpec = decoration?.measureDecoration(mine, widthMeasureSpec, heightMeasureSpec)
		if (newSpec != null) {
			super.onMeasure(newSpec.x, newSpec.y)
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		}
	}
}
