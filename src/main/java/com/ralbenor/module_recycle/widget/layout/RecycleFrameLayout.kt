/*
 * Wraps FrameLayout with the shared decoration, forwarding each view pass to it. Attributes are
 * read once at construction and measure may replace the specs with aspect-derived ones. Bounds
 * refresh after each layout, and the clip and background draw before the frame's children, the
 * border after them.
 */
package com.ralbenor.module_recycle.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class RecycleFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var decoration: ICommonLayoutDecoration? = null

    init {
        decoration = CommonLayoutDecoration()
        // Attaching in init gives the decoration its attributes before the first measure or draw.
        decoration?.attach(mine, attrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        decoration?.layout(mine, changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val point = decoration?.measure(mine, widthMeasureSpec, heightMeasureSpec)
        // When measure returns null, the original specs reach the superclass unchanged.
        super.onMeasure(point?.x ?: widthMeasureSpec, point?.y ?: heightMeasureSpec)
    }

    override fun draw(canvas: Canvas) {
        decoration?.draw(mine, canvas)
        super.draw(canvas)
        decoration?.drawForeground(mine, canvas)
    }

    private val mine: View
        get() = this
}
