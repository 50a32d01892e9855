/*
 * Keeps an ordered stack of open pages and tells listeners which page is on top. onPageOpened
 * builds a key from the host object's hashCode and the page id. It moves the entry with that key
 * to the end of pageList, or appends a new one and records the key in pageIdSet, then notifies
 * listeners with the top entry. updatePageInfo writes non-null values onto the top entry only. The
 * removal methods drop a host's entries and keys. All state is held in this one shared object.
 */
package com.ralsavex.zpm.manager

import android.app.Activity
import androidx.fragment.app.Fragment
import java.util.LinkedList

object PageInfoManager {
    /**
     * Oldest entry first; the last element is the top page.
     */
    private val pageList = LinkedList<PageInfo>()
    /**
     * Holds each instance key added by onPageOpened until its host is removed, so a page reopened
     * in the same host is seen as not a first open.
     */
    private val pageIdSet = LinkedHashSet<String>()
    /**
     * Notified in registration order on every page open.
     */
    private val listeners = arrayListOf<OnPageChangedListener>()

    /**
     * 页面信息数据类
     */
    class PageInfo(
        val pageId: String?,
        var subpageID: String? = null, var sortId: String? = "0",
        var sectionId: String? = null, var pagequery: String? = null,
        var isFirstOpen: Boolean = true,
        val timestamp: Long = System.currentTimeMillis(),
        val isH5: Boolean = false,
        val pageInstanceCode: String? = null,
    ) {
        enum class Source {
            JS, INTENT, NATIVE
        }

        // Maps a field name to the source of its latest value, written by updatePageInfo.
        val extras = mutableMapOf<String, Source>()

        // Compares every constructor property but ignores extras.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false

            if (pageId != other.pageId) return false
            if (subpageID != other.subpageID) return false
            if (sortId != other.sortId) return false
            if (sectionId != other.sectionId) return false
            if (pagequery != other.pagequery) return false
            if (isFirstOpen != other.isFirstOpen) return false
            if (timestamp != other.timestamp) return false
            if (isH5 != other.isH5) return false
            if (pageInstanceCode != other.pageInstanceCode) return false

            return true
        }

        // Combines the same fields as equals, counting null as 0, so equal entries hash alike.
        override fun hashCode(): Int {
            var result = pageId?.hashCode() ?: 0
            result = 31 * result + (subpageID?.hashCode() ?: 0)
            result = 31 * result + (sortId?.hashCode() ?: 0)
            result = 31 * result + (sectionId?.hashCode() ?: 0)
            result = 31 * result + (pagequery?.hashCode() ?: 0)
            result = 31 * result + (if (isFirstOpen) 1 else 0)
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + (if (isH5) 1 else 0)
            result = 31 * result + (pageInstanceCode?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PageInfo(pageId=$pageId, subpageID=$subpageID, sortId=$sortId, sectionId=$sectionId, pagequery=$pagequery, isFirstOpen=$isFirstOpen, timestamp=$timestamp, isH5=$isH5, pageInstanceCode=$pageInstanceCode)"
        }


    }

    interface OnPageChangedListener {
        fun onPageChanged(pageInfo: PageInfo, activity: Activity?)
    }

    // 获取栈顶页面信息
    fun getTopPageInfo(): PageInfo? = pageList.lastOrNull()

    // 获取上一个页面信息
    fun getPreviousPageInfo(): PageInfo? {
        // For a stack [A, B, C] this returns B; with fewer than two entries it returns null.
        return if (pageList.size >= 2) pageList[pageList.size - 2] else null
    }

    private fun notifyPageChanged(activity: Activity?) {
        // An empty stack sends no notification.
        val pageInfo = getTopPageInfo() ?: return
        listeners.forEach {
            it.onPageChanged(pageInfo, activity)
        }
    }

