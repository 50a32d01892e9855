/*
 * Computes spacing offsets for items in a StaggeredGridLayoutManager. mainSpacing separates items
 * along the scroll direction and crossSpacing separates the spans across it. Items whose adapter
 * position is below spanCount are treated as the first row and get no leading main-axis gap.
 * Cross-axis space is split so that each non-full-span item gives up the same total width,
 * whatever span it sits in. onDraw draws nothing, so the spacing stays blank.
 */
package com.ralsavex.base.adapter.divider

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流网格分割线
 */
class StaggeredGridLayoutDivider : RecyclerView.ItemDecoration() {

    private var includeEdge = false
    private var mainSpacing: Int = 0
    private var crossSpacing: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? StaggeredGridLayoutManager
            ?: return
        val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            ?: return
        val spanCount = layoutManager.spanCount
        val spanIndex = layoutParams.spanIndex
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            // vertical，行间的上下间距，第一行之上不留间距
            if (includeEdge) {
                // Positions 0 to spanCount - 1 count as the first row, so with spanCount 2 only
                // position 2 onward gets a top gap.
                if (childAdapterPosition >= spanCount) {
                    outRect.top = mainSpacing
                }
                outRect.bottom = mainSpacing
            } else {
                if (childAdapterPosition >= spanCount) {
                    outRect.top = mainSpacing
                }
            }
            // 列间的左右间距，非整行的item按所在列分配
            if (includeEdge) {
                outRect.left = crossSpacing
                if (spanIndex == spanCount) {
                    outRect.right = crossSpacing
                }
            } else {
                if (!layoutParams.isFullSpan) {
                    // With spanCount 3 and crossSpacing 30, spans 0, 1 and 2 get left/right
                    // offsets of 0/20, 10/10 and 20/0. Each item gives up 20, and neighbouring
                    // offsets add up to 30, e.g. 20 + 10.
                    outRect.left = (spanIndex * crossSpacing / spanCount)
                    outRect.right = (crossSpacing - (spanIndex + 1) * crossSpacing / spanCount)
                }
            }
        } else {
            // Horizontal lists apply the same span split to top and bottom, and the first-row rule
            // to the left gap.
            if (!layoutParams.isFullSpan) {
                // 上是第i行，从0开始
                outRect.top = (spanIndex * crossSpacing / spanCount)
                outRect.bottom = (crossSpacing - (spanIndex + 1) * crossSpacing / spanCount)
            }
            if (childAdapterPosition >= spanCount) {
                outRect.left = mainSpacing
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
    }
}
