/*
 * Extends ConstraintLayout with the shared decoration. Construction attaches it with the XML
 * attributes, and measure may swap in aspect-derived specs. Layout updates the decoration's bounds
 * after the children are placed. Drawing is wrapped so the clip and background come before the
 * layout's own content and the border after it.
 */
package com.ralbenor.module_recycle.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

open class RecycleConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var decoration: ICommonLayoutDecoration? = CommonLayoutDecoration()

    init {
        decoration = CommonLayoutDecoration()
        // mine is a getter with no backing field, so it can already be used inside init.
        decoration?.attach(mine, attrs)
    }

    override fun draw(canvas: Canvas) {
        decoration?.draw(mine, canvas)
        super.draw(canvas)
        decoration?.drawForeground(mine, canvas)
    }

    private val mine: View
        get() = this

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        decoration?.layout(mine, changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val point = decoration?.measure(mine, widthMeasureSpec, heightMeasureSpec)
        // When measure returns null, the original specs reach the superclass unchanged.
        super.onMeasure(point?.x ?: widthMeasureSpec, point?.y ?: heightMeasureSpec)
    }
}
