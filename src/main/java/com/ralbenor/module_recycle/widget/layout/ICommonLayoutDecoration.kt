/*
 * Lists the hooks a host layout forwards: attach once at construction, then measure, layout, draw
 * before its own drawing and drawForeground after it. measure returns replacement specs, or null
 * to keep the originals.
 */
package com.ralbenor.module_recycle.widget.layout

import android.graphics.Canvas
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

interface ICommonLayoutDecoration {
    val builder: GeminiLayoutBuilder
    fun attach(view: View, attributeSet: AttributeSet?)
    fun layout(view: View?, changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    fun measure(view: View?, widthMeasureSpec: Int, heightMeasureSpec: Int): Point?
    fun draw(view: View?, canvas: Canvas)
    fun drawForeground(view: View?, canvas: Canvas)
    fun refresh()
}
