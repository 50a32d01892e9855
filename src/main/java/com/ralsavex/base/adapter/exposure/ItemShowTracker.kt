/*
 * Reports each adapter position of one RecyclerView once, when its item view shows enough of
 * itself inside the list's visible area, and keeps one flag per position in shownFlags. attachTo
 * registers an adapter observer and child and window attach listeners, and adds the tracker as a
 * scroll listener on the list and on each enclosing RecyclerView. Scroll events, window attach and
 * the next layout after any adapter change all call reportVisibleItems. That method walks the
 * visible range, asks percentageDelegate for a threshold, and sets the flag before calling onShow.
 * Adapter notifications resize, shift or clear the flag array so that flags stay aligned with
 * positions.
 */
package com.ralsavex.base.adapter.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralsavex.base.R
import com.ralsavex.module.buglyutil.impl.UtilExport

/**
 * 列表 Item 曝光事件统计
 *
 * - ### 参数说明
 *
 * [onShow] 列表 Item 曝光回调
 *
 * [percentageDelegate] 曝光占比规则
 * > 返回非 null 的 int 值作为该 item 的最小曝光占比（百分比）并检查是否满足曝光条件；返回 null 意味着该 item 不参与曝光统计。默认曝光占比为 0%
 *
 * [ignoreFlipping] 是否忽略 Flipping 状态。默认为 `true`
 * > 当列表处于 Flipping (Settling) 状态时，滚动回调不走入曝光逻辑
 *
 * [needReshow] 检测列表中 item 是否需要重新统计曝光数据
 * > [needReshow] = true，item 分离或 recyclerView 分离(内部view的曝光会被清空)会清空曝光数据，需要重新检测是否有曝光数据
 * >
 * > [needReshow]=false 只要曝光数据不清空，内部的view有曝光数据就不会重新执行曝光检测
 * >
 * > 无论取值如何，adapter刷新数据都会将对应范围的曝光数据更新为 false
 *
 * - ### 优劣
 *
 * 优势：完全由 Tracker 主动上报曝光事件，使用成本低。不需要依赖 RecyclerView.ViewHolder 意味着不对 item 的高度、尺寸等作要求
 *
 * 弊端：无法区分开多个 Tracker 的 [onShow] 参数 position ，一条 tracker 只能绑定一个 RecyclerView 是硬性条件
 *
 */
