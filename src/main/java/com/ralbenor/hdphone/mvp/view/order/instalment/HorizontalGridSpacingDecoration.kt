/*
 * Splits horizontalSpace between neighbouring columns of a grid and keeps the outer edges flush.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HorizontalGridSpacingDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // No offsets are set for views with no adapter position or for a single-column grid, which
        // has no inner gaps.
        if (position == RecyclerView.NO_POSITION || spanCount <= 1) {
            return
        }
        // With spanCount 3 and space 5, half is 2. Column 0 gets left 0 and right 3, column 1 gets
        // left 2 and right 3, and column 2 gets left 2 and right 0. Each gap is therefore 3 + 2 =
        // 5.
        val half = horizontalSpace / 2
        val column = position % spanCount
        outRect.left = if (column == 0) 0 else half
        outRect.right = if (column == spanCount - 1) 0 else horizontalSpace - half
    }
}
