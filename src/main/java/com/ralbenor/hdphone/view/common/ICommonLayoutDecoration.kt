/*
 * Declares the hooks a layout decoration implements to take part in a host view's attribute setup,
 * background and foreground drawing, layout pass and measuring.
 */
package com.ralbenor.hdphone.view.common

import android.graphics.Canvas
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

interface ICommonLayoutDecoration {
    fun initAttributes(view: View, attrs: AttributeSet?)

    fun onDrawBackground(view: View?, canvas: Canvas)

    fun onDrawForeground(view: View?, canvas: Canvas)

    fun onLayoutDecoration(view: View?, changed: Boolean,
                           left: Int, top: Int, right: Int, bottom: Int)

    fun measureDecoration(view: View?, widthMeasureSpec: Int, heightMeasureSpec: Int): Point?
}
