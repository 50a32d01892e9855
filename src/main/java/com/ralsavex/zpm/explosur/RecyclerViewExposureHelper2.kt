/*
 * Reports RecyclerView items as exposed once enough of each is on screen, at most once per adapter
 * position until reset. Callbacks installed by attach call ScrollRangeCalculator.refresh, which
 * reads visible positions from a linear or staggered layout manager and narrows them to items
 * showing enough of their size. reportExposure then takes that range, drops positions already in
 * tracedArray and passes the rest to the listener. A range is handed out only when it differs from
 * the last one taken. The calculator reads the recyclerView set by attach, so attach must run
 * before any refresh.
 */
package com.ralsavex.zpm.explosur

import android.graphics.Rect
import android.util.SparseIntArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min

/**
 * 封装RecyclerView Item曝光统计，不支持多个RecyclerView共用一个item曝光统计
 */
class RecyclerViewExposureHelper2(itemExposurePercentage: Float, private val exposureListener: IRecyclerViewExposureHelper.OnRecyclerViewExposureListener) : IRecyclerViewExposureHelper {
    /**
     * Makes attach a one-shot call; later calls are ignored even with a different RecyclerView.
     */
    private var attached: Boolean = false
    private var itemExposurePercentage: Float = 0f//item上报的曝光显示比例[0, 1]
    private lateinit var recyclerView: RecyclerView
    private val visibleRect: Rect = Rect()
    private val rangeCalculator by lazy {
        ScrollRangeCalculator()
    }
    /**
     * Used as a set of adapter positions already reported; the stored value 0 is never read.
     */
    private val tracedArray by lazy {
        SparseIntArray()
    }
    /**
     * Lets the first onScrolled callback report immediately; after that, onScrolled only
     * recomputes the range and reporting waits for the idle state.
     */
    private var firstTrace = true

    init {
        // Clamps the ratio into [0, 1], e.g. 1.5 becomes 1 and -0.2 becomes 0.
        this.itemExposurePercentage = min(1f, max(0f, itemExposurePercentage))
    }

    inner class ScrollRangeCalculator {
        /**
         * Holds the first and last visible adapter positions, inclusive, from the layout manager.
         */
        private var visiblePositions = IntArray(2)
        private var firstVisibleItems: IntArray? = null
        private var lastVisibleItems: IntArray? = null
        private var start = -1
        private var end = -1
        /**
         * The last range handed out by takeExposedRange, kept so an unchanged range is not handed
         * out twice.
         */
        private var lastStart = -1
        private var lastEnd = -1
        private var orientation = RecyclerView.VERTICAL

        private fun updateExposedLocationOnScreen() {
            visibleRect.setEmpty()
            recyclerView.getLocalVisibleRect(visibleRect)
            // The usable bottom/right edge is the smaller of the visible rect edge and the view
            // size minus end or bottom padding.
            val visibleScreenRight = min(visibleRect.right, recyclerView.width - recyclerView.paddingEnd)
            val visibleScreenBottom = min(visibleRect.bottom, recyclerView.height - recyclerView.paddingBottom)
            var withinStart = Int.MAX_VALUE
            var withinEnd = Int.MIN_VALUE
            for (i in visiblePositions[0]..visiblePositions[1]) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
                // An item counts when its leading edge plus the given fraction of its size lies
                // within that edge, e.g. y=900, height 200, ratio 0.5 gives 1000, which passes for
                // a bottom of 1000.
                val isWithinScreen = if (orientation == RecyclerView.VERTICAL) (viewHolder.itemView.y + viewHolder.itemView.measuredHeight * itemExposurePercentage).toInt() <= visibleScreenBottom else (viewHolder.itemView.x + viewHolder.itemView.measuredWidth * itemExposurePercentage).toInt() <= visibleScreenRight
                if (isWithinScreen) {
                    withinStart = min(withinStart, i)
                    withinEnd = max(withinEnd, i)
                }
                start = withinStart
                end = withinEnd
            }
        }

        /**
         * GridLayoutManager extends LinearLayoutManager, so grids take this path too.
         */
        private fun initLayoutManagerPosition(layoutManager: LinearLayoutManager) {
            visiblePositions[0] = layoutManager.findFirstVisibleItemPosition()
            visiblePositions[1] = layoutManager.findLastVisibleItemPosition()
        }

