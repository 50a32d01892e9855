package com.lanmetra.module_repair.widget.base.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.lanmetra.module_repair.widget.base.common.CommonLayoutDecoration
import com.lanmetra.module_repair.widget.base.common.GeminiLayoutBuilder
import com.lanmetra.module_repair.widget.base.common.ICommonLayoutDecoration
import kotlin.jvm.JvmOverloads

/**
 * RecyclerView with the shared rounded/gradient/border decoration (CommonLayoutAttr), as RTextView2.
 */
open class RRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val decoration: ICommonLayoutDecoration = CommonLayoutDecoration()

    val layoutBuilder: GeminiLayoutBuilder?
        get() = decoration.builder

    init {
        decoration.attachView(this, attrs)
    }

    override fun draw(canvas: Canvas) {
        decoration.onDraw(this, canvas)
        super.draw(canvas)
        decoration.onDrawForeground(this, canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        decoration.onLayout(this, changed, left, top, right, bottom)
    }
}
