/*
 * Sets spacing in the right-hand category grid by each row's adapter view type: titles get top
 * space, group headers fixed top and bottom space, and item and expansion cells 4dp gutters plus a
 * tall bottom margin in the last row. The first title's top space depends on whether the left list
 * is visible. Views with no adapter position, or outside a GridLayoutManager, keep the offsets
 * they were given, and so do other view types.
 */
package com.ralsavex.module.searchfilter.module.cateview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.searchfilter.constant.DP.DP12
import com.ralsavex.module.searchfilter.constant.DP.DP16
import com.ralsavex.module.searchfilter.constant.DP.DP20
import com.ralsavex.module.searchfilter.constant.DP.DP4
import com.ralsavex.module.searchfilter.constant.DP.DP50
import com.ralsavex.module.searchfilter.constant.DP.DP8
import com.ralsavex.module.searchfilter.module.cateview.SearchCateInfoModelWrapper.Companion.TYPE_EXPANSION
import com.ralsavex.module.searchfilter.module.cateview.SearchCateInfoModelWrapper.Companion.TYPE_GROUP
import com.ralsavex.module.searchfilter.module.cateview.SearchCateInfoModelWrapper.Companion.TYPE_ITEM
import com.ralsavex.module.searchfilter.module.cateview.SearchCateInfoModelWrapper.Companion.TYPE_TITLE

class RightItemDecoration(private val rvLeft: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION, so there is no view type to
        // look up.
        if (RecyclerView.NO_POSITION == adapterPosition){
            return
        }
        val adapter = parent.adapter ?: return
        val viewType = adapter.getItemViewType(adapterPosition)
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val spanIndex = layoutParams.spanIndex
        when (viewType) {
            TYPE_TITLE -> {
                val isLeftVisible = rvLeft.visibility == View.VISIBLE
                // The first title sits at the very top of the list, so it gets only a small gap,
                // and none when the left list is hidden.
                if (adapterPosition == 0){
                    outRect.set(0, if (isLeftVisible) DP8 else 0, 0, 0)
                } else {
                    outRect.set(0, DP16, 0, 0)
                }
            }
            TYPE_GROUP -> {
                outRect.set(0, DP20, 0, DP12)
            }
            TYPE_ITEM, TYPE_EXPANSION -> {
                when  {
                    // First-column cells have no left gutter and last-column cells no right
                    // gutter, so the grid lines up with the list edges; middle cells get 4dp on
                    // every side.
                    spanIndex == 0 -> {
                        outRect.set(0, DP4, DP4, DP4)
                    }
                    spanIndex == spanCount - 1 -> {
                        outRect.set(DP4, DP4, 0, DP4)
                    }
                    else -> {
                        outRect.set(DP4, DP4, DP4, DP4)
                    }
                }
                // Items in the last row get extra bottom space
                val itemCount = state.itemCount
                // lastIndex counts the items after this one. With single-span cells, e.g.
                // spanCount 3, itemCount 10 and the last item at span index 0, only position 9
                // (lastIndex 0) gets the extra bottom space, while position 8 (lastIndex 1) does
                // not.
                val lastIndex = itemCount - adapterPosition - 1
                if (lastIndex < spanCount) {
                    val spanIndex =
                        layoutManager.spanSizeLookup.getSpanIndex(itemCount - 1, spanCount)
                    if (lastIndex <= spanIndex) {
                        val outBottom = DP12 + DP50
                        outRect.bottom = outBottom
                    }
                }
            }
        }
    }
}
