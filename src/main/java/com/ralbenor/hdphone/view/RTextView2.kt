/*
 * Builds an AppCompatTextView decorated like RConstraintLayout: its XML attributes feed a
 * CommonLayoutDecoration that clips and draws the border around super.draw and learns its bounds
 * in onLayout. Measuring stays with the base class, so the decoration's aspect ratio is never
 * applied to this view.
 */
package com.ralbenor.hdphone.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralbenor.hdphone.view.common.CommonLayoutDecoration
import com.ralbenor.hdphone.view.common.ICommonLayoutDecoration
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class RTextView2 @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	private var decoration: ICommonLayoutDecoration? = CommonLayoutDecoration()

	private val mine: View
		get() = this

	init {
		decoration?.initAttributes(mine, attrs)
	}

	override fun draw(canvas: Canvas) {
		if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 20503,
					arrayOf(Canvas::class.java), Void.TYPE).isSupported) return
		// The clip is set first so the text is drawn inside the rounded corners; the border is
		// then drawn over the text.
		decoration?.onDrawBackground(mine, canvas)
		super.draw(canvas)
		decoration?.onDrawForeground(mine, canvas)
	}

	public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		if (PatchProxy.proxy(arrayOf<Any>((if (changed) 1 else 0).toByte(), left, top, right, bottom), this, changeQuickRedirect, false, 20502,
					arrayOf(Boolean::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) return
		super.onLayout(changed, left, top, right, bottom)
		// Called after super.onLayout, when width and height are final, so the decoration's clip
		// rect and gradient bounds match this layout.
		decoration?.onLayoutDecoration(mine, changed, left, top, right, bottom)
	}
}
