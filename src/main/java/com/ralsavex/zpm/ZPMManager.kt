/*
 * Tracks which page and on-screen position the user is on, and reports clicks against that
 * position. Activity lifecycle callbacks build a page chain for each activity from the zpm value
 * in its launching intent, or copy the chain of the previous top activity when that value decodes
 * to nothing. Fragment callbacks and global-layout listeners then move a visible fragment to the
 * front of its activity's pages. AutoTrack listeners send many widget event kinds to
 * handleViewClick, which stores a PositionModel on the current PageBox and reports "zpmclick".
 * prepareNextPage encodes the chain and that position into the next intent; init must run before
 * getApplication is called.
 */
package com.ralsavex.zpm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.content.DialogInterface
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.TabHost
import com.ralsavex.autotrack.sdk.AutoTrack
import com.ralsavex.autotrack.sdk.AutoTrackClickListener
import com.ralsavex.autotrack.sdk.AutoTrackOnItemSelectedListener
import com.ralsavex.autotrack.sdk.AutoTrackOnSeekBarChangeListener
import com.ralsavex.autotrack.sdk.AutoTrackOnClickListener
import com.ralsavex.autotrack.sdk.AutoTrackUtils
import com.ralsavex.zpm.abtest.ABTest
import com.ralsavex.zpm.appstart.AppStart
import com.ralsavex.zpm.explosuregoods.ExplosureGoods
import com.ralsavex.zpm.manager.PageInfoManager
import com.ralsavex.zpm.zpmshow.ZpmShow

object ZPMManager {

    /**
     * Set only by init; getApplication asserts it is non-null, so calling that before init throws.
     */
    private var application: Application? = null

    /**
     * Live activities in creation order, removed on destroy, so the last entry is the most
     * recently created activity that is still alive.
     */
    private val activities = ArrayList<Activity>()

    /**
     * Filled in onActivityCreated and cleared in onActivityDestroyed; it holds each activity's
     * decoded chain and its pages.
     */
    private val activityPages = HashMap<Activity, ZPMOfActivity>()

    /**
     * Keys are activities, fragments or any object given to putPageParams; an activity's entry is
     * dropped when it is destroyed.
     */
    private val pageParams = LinkedHashMap<Any, PageCommonParams>()

    /**
     * Start times of pages keyed by activity or fragment, which ZPMUtils.reportDuration consumes;
     * cleared on activity destroy and fragment detach.
     */
    private val timestamps = LinkedHashMap<Any, Long>()

    /**
     * One shared referrer model: onActivityStarted clears its flag, a pause fills it, and the next
     * resume reads it when reporting a page show.
     */
    private val refModel = RefModel()

    /**
     * Built on first access; Kotlin's default lazy is synchronized, so concurrent first calls
     * share one instance.
     */
    private val appStartInstance by lazy { AppStart() }

    private val zpmShowInstance by lazy { ZpmShow() }

    private val explosureGoods by lazy { ExplosureGoods() }

    private val abTest by lazy { ABTest() }

    var debugEnabled: Boolean = false
        private set

    fun getApplication(): Application {
        return application!!
    }

    fun getRefModel() = refModel

    /**
     * Null when no tracked activity is alive.
     */
    fun getTopActivity(): Activity? {
        return activities.lastOrNull()
    }

    /**
     * The page box is the activity's lastPage, the page most recently brought to the front; null
     * for a null or untracked activity.
     */
    private fun findPageBox(activity: Activity?): PageBox? {
        return activity?.let { activityPages[activity]?.lastPage }
    }

    fun getAppStart(): AppStart {
        return appStartInstance
    }

    fun getZpmShow(): ZpmShow {
        return zpmShowInstance
    }

    /**
     * Stored as a view tag, which handleViewClick reads back through
     * ZPMUtils.findClickCommonParams.
     */
    fun setViewClickParams(view: View?, clickCommonParams: ClickCommonParams) {
        view?.setTag(R.id.view_click_common_params, clickCommonParams)
    }

    /**
     * 关联页面级别参数
     *
     * @param o            关联的key
     * @param params       页面的公共参数
     */
    fun putPageParams(o: Any?, params: PageCommonParams?) {
        // A null key or null params is ignored without notice; an existing entry for the same key
        // is replaced.
        if (o != null && params != null) {
            pageParams[o] = params
        }
    }

