package com.ralbenor.hdphone.mvp.view.order.instalment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a gap after the end of each item of a horizontal list.
 */
internal class HorizontalEndSpacingDecoration(
    private val endSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = endSpace
    }
}
