/*
 * Draws a one-color divider before each item of a RecyclerView whose layout manager is a
 * LinearLayoutManager, set up through chained setters that each return the decoration.
 * getItemOffsets reserves `size` px above each item in vertical lists or to its left in horizontal
 * lists, and onDraw paints a rectangle into that same gap, so both must agree on which side holds
 * the divider. The first adapter item gets no gap and no divider unless includeFirst is set. A
 * size of zero or less turns off both steps.
 */
package com.ralsavex.base.adapter.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.base.adapter.extension.withAlpha

/**
 * 简单的分割线
 */
class LineDivider : RecyclerView.ItemDecoration() {

    private var paint: Paint = Paint()

    private var size: Int = 0

    private var color: Int = 0

    /** 分割线和item左右上下的间隔，0代表直接已item边做为分割线的两侧。 */
    private var inset: Int = 0

    /** 是否在第一个item前也绘制分割线 */
    private var includeFirst: Boolean = false

    /** 设置分割线粗细（px） */
    fun size(size: Int) = apply { this.size = size }

    /** 设置分割线颜色 */
    fun color(color: Int) = apply { this.color = color }

    /** 设置分割线两端的间隔（px） */
    fun inset(inset: Int) = apply { this.inset = inset }

    /** 设置是否在第一个item前也绘制分割线 */
    fun includeFirst(includeFirst: Boolean) = apply { this.includeFirst = includeFirst }

    /**
     * Used for horizontal lists: a bar `size` px wide fills the gap left of each child, from x -
     * size to x, shortened by `inset` at top and bottom. Because x and y include translation, the
     * bar moves with animated items.
     */
    private fun drawVerticalDivider(canvas: Canvas, parent: RecyclerView) {
        parent.children.forEach { child ->
            val position = parent.getChildViewHolder(child).adapterPosition
            if (!includeFirst && position == 0) {
                return@forEach
            }
            val left = child.x - size
            val right = child.x
            val top = child.y + inset
            val bottom = child.y + child.height - inset
            // The divider fades with the item: a child alpha of 0.5 passes 127 to withAlpha.
            paint.color = withAlpha(color, (255 * child.alpha).toInt())
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    private fun drawHorizontalDivider(canvas: Canvas, parent: RecyclerView) {
        parent.children.forEach { child ->
            val position = parent.getChildViewHolder(child).adapterPosition
            if (!includeFirst && position == 0) {
                return@forEach
            }
            // Vertical lists get a bar `size` px tall above each child, shortened by `inset` at
            // the left and right ends.
            val left = child.x + inset
            val right = child.x + child.width - inset
            val top = child.y - size
            val bottom = child.y
            paint.color = withAlpha(color, (255 * child.alpha).toInt())
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (size <= 0) {
            return
        }
        // This check must match the one in the draw methods, or a gap would open with no divider
        // drawn in it, or a divider would be drawn over the item.
        val adapterPosition = parent.getChildViewHolder(view).adapterPosition
        if (!includeFirst && adapterPosition == 0) {
            return
        }
        // Layout managers that are not a LinearLayoutManager get no offset.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            outRect.top = size
        } else {
            outRect.left = size
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (size <= 0) {
            return
        }
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // A vertical list stacks items from top to bottom, so its divider is a horizontal bar
        // lying in the top gap.
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            drawHorizontalDivider(canvas, parent)
        } else {
            drawVerticalDivider(canvas, parent)
        }
    }
}