    fun setViewSortBox(view: View?, sortId: Int?, sortName: String?) {
        // A null sortId becomes 0 and a null or empty sortName becomes "0", so setViewSortBox(v,
        // null, "") tags SortBox(0, "0").
        view?.setTag(R.id.view_sort_box, SortBox(sortId ?: 0, sortName.orEmpty().ifEmpty { "0" }))
    }

    fun setViewSortAndClickParams(view: View?, sortId: Int?, sortName: String?, clickCommonParams: ClickCommonParams) {
        if (view != null) {
            setViewSortBox(view, sortId, sortName)
            setViewClickParams(view, clickCommonParams)
        }
    }

    /**
     * 根据key寻找页面公共参数
     * 优先级：
     * 1.key(Fragment)
     * 2.key(Activity)
     */
    fun findPageParams(o: Any?, o1: Any?): PageCommonParams? {
        // o1 is looked up first and o only as a fallback; handleViewClick passes (view.context,
        // page.page), so params stored for the page object win over those stored for the context.
        return pageParams[o1] ?: pageParams[o]
    }

    fun getPageOfActivity(activity: Activity?): ZPMOfActivity? {
        return activity?.let { activityPages[activity] }
    }

    @JvmOverloads
    fun init(application: Application, debug: Boolean, config: ZPMConfig? = null) {
        this.application = application
        this.debugEnabled = debug
        // The config is applied before any callback is registered, so the first lifecycle event
        // already sees it.
        ZPMConfig.applyConfig(config)
        application.registerActivityLifecycleCallbacks(activityCallbacks)
        initAutoTrack()
    }

    private fun initAutoTrack() {
        // Plain view clicks go straight to handleViewClick, and every listener added here reports
        // through that same method.
        AutoTrack.addListener(object : AutoTrackOnClickListener {
            override fun onClick(v: View?) {
                handleViewClick(v)
            }
        })
        AutoTrack.addListener(initAutoTrack2())
        AutoTrack.addListener(initAutoTrack3())
        AutoTrack.addListener(initAutoTrack4())
        AutoTrack.addListener(initAutoTrack5())
        AutoTrack.addListener(initAutoTrack6())
        AutoTrack.addListener(initAutoTrack7())
        AutoTrack.addListener(initAutoTrack8())
        AutoTrack.addListener(initAutoTrack9())
        AutoTrack.addListener(initAutoTrack10())
        AutoTrack.addListener(initAutoTrack11())
    }

