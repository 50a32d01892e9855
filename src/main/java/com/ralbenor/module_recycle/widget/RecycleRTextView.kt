/*
 * Provides a TextView whose drawing and layout are extended by a CommonLayoutDecoration. The
 * decoration is attached with the view's attributes at construction. It then draws before and
 * after the normal TextView drawing, and is told about each layout pass.
 */
package com.ralbenor.module_recycle.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ralbenor.module_recycle.widget.layout.CommonLayoutDecoration
import com.ralbenor.module_recycle.widget.layout.GeminiLayoutBuilder
import com.ralbenor.module_recycle.widget.layout.ICommonLayoutDecoration

/**
 * 带布局装饰的回收模块TextView
 */
open class RecycleRTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val mine: View
        get() = this

    /**
     * Declared above the init block, so it is already assigned when init calls attach.
     */
    private var layoutDecoration: ICommonLayoutDecoration? = CommonLayoutDecoration()

    /**
     * Returns null when there is no decoration.
     */
    val layoutBuilder: GeminiLayoutBuilder?
        get() = layoutDecoration?.builder

    init {
        layoutDecoration?.attach(mine, attrs)
    }

    override fun draw(canvas: Canvas) {
        // The decoration draws beneath the text. drawForeground, called after super.draw, paints
        // above it.
        layoutDecoration?.draw(mine, canvas)
        super.draw(canvas)
        layoutDecoration?.drawForeground(mine, canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super.onLayout, so the decoration sees the bounds this view has just been
        // laid out with.
        layoutDecoration?.layout(mine, changed, left, top, right, bottom)
    }


}
