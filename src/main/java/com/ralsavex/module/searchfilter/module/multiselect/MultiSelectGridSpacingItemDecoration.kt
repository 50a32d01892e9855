package com.ralsavex.module.searchfilter.module.multiselect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 多选网格的间距：同一行的格子之间留 horizontalSpacing，行与行之间留 verticalSpacing；占满一行的标题不留横向间距
 */
class MultiSelectGridSpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: return
        if (layoutParams.spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val column = layoutParams.spanIndex
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        outRect.top = 0
        outRect.bottom = verticalSpacing
    }
}
