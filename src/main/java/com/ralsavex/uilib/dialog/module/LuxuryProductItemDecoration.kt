package com.ralsavex.uilib.dialog.module

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The luxury newcomer dialog's product list: a gap of 6dp before every item but the first.
 */
class LuxuryProductItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = (6 * view.resources.displayMetrics.density).toInt()
        }
    }
}
