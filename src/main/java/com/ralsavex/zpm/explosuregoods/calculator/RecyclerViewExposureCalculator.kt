/*
 * Reports which RecyclerView items are visible enough to count as exposed. On each scroll event
 * and on the return to idle, it computes the visible adapter range from a linear or staggered grid
 * layout manager into a reused two-slot array. It then tests each bound item along the layout
 * orientation. Items whose tag holds exposure data and that the filter does not skip go to the
 * callback with their holder and corrected adapter position. onIdle runs after the idle check, and
 * other layout managers are not checked.
 */
package com.ralsavex.zpm.explosuregoods.calculator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralsavex.zpm.R
import com.ralsavex.zpm.explosuregoods.IPositionCorrector
import com.ralsavex.zpm.explosuregoods.ItemExposureData

class RecyclerViewExposureCalculator(
    private val recyclerView: RecyclerView,
    private val visibleRect: Rect,
    exposureRatio: Float,
    filter: (exposeData: ItemExposureData) -> Boolean,
    exposureCallback: ((view: View, viewHolder: Any?, exposeData: ItemExposureData) -> Unit),
    enabledCheck: () -> Boolean,
    positionCorrector: IPositionCorrector,
    onIdle: () -> Unit,
) : IExposureCalculator(exposureRatio, filter, exposureCallback, enabledCheck, positionCorrector) {

    // 重用对象，避免重复创建
    private val visibleRange = IntArray(2)
    /**
     * Per-span buffer for the staggered layout, reallocated only when the span count changes.
     */
    private var spanPositions: IntArray? = null

    // 滚动时检测曝光，停止滚动时再回调 onIdle
    val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkExposure()
                onIdle.invoke()
            }
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            checkExposure()
        }
    }

    // 检测曝露范围
    private fun checkExposureRange(
        orientation: Int,
        start: Int,
        end: Int
    ) {
        // When nothing is laid out, the bounds come back as NO_POSITION (-1), so this returns
        // early.
        if (start < 0 || start > end) {
            return
        }
        if (recyclerView.getLocalVisibleRect(visibleRect) && recyclerView.parent != null) {
            val left: Int
            val right: Int
            // left and right hold the bounds along the scroll axis: the horizontal edges for
            // horizontal layouts, otherwise the top and bottom edges.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                if (!recyclerView.clipToPadding) {
                    left = visibleRect.left
                    right = visibleRect.right
                } else {
                    left = visibleRect.left + recyclerView.paddingStart
                    right = visibleRect.right - recyclerView.paddingEnd
                }
            } else {
                if (!recyclerView.clipToPadding) {
                    left = visibleRect.top
                    right = visibleRect.bottom
                } else {
                    left = visibleRect.top + recyclerView.paddingTop
                    right = visibleRect.bottom - recyclerView.paddingBottom
                }
            }

            for (position in start..end) {
                // Positions in range that have no bound holder, such as items not yet laid out,
                // are skipped.
                val itemHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
                val itemView = itemHolder.itemView
                val exposeData = itemView.getTag(R.id.goods_exposure_data) as? ItemExposureData
                if (exposeData == null || filter.invoke(exposeData)) continue
                // Unlike the expandable list, every item, including middle ones, is tested against
                // the exposure ratio.
                if (isItemVisible(itemView, position, orientation, left, right)) {
                    exposureCallback.invoke(
                        itemView,
                        itemHolder,
                        exposeData.apply {
                            this.position = positionCorrector.correct(position)
                        }
                    )
                }
            }
        }
    }

    private fun updateLinearRange(layoutManager: LinearLayoutManager) {
        visibleRange[0] = layoutManager.findFirstVisibleItemPosition()
        visibleRange[1] = layoutManager.findLastVisibleItemPosition()
    }

    private fun updateStaggeredRange(layoutManager: StaggeredGridLayoutManager) {
        if (spanPositions == null || spanPositions!!.size != layoutManager.spanCount) {
            spanPositions = IntArray(layoutManager.spanCount)
        }
        layoutManager.findFirstVisibleItemPositions(spanPositions)
        // Spans with no visible item report NO_POSITION and are left out of the minimum. For
        // example, if the spans show 4 and 7 first, the range starts at 4.
        visibleRange[0] = spanPositions?.filter { it != RecyclerView.NO_POSITION }?.minOrNull()
            ?: RecyclerView.NO_POSITION
        layoutManager.findLastVisibleItemPositions(spanPositions)
        // The same buffer is then refilled with each span's last visible item, and the largest
        // becomes the end. For example, 9 and 12 give 12.
        visibleRange[1] = spanPositions?.maxOrNull() ?: RecyclerView.NO_POSITION
    }

    private fun isItemVisible(
        itemView: View,
        position: Int,
        orientation: Int,
        left: Int,
        right: Int
    ) = if (orientation == LinearLayoutManager.HORIZONTAL) {
        isHorizontallyVisible(itemView, left, right)
    } else {
        isVerticallyVisible(itemView, left, right)
    }

    fun checkExposure() {
        // The enabled check is made here once per pass, before the range is computed.
        if (!enabledCheck.invoke()) return

        // The visible range must be refreshed before checkExposureRange reads it from
        // visibleRange.
        when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                updateLinearRange(layoutManager)
                checkExposureRange(layoutManager.orientation, visibleRange[0], visibleRange[1])
            }
            is StaggeredGridLayoutManager -> {
                updateStaggeredRange(layoutManager)
                checkExposureRange(layoutManager.orientation, visibleRange[0], visibleRange[1])
            }
        }
    }
}
