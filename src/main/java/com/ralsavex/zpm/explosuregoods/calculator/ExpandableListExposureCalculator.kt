/*
 * Reports which rows of an expandable list are visible enough to count as exposed. The scroll
 * listener checks the current visible range on every scroll, checks once more when scrolling
 * stops, and then calls onIdle. Each visible row whose tag holds exposure data goes to the
 * callback. Its position is first rewritten to a flat index among all child rows and then passed
 * through the position corrector.
 */
package com.ralsavex.zpm.explosuregoods.calculator

import android.graphics.Rect
import android.view.View
import android.widget.AbsListView
import android.widget.ExpandableListView
import com.ralsavex.zpm.R
import com.ralsavex.zpm.explosuregoods.IPositionCorrector
import com.ralsavex.zpm.explosuregoods.ItemExposureData

class ExpandableListExposureCalculator(
    private val listView: ExpandableListView,
    private val visibleRect: Rect,
    exposureRatio: Float,
    filter: (exposeData: ItemExposureData) -> Boolean,
    exposureCallback: ((view: View, viewHolder: Any?, exposeData: ItemExposureData) -> Unit),
    enabledCheck: () -> Boolean,
    positionCorrector: IPositionCorrector,
    onIdle: () -> Unit,
) : IExposureCalculator(exposureRatio, filter, exposureCallback, enabledCheck, positionCorrector) {

    // 滚动时检测曝光，停止滚动时再回调 onIdle
    val onScrollListener = object : AbsListView.OnScrollListener {

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                checkExposure()
                onIdle.invoke()
            }
        }

        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int
        ) {
            // The last visible index is the first plus the count minus one. For example, a first
            // row of 5 and a count of 4 give rows 5 to 8.
            checkExposureRange(firstVisibleItem, firstVisibleItem + visibleItemCount - 1)
        }
    }

    // 检测曝露范围
    private fun checkExposureRange(start: Int, end: Int) {
        if (!enabledCheck()) return

        // An empty list yields a count of zero, which makes end one less than start, so nothing is
        // checked.
        if (start < 0 || start > end) {
            return
        }
        if (listView.getLocalVisibleRect(visibleRect) && listView.parent != null) {
            val top: Int
            val bottom: Int
            // With clipToPadding the padding area is hidden, so the bounds shrink by the padding.
            if (listView.clipToPadding) {
                top = visibleRect.top + listView.paddingTop
                bottom = visibleRect.bottom - listView.paddingBottom
            } else {
                top = visibleRect.top
                bottom = visibleRect.bottom
            }

            for (position in start..end) {
                // Child views are indexed from the first visible row, which is why the index is
                // position minus start.
                val itemView = listView.getChildAt(position - start) ?: continue
                val exposeData = itemView.getTag(R.id.goods_exposure_data) as? ItemExposureData
                if (exposeData == null || filter.invoke(exposeData)) continue
                // Rows strictly between the first and last are taken as fully shown. Only the two
                // edge rows are tested against the exposure ratio.
                if (position != start && position != end || isVerticallyVisible(itemView, top, bottom)) {
                    exposureCallback.invoke(itemView, null, exposeData.apply {
                        this.position = positionCorrector.correct(getFlatChildPosition(position))
                    })
                }
            }
        }
    }

    // 将列表位置换算为所有分组子项中的序号，不是子项时返回 -1
    private fun getFlatChildPosition(position: Int): Int {
        val packedPosition = listView.getExpandableListPosition(position)
        // For child 2 of group 3, where groups 0 to 2 hold 4, 0 and 5 children, the flat index is
        // 9 + 2 = 11. Group headers give -1.
        if (ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            val group = ExpandableListView.getPackedPositionGroup(packedPosition)
            var childCount = 0
            for (groupIndex in 0 until group) {
                childCount += listView.expandableListAdapter.getChildrenCount(groupIndex)
            }
            return childCount + ExpandableListView.getPackedPositionChild(packedPosition)
        }
        return -1
    }

    // 检测曝露
    fun checkExposure() {
        checkExposureRange(listView.firstVisiblePosition, listView.lastVisiblePosition)
    }
}
