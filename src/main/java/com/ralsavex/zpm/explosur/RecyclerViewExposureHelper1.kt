/*
 * Reports each adapter position of a RecyclerView once, after enough of its item has scrolled into
 * view. attach stores the view and hooks scroll events and adapter onChanged. Each hook calls
 * ScrollRangeCalculator.update, which reads the visible positions from a linear or staggered
 * layout manager and raises the highest position whose item is exposed by the configured fraction.
 * reportExposedItems then asks nextExposureRange for the positions past the last reported one and
 * sends those not yet in tracedArray to the listener. reset clears both the traced set and the
 * calculator, so positions can be reported again.
 */
package com.ralsavex.zpm.explosur

import android.graphics.Rect
import android.util.SparseIntArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.LinkedList

/**
 * The percentage is clamped to [0, 1]. For example, 1.5 becomes 1.0, which means the whole item
 * must fit inside the padded bounds.
 */
internal class RecyclerViewExposureHelper1(
    itemExposurePercentage: Float,
    private val exposureListener: IRecyclerViewExposureHelper.OnRecyclerViewExposureListener
) : IRecyclerViewExposureHelper {
    // Item 曝光所占百分比
    private val itemExposurePercentage: Float = itemExposurePercentage.coerceIn(0.0f, 1.0f)

    /**
     * Guards attach, so later calls keep the first RecyclerView and add no second set of
     * listeners.
     */
    private var attached: Boolean = false

    /**
     * Assigned in attach. It is read only from the listeners registered there, so it is set by the
     * time they run.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Reused by updateExposedEnd on every pass instead of allocating a Rect per scroll event.
     */
    private val visibleRect = Rect()

    /**
     * 计算上下左右
     */
    inner class ScrollRangeCalculator {
        // RecyclerView 主滚动方向
        private var orientation: Int = RecyclerView.VERTICAL

        // RecyclerView 在滚动后可见范围
        private val visibleRange = intArrayOf(0, 0)

        // Per-span buffers for the staggered manager; they are null until the first staggered read
        // and again after reset.
        private var firstPositions: IntArray? = null
        private var lastPositions: IntArray? = null

        // 计算出的 RecyclerView 可见范围的最大索引
        private var lastExposedPosition = -1

        // 上一次 RecyclerView 已计算出的可曝光范围的最大索引, 该范围为 `[p+1, q]`
        private var previousExposedPosition = -1

        /**
         * 更新可见的最大索引
         */
        private fun updateExposedEnd() {
            visibleRect.setEmpty()
            // The local visible rect is clipped by ancestors, so each bound takes the smaller of
            // it and the view size minus end or bottom padding.
            recyclerView.getLocalVisibleRect(visibleRect)

            // 考虑padding的可见矩形边界
            val paddedRight = minOf(
                visibleRect.right,
                recyclerView.width - recyclerView.paddingEnd
            )
            val paddedBottom = minOf(
                visibleRect.bottom,
                recyclerView.height - recyclerView.paddingBottom
            )

            // Only positions with a bound ViewHolder are tested. lastExposedPosition only grows
            // here, so scrolling back never lowers it.
            for (index in visibleRange[0]..visibleRange[1]) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) ?: continue

                when (orientation) {
                    RecyclerView.VERTICAL -> {
                        // Worked example: y=900, height 200, percentage 0.5 gives 1000, and with
                        // paddedBottom 1000 the item counts as exposed. A percentage of 0.6 gives
                        // 1020, so the item does not count. toInt truncates the sum.
                        val totalVisibleHeight = (viewHolder.itemView.y +
                                viewHolder.itemView.measuredHeight * itemExposurePercentage).toInt()
                        if (totalVisibleHeight <= paddedBottom) {
                            lastExposedPosition = maxOf(lastExposedPosition, index)
                        }
                    }

                    else -> {
                        // Horizontal lists apply the same test along x against paddedRight.
                        val totalVisibleWidth = (viewHolder.itemView.x +
                                viewHolder.itemView.measuredWidth * itemExposurePercentage).toInt()
                        if (totalVisibleWidth <= paddedRight) {
                            lastExposedPosition = maxOf(lastExposedPosition, index)
                        }
                    }
                }
            }
        }

        private fun readLinearPositions(layoutManager: LinearLayoutManager) {
            // These can return NO_POSITION (-1) when nothing is visible, which update treats as an
            // invalid range.
            visibleRange[0] = layoutManager.findFirstVisibleItemPosition()
            visibleRange[1] = layoutManager.findLastVisibleItemPosition()
        }

        private fun readStaggeredPositions(layoutManager: StaggeredGridLayoutManager) {
            // These are sized by spanCount and rebuilt after reset or when spanCount changes.
            if (firstPositions?.size != layoutManager.spanCount) {
                firstPositions = IntArray(layoutManager.spanCount)
            }
            if (lastPositions?.size != layoutManager.spanCount) {
                lastPositions = IntArray(layoutManager.spanCount)
            }
            layoutManager.findFirstVisibleItemPositions(firstPositions)
            layoutManager.findLastVisibleItemPositions(lastPositions)

            // Staggered layouts take the smallest first position and the largest last position
            // across all spans.
            // Spans with no visible item report NO_POSITION and are left out of the smallest.
            visibleRange[0] = firstPositions!!.filter { it != RecyclerView.NO_POSITION }.minOrNull()
                ?: RecyclerView.NO_POSITION
            // Starts from span 0 and keeps the maximum over the remaining spans.
            visibleRange[1] = lastPositions!![0]
            for (i in 1..<lastPositions!!.size) {
                if (visibleRange[1] < lastPositions!![i]) {
                    visibleRange[1] = lastPositions!![i]
                }
            }
        }

        // Must run before nextExposureRange. With any other layout manager, the previous
        // visibleRange is reused unchanged.
        fun update() {
            // 计算可见范围
            when (val lm = recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    readLinearPositions(lm)
                    orientation = lm.orientation
                }

                is StaggeredGridLayoutManager -> {
                    readStaggeredPositions(lm)
                    orientation = lm.orientation
                }

                else -> Unit
            }

            val lower = visibleRange[0]
            val upper = visibleRange[1]
            // 数据为空，或者无效
            if (lower < 0 || lower > upper) {
                // Returning early leaves lastExposedPosition as it was, so nextExposureRange then
                // yields no new range.
                return
            }

            // 更新范围的上限值
            updateExposedEnd()
        }

        /**
         * 计算上下左右的范围
         */
        fun nextExposureRange(): IntArray {
            val lower: Int
            val upper: Int
            // The invalid range [-1, -2] makes the loop in reportExposedItems run zero times.
            // Example: previous -1 and last 7 give [0, 7]; then last 12 gives [8, 12]; a repeated
            // 12 gives [-1, -2].
            if (lastExposedPosition < 0) {
                // 无有效数据，直接返回无效范围
                lower = -1
                upper = -2
            } else if (lastExposedPosition == previousExposedPosition) {
                // 无新数据，直接返回无效范围
                lower = -1
                upper = -2
            } else {
                if (previousExposedPosition == -1) {
                    // 初始状态，范围为 [0, q]
                    lower = 0
                    upper = lastExposedPosition
                } else {
                    // 范围为 `[p+1, q]`
                    lower = previousExposedPosition + 1
                    upper = lastExposedPosition
                }
                // Recording q here hands out each range only once, whether or not any position in
                // it is later sent.
                previousExposedPosition = lastExposedPosition
            }
            return intArrayOf(lower, upper)
        }

        /**
         * 重置内部计算值
         */
        fun reset() {
            visibleRange[0] = 0
            visibleRange[1] = 0

            // Resetting previous to -1 makes the next range start again from 0.
            lastExposedPosition = -1
            previousExposedPosition = -1

            firstPositions = null
            lastPositions = null
        }
    }

    private val rangeCalculator by lazy {
        ScrollRangeCalculator()
    }

    /**
     * Used as a set of reported positions: only the presence of a key matters, and the stored 0 is
     * never read. Because ranges ascend, append usually adds keys after the largest existing one.
     */
    private val tracedArray: SparseIntArray by lazy {
        SparseIntArray()
    }

    private fun reportExposedItems() {
        val range = rangeCalculator.nextExposureRange()
        val exposedRange = LinkedList<Int>()
        for (position in range[0]..range[1]) {
            if (tracedArray.indexOfKey(position) < 0) {
                exposedRange.add(position)
                tracedArray.append(position, 0)
            }
        }
        // The listener is never called with an empty list.
        if (exposedRange.isNotEmpty()) {
            exposureListener.onRecyclerViewExposure(exposedRange)
        }
    }

    /**
     * Starts true, so the first onScrolled after attach reports items that were shown before any
     * user scroll.
     */
    private var dataChanged: Boolean = true

    override fun attach(recyclerView: RecyclerView) {
        if (attached) {
            return
        }
        attached = true
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 在滚动结束时计算一次，此时子View的部分所占面积已确定
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rangeCalculator.update()
                    reportExposedItems()
                }
            }

            // update runs on every scroll callback to grow lastExposedPosition. Reporting happens
            // here only once per data change; otherwise it waits for SCROLL_STATE_IDLE.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 计算可曝光的范围
                rangeCalculator.update()
                // 尝试上报曝光
                if (dataChanged) {
                    dataChanged = false
                    reportExposedItems()
                }
            }
        })
        // Registered on the adapter present at attach time, and only onChanged is overridden.
        recyclerView.adapter?.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                dataChanged = true
                // post runs the update later on the UI thread rather than inside the change
                // notification.
                recyclerView.post {
                    rangeCalculator.update()
                    reportExposedItems()
                }
            }
        })
    }

    override fun reset() {
        // Setting dataChanged lets the next onScrolled report at once instead of waiting for the
        // scroll to go idle.
        dataChanged = true
        tracedArray.clear()
        rangeCalculator.reset()
    }
}
