package com.ralsavex.module.searchfilter.module.cateview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.searchfilter.constant.DP

/**
 * 左侧分组列表：最后一项下方留出底部按钮的高度，与 [RightItemDecoration] 一致
 */
class LeftItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.set(0, 0, 0, if (position == state.itemCount - 1) DP.DP12 + DP.DP50 else 0)
    }
}
