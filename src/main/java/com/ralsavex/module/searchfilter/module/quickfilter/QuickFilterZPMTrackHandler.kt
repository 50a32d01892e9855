/*
 * Collects which quick filter items are visible and, when a delayed message arrives on the main
 * looper, reports the items not reported before as one exposure event. refreshData updates the
 * visible set, handleMessage runs track, and reset sends any pending report before clearing both
 * sets.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.SearchFilterManager
import java.util.LinkedList

/**
 * 曝光延迟处理器重复曝光过滤
 * 短时间内连续划过多个可点击项后收集所有可见项上报
 */
internal class QuickFilterZPMTrackHandler : Handler(Looper.getMainLooper()) {
    companion object {
        const val QUICK_FILTER_ZPM_FREEZE_DURATION = 2000
        const val QUICK_FILTER_ZPM_TRACK_MSG = 1
    }

    /**
     * 已上报的项目标识集合
     */
    private val reportedItem: MutableList<String> = LinkedList()

    /**
     * 当前可见的项目标识集合
     */
    private val showingItem: MutableList<String> = LinkedList()

    private var sortList: List<String>? = null
    private var searchFilterManager: SearchFilterManager? = null

    /**
     * Nothing is reported, and reportedItem stays unchanged, until both setSearchFilterManager and
     * setSortList have been called.
     */
    private fun track() {
        val searchFilterManager = this.searchFilterManager
        if (searchFilterManager == null) {
            return
        }
        val sortList = this.sortList
        if (sortList == null) {
            return
        }
        val unreport = LinkedList(showingItem)
        unreport.removeAll(reportedItem)//从页面显示的item中，去除已上报过的Item，得到此次要上报的Item

        reportedItem.addAll(unreport)

        // Each item gets a key of size minus its index, or -1 if absent, and higher keys sort
        // first: with sortList [a, b, c], the keys are a=3, b=2, c=1 and x=-1, giving the order a,
        // b, c, x.
        unreport.sortWith { o1, o2 ->//按照sortList中的顺序对此次要上报的Item进行排序
            val o1Index = sortList.indexOf(o1)
            val o2Index = sortList.indexOf(o2)
            (if (o2Index != -1) sortList.size - o2Index else o2Index) - (if (o1Index != -1) sortList.size - o1Index else o1Index)
        }

        if (unreport.isNotEmpty()) {
            // 拼接成","相连的字符串
            val filterOption = UtilExport.ARRAY.join(unreport, ",")
            searchFilterManager.zpm.trackAreaExposure(
                "2002",
                "filterOption",
                filterOption
            )
        }
    }

    override fun handleMessage(msg: Message) {
        track()
    }

    fun refreshData(name: String, visible: Boolean) {
        if (visible) {
            showingItem.add(name)
        } else {
            showingItem.remove(name)
        }
    }

    fun reset() {
        // A pending report is sent now instead of being dropped, so items seen before the reset
        // are still reported.
        if (hasMessages(QUICK_FILTER_ZPM_TRACK_MSG)) {
            removeMessages(QUICK_FILTER_ZPM_TRACK_MSG)
            track()
        }
        reportedItem.clear()
        showingItem.clear()
    }

    fun setSearchFilterManager(manager: SearchFilterManager) {
        this.searchFilterManager = manager
    }

    fun setSortList(list: List<String>) {
        this.sortList = ArrayList<String>(list)
    }
}
