/*
 * Text view that passes its drawing and layout hooks to a CommonLayoutDecoration, which it
 * attaches with the XML attributes at construction.
 */
package com.lanmetra.module_repair.widget.base.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanmetra.module_repair.widget.base.common.CommonLayoutDecoration
import com.lanmetra.module_repair.widget.base.common.GeminiLayoutBuilder
import com.lanmetra.module_repair.widget.base.common.ICommonLayoutDecoration
import kotlin.jvm.JvmOverloads

open class RTextView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so it is already set when init attaches the view, because Kotlin runs
     * initializers in source order.
     */
    private val decoration: ICommonLayoutDecoration? = CommonLayoutDecoration()

    val layoutBuilder: GeminiLayoutBuilder?
        get() = decoration?.builder

    init {
        decoration?.attachView(mine, attrs)
    }

    /**
     * The decoration draws beneath the text first, then over it after super.
     */
    override fun draw(canvas: Canvas) {
        decoration?.onDraw(mine, canvas)
        super.draw(canvas)
        decoration?.onDrawForeground(mine, canvas)
    }

    /**
     * The decoration is called after super, so it sees the final bounds.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        decoration?.onLayout(mine, changed, left, top, right, bottom)
    }

    private val mine: View
        private get() = this
}