    // 实例码以宿主对象的 hashCode 开头
    private fun removePageInfoByView(instanceHashCode: String) {
        // A key belongs to this host only when it is exactly these digits followed by the entry's
        // pageId, so host 12 does not match host 123.
        pageIdSet.removeAll { key -> pageList.any { it.pageInstanceCode == key && key == "$instanceHashCode${it.pageId}" } }
        // Runs after the set cleanup, which looks up these entries in pageList to match keys; if
        // entries were removed first, their keys would stay in pageIdSet.
        pageList.removeAll {  it.pageInstanceCode == "$instanceHashCode${it.pageId}" }
    }

    fun removePageInfoByActivity(view: Activity) {
        // The decimal hashCode string, the same form onPageOpened places in front of the page id.
        val instanceCode = view.hashCode().toString()
        removePageInfoByView(instanceCode)
    }

    fun removePageInfoByFragment(view: Fragment) {
        val instanceCode = view.hashCode().toString()
        removePageInfoByView(instanceCode)
    }

    /**
     * 页面打开时调用
     */
    fun onPageOpened(pageId: String, isH5: Boolean = false, activity: Any) {
        // The key is the host's hashCode followed by pageId, so the same page id in two hosts
        // gives two entries; removal by host matches the hashCode followed by the entry's pageId.
        val instanceCode = "${activity.hashCode()}${pageId}"
        // False whenever this host has opened this page before, even if the page is no longer on
        // the stack.
        val isFirstOpen = !pageIdSet.contains(instanceCode)
        var index = -1
        // New entries are added only when no match exists, so each key appears at most once.
        for ((i, pageInfo) in pageList.withIndex().reversed()) {
            if (pageInfo.pageInstanceCode == instanceCode) {
                index = i
                break
            }
        }
        if (index != -1) {
            // 移到栈顶
            val pageInfo = pageList.removeAt(index)
            // Moving keeps the entry's earlier values, including those set by updatePageInfo.
            pageList.add(pageInfo)
        } else {
            // A new entry starts with sortId "0" and the other report fields null.
            pageList.add(PageInfo(pageId, isFirstOpen = isFirstOpen, isH5 = isH5, pageInstanceCode = instanceCode))
            pageIdSet.add(instanceCode)
        }
        // 更新上一个页面的上报信息
        if (!isFirstOpen) {
            // For a repeat native open, for example [A, B] becoming [B, A] when A is reopened, B
            // loses its sortId and sectionId.
            if (pageList.size >= 2 && !isH5) {
                pageList[pageList.size - 2].apply {
                    sortId = null
                    sectionId = null
                }
            }
            // The top entry is marked as no longer a first open, whether it was moved or appended.
            pageList[pageList.size - 1].isFirstOpen = false
        }

        // Listeners get the Activity itself, or a Fragment's host activity (null if the Fragment
        // is not attached), or null for any other host.
        notifyPageChanged(
            when (activity) {
                is Activity -> {
                    activity
                }

                is Fragment -> {
                    activity.activity
                }

                else -> null
            }
        )
    }

    /**
     * 更新当前页面信息
     */
    fun updatePageInfo(subpageID: String?, sortId: String?, sectionId: String?, pageQuery: String?, source: PageInfo.Source) {
        // With no pages this does nothing, and a null argument leaves its field unchanged, so no
        // field can be reset to null here.
        pageList.lastOrNull()?.let {
            subpageID?.apply {
                it.subpageID = this
                it.extras["subpageID"] = source
            }
            sortId?.apply {
                it.sortId = this
                it.extras["sortId"] = source
            }
            sectionId?.apply {
                it.sectionId = this
                it.extras["sectionId"] = source
            }
            pageQuery?.apply {
                it.pagequery = this
                it.extras["pagequery"] = source
            }
        }
    }

    fun registerPageChangedListener(listener: OnPageChangedListener) {
        // A listener equal to one already registered is not added again.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterPageChangedListener(listener: OnPageChangedListener) {
        // Removes only the first equal listener; an unknown listener changes nothing.
        listeners.remove(listener)
    }
}