    // The other event kinds that AutoTrackClick dispatches, each reported as a click on its view.
    private fun initAutoTrack2(): AutoTrackClickListener = object : AutoTrackClickListener, AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = handleViewClick(view)
    }

    private fun initAutoTrack3(): AutoTrackClickListener = object : AutoTrackOnItemSelectedListener() {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = handleViewClick(view)
    }

    private fun initAutoTrack4(): AutoTrackClickListener = object : AutoTrackClickListener, DialogInterface.OnClickListener {
        // which is a dialog button constant; dialogButton turns it into the button view, and a
        // null result is dropped by handleViewClick.
        override fun onClick(dialog: DialogInterface?, which: Int) = handleViewClick(dialogButton(dialog, which))
    }

    private fun initAutoTrack5(): AutoTrackClickListener = object : AutoTrackClickListener, DialogInterface.OnMultiChoiceClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
            val list = (dialog as? android.app.AlertDialog)?.listView ?: (dialog as? androidx.appcompat.app.AlertDialog)?.listView
            // getChildAt counts only visible rows, so the item index is shifted by
            // firstVisiblePosition: which=7 with first visible 5 reads child 2, and an item
            // scrolled off screen gives null and no report.
            handleViewClick(list?.getChildAt(which - list.firstVisiblePosition))
        }
    }

    private fun initAutoTrack6(): AutoTrackClickListener = object : AutoTrackClickListener, ExpandableListView.OnChildClickListener {
        override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
            handleViewClick(v)
            // Returning false marks the click as not handled, so ExpandableListView's own handling
            // still runs.
            return false
        }
    }

    private fun initAutoTrack7(): AutoTrackClickListener = object : AutoTrackClickListener, ExpandableListView.OnGroupClickListener {
        override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
            handleViewClick(v)
            return false
        }
    }

    private fun initAutoTrack8(): AutoTrackClickListener = object : AutoTrackClickListener, CompoundButton.OnCheckedChangeListener {
        // Both checking and unchecking are reported as a click.
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = handleViewClick(buttonView)
    }

    private fun initAutoTrack9(): AutoTrackClickListener = object : AutoTrackClickListener, RatingBar.OnRatingBarChangeListener {
        override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) = handleViewClick(ratingBar)
    }

    private fun initAutoTrack10(): AutoTrackClickListener = object : AutoTrackOnSeekBarChangeListener() {
        // Only the release of a drag is reported, giving one click per gesture rather than one per
        // progress change.
        override fun onStopTrackingTouch(seekBar: SeekBar?) = handleViewClick(seekBar)
    }

    // A tab change names only the tab: the click goes to the current tab of the top activity's TabHost.
    private fun initAutoTrack11(): AutoTrackClickListener = object : AutoTrackClickListener, TabHost.OnTabChangeListener {
        override fun onTabChanged(tabId: String?) {
            handleViewClick(getTopActivity()?.findViewById<TabHost>(android.R.id.tabhost)?.currentTabView)
        }
    }

    /**
     * Other DialogInterface types have no button lookup here and give null.
     */
    private fun dialogButton(dialog: DialogInterface?, which: Int): View? = when (dialog) {
        is android.app.AlertDialog -> dialog.getButton(which)
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
        else -> null
    }

    fun handleViewClick(view: View?) {
        if (view == null) {
            return
        }
        val sectionBox: SectionBox? = ZPMUtils.findSectionBox(view)
        // A selected section box suppresses the report entirely; a view with no section box is
        // only logged.
        if (sectionBox != null && sectionBox.isSelected) {
            return
        }
        if (sectionBox == null) {
            ZPMLog.info("sectionId未定义，点击事件不上报")
            return
        }
        val sortBox: SortBox? = ZPMUtils.findSortBox(view)
        val clickParams: ClickCommonParams? = ZPMUtils.findClickCommonParams(view)
        // The page comes from the view's activity; if it is untracked, nothing is reported or
        // logged and clickParams.onClick is not called.
        val page: PageBox? = findPageBox(AutoTrackUtils.findActivity(view))
        page?.let {
            // Kept on the page so a later prepareNextPage can encode this position into the next
            // intent as the referrer.
            page.positionModel = PositionModel(page.pageLevel, page.pageId, sectionBox.label, sortBox?.sortId, sortBox?.other, sortBox?.sortName)
            // Later writes overwrite earlier keys, so page extra and then extraCustomParams can
            // replace any field set before them.
            val map: MutableMap<String, String?> = mutableMapOf<String, String?>(
                "sectionId" to page.positionModel?.sectionId,
                "sortId" to page.positionModel?.sortId.toString(),
                "sortName" to page.positionModel?.sortName,
                "other" to page.positionModel?.other
            )
            val params = findPageParams(view.context, page.page)
            params?.also {
                // With no sort box the sort id is passed as "0".
                PageInfoManager.updatePageInfo(params.subpageID, if (sortBox == null) "0" else sortBox.sortId.toString(), sectionBox.label, params.pageQuery, PageInfoManager.PageInfo.Source.NATIVE)
                params.pageQuery?.let {
                    if (it.isNotEmpty()) map["pagequery"] =  it
                }
                params.subpageID?.let {
                    if (it.isNotEmpty()) map["subpageID"] = it
                }
                params.extra?.let {
                    map.putAll(it)
                }
            }
            clickParams?.also {
                // The caller's callback runs before the report is sent, and it also runs when the
                // section id is "0" and no report follows.
                clickParams.onClick?.let {
                    it(view)
                }
                clickParams.sortName?.let {
                    // setViewSortBox always stores a non-empty sortName (at least "0"), so this
                    // name only fills in when no such box was found.
                    if (it.isNotEmpty() && sortBox?.sortName.isNullOrEmpty()) map["sortName"] =  it
                }
                ZPMUtils.parseUrlQuery(clickParams.jumpUrl)?.let {
                    if (it.isNotEmpty()) map["jumppagequery"] =  it
                }
                clickParams.jumpUrl?.let {
                    if (it.isNotEmpty()) map["jumpurl"] =  it
                }
                clickParams.infoId?.let {
                    if (it.isNotEmpty()) map["infoId"] =  it
                }
                clickParams.postId?.let {
                    if (it.isNotEmpty()) map["postid"] =  it
                }
                clickParams.firsttab?.let {
                    if (it.isNotEmpty()) map["firsttab"] =  it
                }
                clickParams.execution?.also {
                    // The key is written whenever execution is set, even if its value is null.
                    map["execution"] =  (clickParams.execution?.value)
                }
                clickParams.extraCustomParams?.also {
                    map.putAll(it)
                }
            }
            // Section "0" means no section, so such clicks are only logged.
            if (page.positionModel?.sectionId != "0") {
                LegoUtils.report("zpmclick", page.pageId, map)
            }
            ZPMLog.info(
                "handleViewClickEvent -> level:${page.pageLevel} page:${page.pageId} section:${page
                    .positionModel?.sectionId} sort:${page.positionModel?.sortId} sortName:${page.positionModel?.sortName} other:${page.positionModel?.other} common:${clickParams}"
            )
        }
    }

    /**
     * 准备跳转到下一页
     * 1.拦截下一页的zpm参数
     * 2.裁剪出引用参数
     * 3.保留当前页的参数
     */
    fun prepareNextPage(activity: Activity?, intent: Intent?) {
        var zpmCodec: String ?= null
        var commonParams: PageCommonParams? = null
        if (activity != null && intent != null) {
            zpmCodec = ZPMUtils.getZpmFromIntent(intent)
            // "none" means the intent opts out: nothing is injected and only the log line runs.
            if (zpmCodec != "none") {
                val pages: List<PositionModel>? = ZPMCodec.decode(zpmCodec)
                // An intent that already carries a decodable chain is left unchanged; a chain is
                // built only when decoding gives nothing.
                if (pages == null || pages.isEmpty()) {
                    getPageOfActivity(activity)?.let {
                        val path = it.chain
                        val curPage = it.lastPage
                        // The current chain plus the last clicked position becomes the new zpm;
                        // for an untracked activity zpmCodec stays as read and commonParams stays
                        // null.
                        zpmCodec = ZPMUtils.buildZpmFromPath(path, curPage?.positionModel)
                        // Looked up by the current page object alone, with no fallback to the
                        // activity's params.
                        commonParams = pageParams[curPage?.page]
                    }

                    // 补齐注入参数
                    ZPMUtils.putZpmExtras(intent, zpmCodec, commonParams?.pageQuery, commonParams?.subpageID)
                }
            }
            ZPMLog.info(
                "prepareOpenNextPage -> currentPage:${activity.javaClass.name} zpm:${zpmCodec} referrepagequery:${commonParams?.pageQuery} referresubpageID:${commonParams?.subpageID}"
            )
        }
    }

    /**
     * 根据key删除关联的页面参数
     *
     * @param o key
     */
    fun removePageParams(o: Any?): PageCommonParams? {
        // Returns the removed params, or null for a null or unknown key.
        return if (o != null) pageParams.remove(o) else null
    }

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                val manager: FragmentManager = activity.supportFragmentManager
                // Passing true also covers nested child fragments.
                manager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
            val zpm = ZPMUtils.getZpmFromIntent(activity.intent)
            ZPMUtils.initPageParams(activity, pageParams)
            var decodeList = ZPMCodec.decode(zpm)
            // The previous top activity is read before this one is added to activities, so
            // getTopActivity still returns the launching activity; a "none" zpm keeps the empty
            // decode result instead.
            if (zpm != "none" && (decodeList == null || decodeList.isEmpty())) {
                // 这里使用上一个activity的链路
                decodeList = getPageOfActivity(getTopActivity())?.chain
            }
            activityPages[activity] = ZPMOfActivity(decodeList)
            ZPMUtils.attachPage(activity, activity)
            ZPMLog.info(
                "onCreateActivity -> currentPage:${activity.javaClass.name} originalZPM:${ZPMCodec.encode(decodeList)}]"
            )
            // Added last so the fallback above sees the previous activity.
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            AppLifeCycle.onStart(activity)
            // Cleared on start, before onActivityResumed reads refModel for the page show.
            refModel.flag = false
        }

        override fun onActivityResumed(activity: Activity) {
            ZPMUtils.recordStartTime(activity, timestamps)
            // Android pauses the old activity before resuming the new one, so refModel already
            // holds what fillRefParams stored from the previous page.
            ZPMUtils.reportPageShow(activity, activity, refModel)
        }

        override fun onActivityPaused(activity: Activity) {
            AppLifeCycle.resetBackShow()
            ZPMUtils.reportDuration(activity, activity, timestamps)
            ZPMUtils.fillRefParams(activity, refModel, pageParams)
        }

        override fun onActivityStopped(activity: Activity) {
            AppLifeCycle.onStop(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Drops every per-activity entry so destroyed activities are not kept in these maps.
            activityPages.remove(activity)
            activities.remove(activity)
            removePageParams(activity)
            timestamps.remove(activity)
            PageInfoManager.removePageInfoByActivity(activity)
        }

        override fun onActivityPostDestroyed(activity: Activity) {
            if (activity is FragmentActivity) {
                val manager: FragmentManager = activity.supportFragmentManager
                manager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            }
        }
    }

    private val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                // The context given to onFragmentAttached is the host activity; the cast throws if
                // the host is not a FragmentActivity.
                ZPMUtils.attachPage(context as FragmentActivity, fragment)
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                ZPMUtils.detachPage(f.activity, f)
                timestamps.remove(f)
            }
    }

    /**
     * Kept so detachFragmentPage can remove the same listener instance it added.
     */
    private val fragmentListeners: HashMap<Fragment, InnerOnGlobalLayoutListener> =
        HashMap<Fragment, InnerOnGlobalLayoutListener>()

    object FragmentLifecycle {
        // Removes the fragment's entry from PageInfoManager.
        fun recordFragmentPage(fragment: Fragment) {
            PageInfoManager.removePageInfoByFragment(fragment)
        }

        fun detachFragmentPage(fragment: Fragment) {
            val listener: InnerOnGlobalLayoutListener? = fragmentListeners.remove(fragment)
            val view = fragment.view
            if (view != null) {
                val observer = view.viewTreeObserver
                // The listener is removed before the duration is reported, so no further layout
                // pass can bring this fragment back to the front.
                observer?.removeOnGlobalLayoutListener(listener)
            }
            ZPMUtils.reportDuration(fragment.activity, fragment, timestamps)
        }

        fun attachFragmentPage(fragment: Fragment) {
            // Saves the baseline that InnerOnGlobalLayoutListener compares against on each layout
            // pass.
            ZPMUtils.saveViewVisibility(fragment.view)
            // With the global flag, isShown requires the view and every ancestor to be visible and
            // attached; otherwise only the view's own visibility counts.
            val visible: Boolean = if (ZPMConfig.isGlobalEnabled) {
                fragment.view?.isShown == true
            } else {
                fragment.view?.visibility == View.VISIBLE
            }
            if (visible) {
                ZPMUtils.bringPageToFront(fragment.activity, fragment, timestamps, refModel, pageParams)
            }

            // 监听所在容器的view变化情况
            val listener = InnerOnGlobalLayoutListener(fragment, fragment.view)
            // Registered even when the fragment starts hidden, so a later switch to visible brings
            // it to the front.
            fragmentListeners[fragment] = listener
            val observer = fragment.view?.viewTreeObserver
            observer?.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * On each layout pass it compares the fragment view's visibility with the saved value, using
     * the same rule as attachFragmentPage.
     */
    class InnerOnGlobalLayoutListener(private val fragment: Fragment, private val view: View?) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            view?.also {
                val originVisible = ZPMUtils.getLastVisibility(view)
                val currentVisible: Boolean = if (ZPMConfig.isGlobalEnabled) {
                    view.isShown
                } else {
                    view.visibility == View.VISIBLE
                }
                // Only changes act: hidden to shown brings the fragment to the front, and shown to
                // hidden just updates the saved value.
                if (originVisible != currentVisible) {
                    if (currentVisible) ZPMUtils.bringPageToFront(
                        fragment.activity, fragment, timestamps, refModel, pageParams
                    )
                    ZPMUtils.saveViewVisibility(view)
                }
            }
        }
    }
}
