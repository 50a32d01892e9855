/*
 * Contract for an object that a View hands its measure, layout, draw and foreground-draw callbacks
 * to, once attachView has given it the view's XML attributes.
 */
package com.lanmetra.module_repair.widget.base.common

import android.graphics.Canvas
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

interface ICommonLayoutDecoration {

    /**
     * Returns replacement width and height measure specs packed in a Point, or null to keep the
     * originals.
     */
    fun onMeasure(view: View?, widthMeasureSpec: Int, heightMeasureSpec: Int): Point?

    fun attachView(view: View, attributeSet: AttributeSet?)

    fun onDraw(view: View?, canvas: Canvas)

    fun onLayout(view: View?, changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)

    fun onDrawForeground(view: View?, canvas: Canvas)

    fun invalidateLayout()

    val builder: GeminiLayoutBuilder?

}
