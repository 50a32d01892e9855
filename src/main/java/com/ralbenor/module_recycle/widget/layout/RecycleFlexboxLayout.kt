/*
 * Adds the shared decoration to FlexboxLayout. The XML attributes are read once at construction,
 * and measure can replace the specs with aspect-derived ones. Bounds refresh after each layout,
 * and the clip and background are drawn before the flexbox content, the border after it.
 */
package com.ralbenor.module_recycle.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.google.android.flexbox.FlexboxLayout

open class RecycleFlexboxLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {
    /**
     * Declared above init, so the instance already exists when init attaches it.
     */
    private var decoration: ICommonLayoutDecoration? = CommonLayoutDecoration()

    init {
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