        private fun initLayoutManagerPosition(layoutManager: StaggeredGridLayoutManager) {
            (firstVisibleItems?.takeIf { it.size == layoutManager.spanCount } ?: IntArray(layoutManager.spanCount).also { firstVisibleItems = it }).let {
                layoutManager.findFirstVisibleItemPositions(it)
                (lastVisibleItems?.takeIf { it.size == layoutManager.spanCount } ?: IntArray(layoutManager.spanCount).also { lastVisibleItems = it }).let { lastVisibleItems ->
                    layoutManager.findLastVisibleItemPositions(lastVisibleItems)
                    // Across spans, the range runs from the smallest first-visible position to the
                    // largest last-visible one.
                    // Spans with no visible item report NO_POSITION and are left out of the smallest.
                    visiblePositions[0] = it.filter { p -> p != RecyclerView.NO_POSITION }.minOrNull()
                        ?: RecyclerView.NO_POSITION
                    // The last position is the largest value over all spans.
                    visiblePositions[1] = lastVisibleItems[0]
                    for (i in 1 until lastVisibleItems.size) {
                        if (visiblePositions[1] < lastVisibleItems[i]) {
                            visiblePositions[1] = lastVisibleItems[i]
                        }
                    }
                }
            }
        }

        fun refresh() {
            when (val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    initLayoutManagerPosition(layoutManager)
                    orientation = layoutManager.orientation
                }
                is StaggeredGridLayoutManager -> {
                    initLayoutManagerPosition(layoutManager)
                    orientation = layoutManager.orientation
                }
            }
            // An empty list reports NO_POSITION (-1), so the on-screen check is skipped and
            // start/end keep their earlier values.
            if (visiblePositions[1] < visiblePositions[0] || visiblePositions[0] < 0) {
                return
            }
            updateExposedLocationOnScreen()
        }

        /**
         * Returns [-1, -2] when there is nothing new, which makes the loop in reportExposure run
         * zero times; for example, refresh finding 3..7 returns [3, 7] once, and a second call
         * before the range changes returns [-1, -2].
         */
        fun takeExposedRange(): IntArray {
            if (start < 0 || end < 0 || (start == lastStart && end == lastEnd)) {
                return intArrayOf(-1, -2)
            }
            lastStart = start
            lastEnd = end
            return intArrayOf(start, end)
        }

        /**
         * Resetting lastStart/lastEnd lets the same range be handed out again after reset.
         */
        fun clearState() {
            visiblePositions[0] = 0
            visiblePositions[1] = 0
            start = -1
            end = -1
            lastStart = -1
            lastEnd = -1
            firstVisibleItems = null
            lastVisibleItems = null
        }
    }

    /**
     * Clearing tracedArray and the calculator state makes every position reportable again,
     * starting from the next scroll callback.
     */
    override fun reset() {
        firstTrace = true
        tracedArray.clear()
        rangeCalculator.clearState()
    }

    private fun reportExposure() {
        val exposuredValue = rangeCalculator.takeExposedRange()
        val exposedItems = LinkedList<Int>()
        for (i in exposuredValue[0]..exposuredValue[1]) {
            // indexOfKey is negative only for positions not reported yet.
            if (tracedArray.indexOfKey(i) < 0) {
                exposedItems.add(i)
                tracedArray.append(i, 0)
            }
        }
        // The listener is called only with a non-empty, ascending list of new positions.
        if (exposedItems.isNotEmpty()) {
            exposureListener.onRecyclerViewExposure(exposedItems)
        }
    }

    override fun attach(recyclerView: RecyclerView) {
        if (attached) {
            return
        }
        attached = true
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Once scrolling settles, the range is refreshed and reported.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        rangeCalculator.refresh()
                        reportExposure()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                rangeCalculator.refresh()
                if (firstTrace) {
                    firstTrace = false
                    reportExposure()
                }
            }
        })
        // The observer is registered only if an adapter is already set at attach time, and only
        // the full onChanged notification triggers a report.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // post runs the refresh on a later main-thread turn instead of inside the notify
                // call.
                this@RecyclerViewExposureHelper2.recyclerView.post {
                    rangeCalculator.refresh()
                    reportExposure()
                }
            }
        })
    }
}
