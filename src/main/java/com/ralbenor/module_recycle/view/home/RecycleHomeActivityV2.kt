/*
 * Hosts the recycle home screen as a bottom-tab container whose tabs come from a server menu.
 * Start-up runs in a fixed order. First, loadData requests an A/B decision. Then handleAbTest
 * either redirects to a URL and finishes, or reveals the layout and calls loadMenu, which binds a
 * cached menu from MMKV and also requests a fresh one. bindMenu turns the menu into a parallel
 * fragments list and hands the items to navigationView, whose callbacks onTagChanging and
 * onTagChanged switch fragments, gate login-only tabs and send click tracking. Request results are
 * told apart by two tags: 196678 for the menu and 196688 for the A/B test.
 */
package com.ralbenor.module_recycle.view.home

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecHomeAbBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV2Contract
import com.ralbenor.module_recycle.widget.RecycleHomeOnlineNavigationView
import com.ralbenor.platformsdk.components.module_recycle.RecHomeV2MenuData
import com.ralbenor.platformsdk.components.module_recycle.RecHomeV2MenuItem
import com.ralbenor.platformsdk.components.module_recycle.RecHomeV2MenuResp
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import kotlinx.android.synthetic.main.recycle_recycle_home_v2.*

@Route(path = "/recycle/home")
@DebugTag(show = true)
@PageInfo(id = 10007, name = "回收统一首页入口")
class RecycleHomeActivityV2 : BaseRecycleActivity<RecHomeV2Contract.IRecHomeV2Presenter>(),
    RecHomeV2Contract.IRecHomeV2View,
    RecycleHomeOnlineNavigationView.OnTagChangeListener {

    private var action = ""
    private var fromTool: String? = null
    private var animation: String? = null
    // Set on the first handleAbTest call so the A/B answer acts only once, even though both
    // onSuccess and onFinish for tag 196688 call it.
    private var isAbHandled = false
    // True when the A/B answer redirected away; finish then skips its exit animation and onStop
    // posts event 86042.
    private var isRedirect = false
    // Tab selection held back until login succeeds; it runs on RxBus event 8193 and is dropped on
    // every onResume.
    private var pendingTabAction: Runnable? = null
    private var isStatusBar = false
    private var fragments = arrayListOf<Base2Fragment>()
    // Index of the shown tab, used for both fragments and menuData.menu; buildFragment may preset
    // it from the intent.
    private var tagIndex = 0
    // Menu currently bound; onSuccess uses its emptiness to decide whether a network menu may
    // replace it.
    private var menuData: RecHomeV2MenuData? = null

    private fun readCacheMenuData(): RecHomeV2MenuData? {
        val json = MMKVUtil.getString(RecycleConstant.homeMenuKey)
        return JsonUtils.fromJson(json, RecHomeV2MenuData::class.java)
    }

    private fun buildFragment(menu: List<RecHomeV2MenuItem>?) {
        // Read on each rebuild, so a type passed through onNewIntent also counts. If no item
        // matches, tagIndex keeps its previous value, and with several matches the last index
        // wins.
        val selectedFragmentType = intent?.getStringExtra("extra_home_selected_type")
        fragments.clear()
        // Types without a case add an empty placeholder fragment, so fragment indices stay
        // aligned with menu indices.
        menu?.forEachIndexed { index, item ->
            when (item.type) {
                "8" -> fragments.add(RecycleHomeFragmentV3())
                "2" -> fragments.add(RecycleHomeCouponFragment())
                "3" -> fragments.add(RecycleHomeServicesFragment.newInstance(item.url ?: ""))
                "4" -> fragments.add(RecycleHomeOrderListFragment())
                "6" -> fragments.add(RecycleHomeClassifyFragment.newInstance())
                "7" -> fragments.add(RecycleHomeUserFragment())
                "5" -> fragments.add(RecycleHomeEmptyFragment())
                else -> fragments.add(RecycleHomeEmptyFragment())
            }

            if (selectedFragmentType == item.type) tagIndex = index
        }
    }

    override fun initView2() {
        val statusViewHolder = StatusViewHolder(this, home_layout)
        status_view.setHolder(statusViewHolder)
        // Retry reruns the whole menu load, cache first.
        statusViewHolder.setRetryBtnListener { loadMenu() }
        navigationView.setTagChangeListener(this)
    }

    // Unknown classes, including the empty placeholder fragment, map to page id 0.
    private fun getPageId(clasz: Class<*>): Int {
        val pageId = when {
            clasz == RecycleHomeFragmentV3::class.java -> 10007
            clasz == RecycleHomeCouponFragment::class.java -> 10138
            clasz == RecycleHomeServicesFragment::class.java -> 10173
            clasz == RecycleHomeOrderListFragment::class.java -> 10018
            clasz == RecycleHomeClassifyFragment::class.java -> 10047
            clasz == RecycleHomeUserFragment::class.java -> 10192
            else -> 0
        }
        return pageId
    }

    private fun getTabName(fragment: Base2Fragment?, index: Int): String {
        val name = when (fragment?.javaClass?.simpleName) {
            RecycleHomeFragmentV3::class.java.simpleName -> "homeV3"
            RecycleHomeCouponFragment::class.java.simpleName -> "coupon"
            // Several services tabs can exist, so the index keeps their fragment tags distinct;
            // for example, a services tab at position 2 is tagged services_2.
            RecycleHomeServicesFragment::class.java.simpleName -> "services_$index"
            RecycleHomeOrderListFragment::class.java.simpleName -> "order"
            RecycleHomeClassifyFragment::class.java.simpleName -> "classify"
            RecycleHomeUserFragment::class.java.simpleName -> "user"
            else -> "none"
        }
        return name
    }

    // The fragments other than the given one, in order, handed to switchFragment alongside the
    // fragment being shown.
    private fun fragmentsExcept(fragment: Base2Fragment) =
        fragments.filter { fragment != it }

    private fun handleAbTest(abBean: RecHomeAbBean?) {
        if (isAbHandled) return
        isAbHandled = true

        // Only test_ab "2" with a non-empty url redirects; a null bean from onFinish, any other
        // value or an empty url shows the normal page.
        if (abBean?.test_ab == "2" && !BeanUtils.isEmpty(abBean.url)) {
            isRedirect = true
            RecycleHelper.jumpToUrl(this, abBean.url)
            // Clears the transition only when a launch animation was requested.
            if (!TextUtils.isEmpty(animation)) overridePendingTransition(0, 0)
            finish()
        } else {
            setVisible(home_layout, true)
            isRedirect = false
            loadMenu()
        }
    }

    private fun bindMenu() {
        menuData?.run {
            buildFragment(this.menu)
            navigationView.setMenuData(this.menu)
            navigationView?.setIndex(tagIndex)
        }
    }

    private fun openUrl(url: String?) {
        RecycleHelper.jumpToUrl(this, url)
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // Menu errors show the retry view; A/B errors are swallowed because onFinish still
            // calls handleAbTest(null) and falls back to the normal page.
            196678 -> status_view.showError()
            196688 -> {}
            else -> super.onError(info, reqTag)
        }
    }

    private fun requestAbTest() {
        val body = ParamsMap()
        presenter?.requestRouterAbTest(body, 196688)
    }

    private fun loadMenu() {
        // Cached menu is bound first for a fast start, then refreshed 500 ms later; the refresh
        // response is only bound while no cached menu with items is bound.
        menuData = readCacheMenuData()
        // Example: a cached menu with 5 items is shown at once, and the network request follows
        // 500 ms later on the lifecycle handler; an empty or missing cache requests right away.
        if (menuData?.menu.isNullOrEmpty()) requestMenu()
        else {
            bindMenu()
            lifeCycleHandler.postDelayed({ requestMenu() }, 500)
        }
    }

    override fun shouldInitRxBus() = true

    override fun onReceivedEvent(event: RxBusEvent?) {
        super.onReceivedEvent(event)
        // Event 8193 replays the tab the user tried to open before logging in, then clears it so
        // it runs once.
        if (event?.code == 8193) {
            pendingTabAction?.run()
            pendingTabAction = null
        }
    }

    private fun requestMenu() {
        val map = ParamsMap()
        // Guest requests send no token or user_id.
        if (isLogin) {
            map["token"] = userToken ?: ""
            map["user_id"] = userId2 ?: ""
        }
        presenter?.requestHomeV2Menu(map, 196678)
    }

    override fun initListener() {
        presenter = RecHomeV2Contract.RecHomeV2PresenterImpl(this)
    }

    override fun getLayoutId() = R.layout.recycle_recycle_home_v2

    private fun applyStatusBar(isBlack: Boolean) {
        if (isBlack) StatusBarUtils.setDarkStatusBarText(this)
        else StatusBarUtils.setLightStatusBarText(this, 0)
    }

    private fun setFloatServeVisible(isVisible: Boolean) {
        val fl = (window.decorView as FrameLayout).findViewById<ViewGroup>(R.id.fl_decor_float_serve)
        fl?.let { setVisible(it, isVisible) }
    }

    fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun readIntentData() {
        // The result is stored in isStatusBar; dark text is the start-up style that tab 0
        // reapplies later.
        isStatusBar = StatusBarUtils.setTransparentStatusBar(this, true)
        StatusBarUtils.setDarkStatusBarText(this)
    }

    override fun loadData() {
        // Missing extras become empty strings; animation later picks the exit transition in
        // finish.
        action = intent.getStringExtra("extra_home_action") ?: ""
        fromTool = intent.getStringExtra("extra_home_is_from_tool") ?: ""
        animation = intent.getStringExtra("extra_home_animation") ?: ""
        // Starts the chain: the menu is not loaded until the A/B answer, or the end of that
        // request, is handled.
        requestAbTest()
    }

    override fun onSuccess(result: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196678 ->
                parseResponseData<RecHomeV2MenuResp>(result)?.let {
                    status_view.showContent()
                    // A menu already bound from cache is kept; the network result only binds when
                    // no cached menu with items existed.
                    if (menuData?.menu.isNullOrEmpty()) {
                        menuData = it.data
                        bindMenu()
                    }
                }
            196688 -> {
                handleAbTest(parseResponseData<NewBaseResponse<RecHomeAbBean>>(result)?.data)
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            196678 -> {
                showNetworkUnreachableToast()
                status_view.showError()
            }
            else -> super.onNetworkUnreachable(reqTag)
        }
    }

    override fun onFailed(result: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // A failed menu answer shows the retry view.
            196678 -> status_view.showError()
            196688 -> {}
            else -> super.onFailed(result, reqTag)
        }
    }

    override fun onCancel(reqTag: Int) {
        super<BaseRecycleActivity>.onCancel(reqTag)
    }

    override fun onFinish(reqTag: Int) {
        if (reqTag == 196688) {
            // Makes handleAbTest run even when the A/B request fails or returns no data; when
            // onSuccess already handled it, the isAbHandled guard makes this call do nothing.
            handleAbTest(null)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so a later buildFragment reads its extra_home_selected_type.
        setIntent(intent)
    }

    override fun onTagChanging(selectedPosition: Int, fromPosition: Int): Boolean {
        Logger2.debug(className, "onTabSelected selectedPosition:$selectedPosition,fromPosition:$fromPosition")
        menuData?.menu?.getOrNull(selectedPosition)?.run {
            when {
                // Link tabs (type 5) never become selected: the URL opens and false rejects the
                // switch. When there was no previous tab (fromPosition -1), tab 0 is selected
                // instead.
                type == "5" -> {
                    if (fromPosition == -1) navigationView.setIndex(0)
                    openUrl(url)
                    return false
                }
                // Login-only tabs are rejected for guests and remembered in pendingTabAction,
                // which reselects them on the login event.
                must_login == "1" && !isLogin -> {
                    pendingTabAction = Runnable { navigationView.setIndex(selectedPosition) }
                    LoginManager.getInstance().loginDialog(this@RecycleHomeActivityV2)
                    return false
                }
                else -> {
                }
            }
        }
        // Returns false when no fragment exists at the position, for example before bindMenu has
        // built the list.
        return fragments.getOrNull(selectedPosition)?.run {
            tagIndex = selectedPosition
            // Tab 0 restores the status bar style set at start; other home tabs choose dark or light
            // text from isPageActive.
            if (tagIndex == 0) applyStatusBar(true)
            else if (this is IBaseHomeFragment) applyStatusBar(this.isPageActive())
            this@RecycleHomeActivityV2.switchFragment(R.id.fl_content, this, getTabName(this@run, selectedPosition), fragmentsExcept(this@run))
            // The floating service view shows only on the V3 home and user tabs.
            setFloatServeVisible(this is RecycleHomeFragmentV3 || this is RecycleHomeUserFragment)
            true
        } ?: false
    }

    fun getCurrentFragment(): Base2Fragment? {
        val fragment = fragments.getOrNull(tagIndex)
        return fragment
    }

    override fun onTagChanged(selectedPosition: Int, fromPosition: Int) {
        Logger2.debug(className, "onTabClick selectedPosition:$selectedPosition,fromPosition:$fromPosition")
        // Reselecting the current tab sends no tracking.
        if (selectedPosition == fromPosition) return
        menuData?.menu?.getOrNull(selectedPosition)?.run {
            when {
                else -> fragments.getOrNull(fromPosition)?.run {
                    // Tracks the page of the tab being left (fromPosition) together with the menu
                    // value of the selected item.
                    trackTabClick(this.javaClass, menu)
                }
            }
        }
    }

    private fun trackTabClick(clasz: Class<*>, name: String?) {
        // The same click is sent to both trackers with matching fields; page_title is added only
        // for the V3 home page.
        ZLJDataTracker.getInstance().dataProperty("click_app")
            .putInt("page_id", getPageId(clasz))
            .apply {
                if (clasz == RecycleHomeFragmentV3::class.java) {
                    putString("page_title", "回收首页3")
                }
            }
            .putString("operation_area", "10000.4")
            .putString("operation_module", name ?: "")
            .send()


        SensorDataTracker.getInstance().newSensorData("click_app").withInt("page_id", getPageId(clasz)).apply {
            if (clasz == RecycleHomeFragmentV3::class.java) {
                withString("page_title", "回收首页3")
            }
        }.withString("operation_area", "10000.4")
            .withString("operation_module", name ?: "")
            .track()
    }

    override fun finish() {
        super.finish()
        when {
            // A redirect leaves without animation; otherwise animation "1" slides the page out to
            // the bottom, and any other value keeps the default transition.
            isRedirect -> overridePendingTransition(0, 0)
            "1" == animation -> overridePendingTransition(
                R.anim.activity_bottom_stay_in,
                R.anim.activity_bottom_out
            )
        }
    }

    override fun onResume() {
        pendingTabAction = null
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Notify others that this page was left because of the A/B redirect
        if (isRedirect) {
            postEvent(createEvent("1", 86042))
        }
    }
}
