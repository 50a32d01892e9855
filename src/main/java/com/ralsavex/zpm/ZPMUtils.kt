/*
 * Tracks which annotated pages (activities or fragments) are on screen and reports "zpmshow" and
 * "LengthOfStay" events for them. Each activity has a queue of PageBox entries: attachPage and
 * detachPage add and remove entries, and bringPageToFront rotates the current page to the tail.
 * bringPageToFront also closes the duration of every fragment in the queue, reports the show and
 * restarts the timer for the page. Start times live in a caller-owned map keyed by page instance,
 * in which 0 marks a closed timer. Ref params travel between activities through intent extras
 * written by putZpmExtras and read back by initPageParams.
 */
package com.ralsavex.zpm

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import com.ralsavex.zpm.manager.PageInfoManager
import kotlin.math.roundToInt

object ZPMUtils {

    /**
     * Does nothing if the activity has no page container. Otherwise it calls save() and then sets
     * the ref model from the activity's last page box, or sets all three values to null if there
     * is no last page; reportPageShow calls restore() on back shows.
     */
    fun fillRefParams(activity: Activity?, refParams: RefModel, pageParamsMap: Map<Any, PageCommonParams>) {
        ZPMManager.getPageOfActivity(activity)?.let { activityBox ->
            val pageBox = activityBox.lastPage
            refParams.save()
            if (pageBox != null) {
                refParams.set(
                    pageBox.pageId,
                    pageParamsMap[pageBox.page]?.pageQuery,
                    pageParamsMap[pageBox.page]?.subpageID
                )
            } else {
                refParams.set(null, null, null)
            }
        }
    }

    /**
     * Does nothing but recordStartTime unless the activity is non-null and the page carries a
     * ZPMPage annotation; recordStartTime ignores unannotated pages too.
     */
    fun bringPageToFront(
        activity: Activity?,
        page: Any?,
        startTimeMap: MutableMap<Any, Long>,
        refParam: RefModel,
        pageParamsMap: MutableMap<Any, PageCommonParams>
    ) {
        val pageDefinition = getPageAnnotation(page)
        if (activity != null && pageDefinition != null) {
            // Runs before the queue is rotated, so the ref params come from the page that was last
            // before this one.
            if (ZPMManager.getRefModel().flag) {
                fillRefParams(activity, refParam, pageParamsMap)
            }
            ZPMLog.info("bringPageToFront -> pageId:${pageDefinition.id} pageLevel:${pageDefinition.level} page:${page!!::class.java.name}")
            // Rotation example: for [A, B, C] with target A, the first step moves A from the head
            // to the tail, giving [B, C, A], and no later step changes the order.
            ZPMManager.getPageOfActivity(activity)?.pageBoxes?.let { boxes ->
                // rotate the queue until the box of this page is at the tail
                for (i in 0 until boxes.size) {
                    // Only the tail is compared, so after boxes.size steps the queue ends where it
                    // started if no box has this page's id; once the match reaches the tail it
                    // stays there for the remaining steps.
                    if (boxes.peekLast()?.pageId != pageDefinition.id) {
                        boxes.addLast(boxes.pop())
                    }
                }

                val fragments = ArrayList<PageBox>()

                // Every fragment box still queued is included, not only the one being replaced.
                boxes.forEach {
                    if (it.page is Fragment) {
                        fragments.add(it)
                    }
                }
                // reportDuration then sets each of these timers to 0, so later calls skip them
                // until recordStartTime runs again; only this page's timer is restarted below.
                fragments.forEach { fragment ->
                    reportDuration(activity, fragment.page, startTimeMap)
                }
            }
            reportPageShow(activity, page, refParam)
            // Set so that the next bring-to-front first snapshots the ref params.
            ZPMManager.getRefModel().flag = true
        }
        recordStartTime(page, startTimeMap)
    }

    /**
     * Keeps only the positions with a strictly lower pageLevel than to and appends to. Example:
     * from levels [1, 2, 3] and to at level 2 give [1, to]. A null from gives [to], and a null to
     * encodes from unchanged.
     */
    fun buildZpmFromPath(from: List<PositionModel>?, to: PositionModel?): String? {
        ZPMLog.info("calculateZPMByFromAndTo from:$from, to:$to")
        val posList = if (to != null) {
            from?.filter { it.pageLevel < to.pageLevel }?.toMutableList()?.apply {
                add(to)
            } ?: listOf(to)
        } else {
            from
        }
        return ZPMCodec.encode(posList)
    }