class ItemShowTracker @JvmOverloads constructor(
    private val onShow: (position: Int) -> Unit,
    private val percentageDelegate: (position: Int) -> Int? = { 0 },
    private val ignoreFlipping: Boolean = true,
    private val needReshow: Boolean = false,
) : RecyclerView.OnScrollListener() {

    // Every adapter notification rewrites shownFlags and schedules a report after the next layout,
    // when the item views match the new data.
    private val dataObserver = DataObserver()

    private val itemAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // With needReshow, a child leaving the window clears the flag at its layout position,
            // so the item can be reported again when it comes back; getOrNull skips positions
            // outside the array, such as NO_POSITION (-1).
            override fun onChildViewDetachedFromWindow(view: View) {
                if (isNeedReshow()) {
                    recyclerView?.getChildLayoutPosition(view)?.apply {
                        shownFlags.getOrNull(this)?.run {
                            shownFlags[this@apply] = false
                        }
                    }
                }
            }
        }

    private val recyclerViewAttachStateChangeListener =
        object : View.OnAttachStateChangeListener {
            // Items already on screen are reported at once, because no scroll event may follow the
            // attach.
            override fun onViewAttachedToWindow(v: View) {
                attachScrollListeners()
                reportVisibleItems()
            }

            // Flags are cleared before removeScrollListeners runs, which unregisters the tracker
            // and clears the parent tags along the chain.
            override fun onViewDetachedFromWindow(v: View) {
                if (isNeedReshow()) {
                    recyclerView?.apply {
                        children.forEach { child ->
                            val position = getChildLayoutPosition(child)
                            if (position in shownFlags.indices) {
                                shownFlags[position] = false
                            }
                        }
                    }
                }
                removeScrollListeners()
            }

        }

    // Scrolling an outer list can move this list's items into or out of view, so the tracker
    // listens on every enclosing RecyclerView as well. Each list's tag stores its parent, so
    // removeScrollListeners can follow the same chain later.
    private fun attachScrollListeners() {
        var rv = recyclerView
        while (rv != null) {
            rv.addOnScrollListener(this)
            val parent = findParentRecyclerView(rv)
            rv.setTag(R.id.recyclerview, parent)
            rv = parent
        }
    }

    inner class DataObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            // onChanged carries no range, so the array is rebuilt at the adapter's current size
            // with every flag false.
            shownFlags = BooleanArray(recyclerView?.adapter?.itemCount ?: 0)
            onItemRangeChanged(0, shownFlags.size)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // Ranges that start below zero or run past the array are ignored; for example, start 8
            // and count 5 with 10 flags returns without clearing anything.
            if (positionStart < 0) return

            if (itemCount + positionStart > shownFlags.size) return

            try {
                shownFlags.fill(false, positionStart, itemCount + positionStart)
            } catch (e: Exception) {
                // If fill throws, all flags are reset at the adapter's size and the exception is
                // reported.
                shownFlags = BooleanArray(recyclerView?.adapter?.itemCount ?: 0)
                UtilExport.ANDROID.postCatchException(
                    "ItemShowTracker_onItemRangeChanged_Exception",
                    e
                )
            }
            recyclerView?.doOnNextLayout {
                reportVisibleItems()
            }
        }

        /**
         * Flags before positionStart keep their index, later flags move up by itemCount, and
         * inserted slots start false; for example, [T,T,F] with 2 inserted at 1 becomes
         * [T,F,F,T,F].
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart < 0) return

            // positionStart equal to the size is allowed, which appends at the end.
            if (positionStart > shownFlags.size) return

            val newFlags = BooleanArray(shownFlags.size + itemCount)
            System.arraycopy(shownFlags, 0, newFlags, 0, positionStart)
            System.arraycopy(
                shownFlags, positionStart,
                newFlags, positionStart + itemCount,
                shownFlags.size - positionStart
            )
            shownFlags = newFlags
            recyclerView?.doOnNextLayout {
                reportVisibleItems()
            }
        }

        /**
         * Trace from 1 to 3 over [a,b,c,d]: i=1 swaps a slot with itself, i=2 gives [a,c,b,d], i=3
         * gives [a,c,d,b], so b lands at 3 and c and d move down by one. A backward move uses step
         * -1 in the same way.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (fromPosition == toPosition) return

            if (fromPosition < 0 || toPosition < 0) return

            if (fromPosition >= shownFlags.size || toPosition >= shownFlags.size) return

            var previous = fromPosition
            // 忽略 itemCount；逐个交换相邻标记，把 fromPosition 的标记移动到 toPosition，中间的标记依次平移一位
            for (i in IntProgression.fromClosedRange(fromPosition, toPosition, toPosition.compareTo(fromPosition))) {
                val flag = shownFlags[previous]
                shownFlags[previous] = shownFlags[i]
                shownFlags[i] = flag
                previous = i
            }
            recyclerView?.doOnNextLayout {
                reportVisibleItems()
            }
        }

        /**
         * Flags after the removed range shift down by itemCount; for example, [T,F,T,T] with 1
         * removed at 1 becomes [T,T,T].
         */
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {

            if (positionStart < 0) return

            if (positionStart + itemCount > shownFlags.size) return

            val newFlags = BooleanArray(shownFlags.size - itemCount)
            System.arraycopy(shownFlags, 0, newFlags, 0, positionStart)
            System.arraycopy(
                shownFlags, positionStart + itemCount,
                newFlags, positionStart,
                shownFlags.size - positionStart - itemCount
            )
            shownFlags = newFlags
            recyclerView?.doOnNextLayout {
                reportVisibleItems()
            }
        }
    }

    // Only one list is tracked at a time; attachTo refuses a second list until detach clears this.
    private var recyclerView: RecyclerView? = null

    private var shownFlags: BooleanArray = BooleanArray(0)

    // Filled by reportVisibleItems and then read by isPercentVisible, so isPercentVisible is only
    // meaningful during a report.
    private val visibleRect = Rect()

    // 表示当前列表是否处于 Settling (Flipping) 状态
    private var settling = false

    // Nothing happens if a list is already bound or the given list has no adapter, so the adapter
    // must be set first. If the list is not yet in a window, scroll listeners are added later by
    // the window attach listener.
    fun attachTo(recyclerView: RecyclerView) {
        if (this.recyclerView == recyclerView) return

        if (this.recyclerView != null) return

        val adapter = recyclerView.adapter ?: return

        this.recyclerView = recyclerView
        shownFlags = BooleanArray(adapter.itemCount)
        adapter.registerAdapterDataObserver(dataObserver)
        recyclerView.addOnChildAttachStateChangeListener(itemAttachStateChangeListener)
        recyclerView.addOnAttachStateChangeListener(recyclerViewAttachStateChangeListener)
        if (recyclerView.isAttachedToWindow) {
            attachScrollListeners()
        }
    }

    // After this, attachTo can bind a list again; shownFlags is left as it is until the next
    // attachTo replaces it.
    fun detach() {
        recyclerView?.apply {
            removeOnChildAttachStateChangeListener(itemAttachStateChangeListener)
            removeOnAttachStateChangeListener(recyclerViewAttachStateChangeListener)
            if (recyclerView?.isAttachedToWindow == true) {
                removeScrollListeners()
            }

            adapter?.unregisterAdapterDataObserver(dataObserver)
        }
        recyclerView = null
    }

    // Layout managers that are neither linear (including its subclasses) nor staggered give (-1,
    // -1), which makes the report loop empty. For staggered grids, the smallest first position and
    // the largest last position across all spans are used.
    private fun getVisiblePositions(layoutManager: RecyclerView.LayoutManager): Pair<Int, Int> {
        var start = -1
        var end = -1
        when (layoutManager) {
            is LinearLayoutManager -> {
                start = layoutManager.findFirstVisibleItemPosition()
                end = layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                val firstVisibles = IntArray(layoutManager.spanCount)
                val lastVisibles = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(firstVisibles)
                layoutManager.findLastVisibleItemPositions(lastVisibles)
                start = firstVisibles[0]
                for (i in 1 until layoutManager.spanCount) {
                    if (start > firstVisibles[i]) {
                        start = firstVisibles[i]
                    }
                }
                end = lastVisibles[0]
                for (i in 1 until layoutManager.spanCount) {
                    if (end < lastVisibles[i]) {
                        end = lastVisibles[i]
                    }
                }
            }
        }
        return Pair(start, end)
    }

    /**
     * 判断当前的视图规模是否超过限定的阈值
     */
    private fun isPercentVisible(
        previewHeight: Int,
        previewWidth: Int,
        itemView: View,
        minPercent: Int
    ): Boolean {
        // The item's bounds are clipped to the visible area, starting at the visible rect's
        // top-left with the given width and height. For example, an item from top -50 to bottom 50
        // with the area starting at 0 counts 50 of 100 rows, which is 50%.
        val y2 = itemView.bottom.coerceAtMost(visibleRect.top + previewHeight)
        val y1 = itemView.top.coerceAtLeast(visibleRect.top)
        val vh = y2 - y1
        val x2 = itemView.right.coerceAtMost(visibleRect.left + previewWidth)
        val x1 = itemView.left.coerceAtLeast(visibleRect.left)
        val vw = x2 - x1
        val visible = vh >= 0 && vw >= 0
        // Visible area divided by the item's full area; for example, 50 of 100 rows at full width
        // gives 50, which passes a threshold of 50.
        val percentage = 100f * (vh * vw) / (itemView.height * itemView.width)
        return visible && percentage >= minPercent
    }

    // Returns early without a list, without a layout manager, or when no part of the list is on
    // screen. getLocalVisibleRect fills visibleRect in the list's own coordinates.
    fun reportVisibleItems() {
        val recyclerView = recyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        val localRect = visibleRect
        val visible = recyclerView.getLocalVisibleRect(localRect)
        if (!visible) return
        val previewHeight = localRect.bottom - localRect.top
        val previewWidth = localRect.right - localRect.left
        val (start, end) = getVisiblePositions(layoutManager)
        // A position is reported only if it is inside the array, not yet flagged, given a non-null
        // threshold, laid out, and visible enough. The flag is set first, so later passes skip it
        // until a data change, or a detach with needReshow, clears it.
        for (i in start.coerceAtLeast(0)..end) {
            val minPercent = percentageDelegate(i)
            val itemView = layoutManager.findViewByPosition(i)
            val isObserved = i >= 0 && i < shownFlags.size
            if (isObserved
                && shownFlags[i].not()
                && minPercent != null
                && itemView != null
                && isPercentVisible(previewHeight, previewWidth, itemView, minPercent)
            ) {
                shownFlags[i] = true
                onShow(i)
            }
        }
    }

    // Returns the nearest RecyclerView ancestor, or null once the climb reaches a parent that is
    // not a ViewGroup.
    private fun findParentRecyclerView(view: View): RecyclerView? {
        var parent = view.parent
        while (parent is ViewGroup) {
            if (parent is RecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    // Follows the parent tags set by attachScrollListeners, clearing each one as it goes.
    private fun removeScrollListeners() {
        var rv = recyclerView
        while (rv != null) {
            rv.removeOnScrollListener(this)
            val parent = rv.getTag(R.id.recyclerview) as? RecyclerView
            rv.setTag(R.id.recyclerview, null)
            rv = parent
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // settling is true only while a fling settles. Reaching idle triggers a report, which
        // catches items that were skipped during the fling.
        settling = newState == RecyclerView.SCROLL_STATE_SETTLING
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportVisibleItems()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With ignoreFlipping, frames during a settle are skipped; the idle report then catches
        // up.
        if (ignoreFlipping && settling) return
        reportVisibleItems()
    }

    // 默认为false，曝光标记只在 adapter 刷新数据时清空；
    // 为true，item 或 recyclerView 从窗口分离时也会清空对应的曝光标记，使其可以再次曝光
    fun isNeedReshow(): Boolean {
        return needReshow
    }
}
