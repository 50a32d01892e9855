/*
 * A RelativeLayout that routes drawing, layout and measuring through an ICommonLayoutDecoration
 * attached in init with the XML attributes. The decoration paints before and after the normal draw
 * pass and runs after child layout.
 */
package com.ralbenor.module_recycle.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

open class RecycleRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var decoration: ICommonLayoutDecoration? = CommonLayoutDecoration()

    init {
        decoration?.attach(mine, attrs)
    }

    // 自身内容绘制前后都交给 decoration 绘制

    override fun draw(canvas: Canvas) {
        decoration?.draw(mine, canvas)
        super.draw(canvas)
        decoration?.drawForeground(mine, canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        decoration?.layout(mine, changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The decoration may return a point whose x and y become the specs handed to
        // RelativeLayout; a null result or a null decoration leaves the specs unchanged.
        val point = decoration?.measure(mine, widthMeasureSpec, heightMeasureSpec)
        var width = widthMeasureSpec
        var height = heightMeasureSpec
        if (point != null) {
            width = point.x
            height = point.y
        }
        super.onMeasure(width, height)
    }

    private val mine: View
        get() = this
}