    /**
     * Drops everything from the first '#' and returns the text after the first '?'. "a?x=1#y"
     * gives "x=1", "a?" gives "", and a URL with no '?' gives null.
     */
    fun parseUrlQuery(url: String?): String? {
        return try {
            if (url.isNullOrEmpty()) {
                return null
            }
            val pos = url.indexOf("#")
            val urlSub = if (pos < 0) url else url.substring(0, pos)
            var posParams = urlSub.indexOf("?")
            if (posParams != -1) {
                return urlSub.substring(posParams + "?".length)
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    fun getWebViewPageId(activity: Activity?): String? {
        return activity?.intent?.getStringExtra("setWebViewPageId_pageId")
    }

    /**
     * Reads the extras written by putZpmExtras. An entry is created for the activity if absent,
     * and missing or empty values leave its earlier ref fields unchanged.
     */
    fun initPageParams(activity: Activity, pageParamsMap: MutableMap<Any, PageCommonParams>) {
        val bundle = activity.intent?.extras
        val pageQuery = bundle?.getString("refpagequery")
        val pageId = bundle?.getString("refsubpageID")
        if (pageParamsMap[activity] == null) {
            pageParamsMap[activity] = PageCommonParams()
        }
        if (pageQuery.isNullOrEmpty().not()) {
            pageParamsMap[activity]?.refPageQuery = pageQuery!!
        }
        if (pageId.isNullOrEmpty().not()) {
            pageParamsMap[activity]?.refSubpageID = pageId!!
        }
    }

    fun getLastVisibility(view: View?): Boolean {
        // Gives false when saveViewVisibility has never tagged the view.
        return view?.getTag(R.id.view_last_visibility) as? Boolean ?: false
    }

    fun getZpmFromIntent(intent: Intent?): String? {
        return intent?.extras?.getString("__zpm")
    }

    fun getPageAnnotation(page: Any?): ZPMPage? {
        return page?.javaClass?.getAnnotation(ZPMPage::class.java)
    }

    fun reportPageShow(activity: Activity?, page: Any?, refParams: RefModel) {
        val pageDefinition = getPageAnnotation(page)
        if ("O1046" == pageDefinition?.id) {
            // O1046页面不上传zpmshow
            return
        }
        // Continues only when isUnrecorded returns true for this id.
        if (!ZPMManager.getZpmShow().isUnrecorded(pageDefinition?.id)) {
            return
        }
        if (activity != null && pageDefinition != null) {
            // On a back show, the ref params saved by fillRefParams are restored and no event is
            // sent.
            if (AppLifeCycle.isBackShow) {
                refParams.restore()
                return
            }
            // The top and previous page infos read below are read after this call for the page id.
            PageInfoManager.onPageOpened(pageDefinition.id, activity = activity)
            val pageParams = ZPMManager.findPageParams(activity, page)
            ZPMManager.getPageOfActivity(activity)?.let { activityBox ->
                val activityPage = activityBox.lastPage
                val fillMap = LinkedHashMap<String, String?>()
                // Extra is copied first, so its own pagequery or subpageID keys are overwritten by
                // the explicit values. Those values are also copied onto the top page info.
                pageParams?.let {
                    if (it.extra?.isNullOrEmpty() == false) {
                        fillMap.putAll(it.extra!!)
                    }
                    if (it.pageQuery.isNullOrEmpty().not()) {
                        fillMap["pagequery"] = it.pageQuery
                        PageInfoManager.getTopPageInfo()?.pagequery = it.pageQuery
                    }
                    if (it.subpageID.isNullOrEmpty().not()) {
                        fillMap["subpageID"] = it.subpageID
                        PageInfoManager.getTopPageInfo()?.subpageID = it.subpageID
                    }
                }

                // Ref fields are sent only when the activity has a last page and a previous page
                // info exists.
                if (activityPage != null) {
                    val previousPageInfo = PageInfoManager.getPreviousPageInfo()
                    if (previousPageInfo != null) {
                        fillMap["refpagetype"] = previousPageInfo.pageId
                        if (previousPageInfo.sectionId.isNullOrEmpty().not()) {
                            fillMap["refsectionId"] = previousPageInfo.sectionId!!
                        }
                        if (previousPageInfo.sortId.isNullOrEmpty().not()) {
                            fillMap["refsortId"] = previousPageInfo.sortId!!
                        }
                        fillMap["refpagequery"] = previousPageInfo.pagequery
                        fillMap["refsubpageID"] = previousPageInfo.subpageID
                        // "0" only when the top page info says this is its first open; a false or
                        // missing flag reports "1".
                        fillMap["isback"] = if (PageInfoManager.getTopPageInfo()?.isFirstOpen == true) "0" else "1"
                    }
                }
                LegoUtils.report(
                    "zpmshow",
                    pageDefinition.id,
                    fillMap
                )
            }
        }
    }

    fun saveViewVisibility(view: View?) {
        view?.let {
            // With global tracking enabled, isShown also needs the view to be attached and every
            // ancestor to be visible; otherwise only the view's own flag counts.
            val visibility: Boolean = if (ZPMConfig.isGlobalEnabled) {
                view.isShown
            } else {
                view.visibility == View.VISIBLE
            }
            view.setTag(R.id.view_last_visibility, visibility)
        }
    }

    fun putZpmExtras(intent: Intent?, zpm: String?, pageQuery: String?, pageID: String?) {
        intent?.let {
            // Null or empty zpm is stored as "none", so the "__zpm" extra is always present.
            it.putExtra("__zpm", zpm.let { z -> if (z.isNullOrEmpty()) "none" else z })
            if (pageQuery.isNullOrEmpty().not()) {
                it.putExtra("refpagequery", pageQuery)
            }
            if (pageID.isNullOrEmpty().not()) {
                it.putExtra("refsubpageID", pageID)
            }
        }
    }

    /**
     * Walks up the parent chain to the nearest view carrying the tag. It returns null at the root,
     * or when a parent is not a View. The two finders below work the same way.
     */
    fun findClickCommonParams(view: View?): ClickCommonParams? {
        (view?.getTag(R.id.view_click_common_params) as? ClickCommonParams)?.let {
            return@findClickCommonParams it
        }
        return view?.parent?.let {
            findClickCommonParams(it as? View)
        }
    }

    fun findSectionBox(view: View?): SectionBox? {
        (view?.getTag(R.id.view_section_box) as? SectionBox)?.let {
            return@findSectionBox it
        }
        return view?.parent?.let {
            findSectionBox(it as? View)
        }
    }

    fun findSortBox(view: View?): SortBox? {
        (view?.getTag(R.id.view_sort_box) as? SortBox)?.let {
            return@findSortBox it
        }
        return view?.parent?.let {
            findSortBox(it as? View)
        }
    }

    /**
     * The new box is appended at the tail, after any box already queued.
     */
    fun attachPage(activity: Activity?, page: Any?) {
        val pageDefinition = getPageAnnotation(page)
        if (activity != null && pageDefinition != null) {
            ZPMManager.getPageOfActivity(activity)?.pageBoxes?.add(
                PageBox.create(
                    pageDefinition,
                    page
                )
            )
        }
    }

    fun detachPage(activity: Activity?, page: Any?) {
        val pageDefinition = getPageAnnotation(page)
        if (activity != null && pageDefinition != null) {
            ZPMLog.info("tryToDetachPage -> pageId:${pageDefinition.id} pageLevel:${pageDefinition.level} page:${page!!::class.java.name}")
            // The box to remove is built from the definition alone, so which queued box is removed
            // depends on PageBox equality. The page's params are then dropped.
            ZPMManager.getPageOfActivity(activity)?.pageBoxes?.remove(
                PageBox.create(
                    pageDefinition
                )
            )
            ZPMManager.removePageParams(page)
        }
    }

    fun recordStartTime(page: Any?, startTimeMap: MutableMap<Any, Long>) {
        val pageDefinition = getPageAnnotation(page)
        if (page != null && pageDefinition != null) {
            // elapsedRealtime keeps counting through deep sleep and is not affected by wall-clock
            // changes.
            startTimeMap[page] = SystemClock.elapsedRealtime()
            ZPMLog.info("recordStartTime -> pageid:${pageDefinition.id} startTime:${startTimeMap[page].toString()}")
        }
    }

    /**
     * Reports only when a positive start time is stored for this page instance.
     */
    fun reportDuration(activity: Activity?, page: Any?, startTimeMap: MutableMap<Any, Long>) {
        val pageDefinition = getPageAnnotation(page)
        if (page != null && pageDefinition != null) {
            startTimeMap[page]?.let {
                if (it > 0) {
                    val duration = SystemClock.elapsedRealtime() - it
                    val map = mutableMapOf<String, String?>(
                        "eventdurationms" to duration.toString(),
                        "eventduration" to "${(duration / 1000f).roundToInt()}",
                    )
                    val pageParams = ZPMManager.findPageParams(activity, page)
                    pageParams?.let {
                        if (it.pageQuery.isNullOrEmpty().not()) {
                            map["pagequery"] = it.pageQuery
                        }
                        if (it.subpageID.isNullOrEmpty().not()) {
                            map["subpageID"] = it.subpageID
                        }
                        // Unlike reportPageShow, extra is merged last here, so its keys override
                        // pagequery and subpageID.
                        if (it.extra != null) {
                            map.putAll(it.extra!!)
                        }
                    }
                    LegoUtils.report("LengthOfStay", pageDefinition.id, map)
                    ZPMLog.info("reportDuration -> pageId:${pageDefinition.id} map:$map")
                    // Closes the timer so that a repeated call cannot report the same stay twice.
                    startTimeMap[page] = 0L
                }
            }
        }
    }
}
