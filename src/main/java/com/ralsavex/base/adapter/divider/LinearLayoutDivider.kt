/*
 * Draws dividers in a RecyclerView with a LinearLayoutManager, where each view holder that
 * implements DrawLinearDivider supplies its own start and end sizes and colors. getItemOffsets
 * reserves the start size before the item and the end size after it along the list's orientation,
 * and onDraw fills those same gaps with rectangles in the start and end colors. Holders that don't
 * implement the interface, or that report zero for both sizes, get no gap and no drawing. Adjacent
 * items each reserve their own gap, so the space between them is one item's end size plus the next
 * item's start size.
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

class LinearLayoutDivider : RecyclerView.ItemDecoration() {

    /**
     * One Paint is shared by every rectangle, and its color is set just before each draw.
     */
    private val paint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    /**
     * Used for horizontal lists: the start bar spans child.left - startSize to child.left and the
     * end bar spans child.right to child.right + endSize. This path uses layout bounds rather than
     * x, so the bars don't follow translation, and it applies the colors without the child's
     * alpha.
     */
    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        parent.children.forEach { child ->
            val holder = parent.getChildViewHolder(child)
            if (holder is DrawLinearDivider) {
                // When only one size is zero, that side's rectangle is still drawn, but with zero
                // width.
                if (holder.getStartSize() == 0 && holder.getEndSize() == 0) {
                    return@forEach
                }
                val top = child.top.toFloat()
                val bottom = child.bottom.toFloat()
                paint.color = holder.getStartColor()
                canvas.drawRect(
                    child.left - holder.getStartSize().toFloat(),
                    top,
                    child.left.toFloat(),
                    bottom,
                    paint
                )
                paint.color = holder.getEndColor()
                canvas.drawRect(
                    child.right.toFloat(),
                    top,
                    child.right + holder.getEndSize().toFloat(),
                    bottom,
                    paint
                )
            }
        }
    }

    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        parent.children.forEach { child ->
            val holder = parent.getChildViewHolder(child)
            if (holder is DrawLinearDivider) {
                if (holder.getStartSize() == 0 && holder.getEndSize() == 0) {
                    return@forEach
                }
                // Unlike the horizontal-list path, this one uses x and y, which include
                // translation, so the bars follow animated items.
                val left = child.x
                val right = child.x + child.width
                // A fully opaque child gives 255, and a child at alpha 0.5 gives 127 for both
                // bars.
                val alpha = 255 * child.alpha
                val top = child.y
                val bottom = child.y + child.height
                paint.color = withAlpha(holder.getStartColor(), alpha.toInt())
                canvas.drawRect(
                    left,
                    top - holder.getStartSize().toFloat(),
                    right,
                    top,
                    paint
                )
                paint.color = withAlpha(holder.getEndColor(), alpha.toInt())
                canvas.drawRect(
                    left,
                    bottom,
                    right,
                    bottom + holder.getEndSize().toFloat(),
                    paint
                )
                println("child.alpha---${child.alpha}----")
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val childViewHolder = parent.getChildViewHolder(view)
        if (childViewHolder is DrawLinearDivider) {
            // Either nonzero size sets both sides: in a vertical list, start 4 and end 0 give top
            // 4 and bottom 0.
            if (childViewHolder.getStartSize() != 0 || childViewHolder.getEndSize() != 0) {
                if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    outRect.top = childViewHolder.getStartSize()
                    outRect.bottom = childViewHolder.getEndSize()
                } else {
                    outRect.left = childViewHolder.getStartSize()
                    outRect.right = childViewHolder.getEndSize()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // A vertical list needs horizontal bars above and below each item, and a horizontal list
        // needs vertical bars to its left and right.
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            drawHorizontalDividers(canvas, parent)
        } else {
            drawVerticalDividers(canvas, parent)
        }
    }
}
