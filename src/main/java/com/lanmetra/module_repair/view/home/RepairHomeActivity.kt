/*
 * Hosts the repair home screen. Startup sends the AB request first. A use_h5 value of "1" opens a
 * URL and finishes the activity. Any other result, or a failure, loads the navigation menu. The
 * menu response builds one fragment per menu item, in item order, and hands the items to the
 * navigation view. Tab changes pass through onBeforeTagChange, which can refuse them, and then
 * onTagChanged, which records a tracking event. selectedIndex indexes both the menu items and the
 * fragments, so the two lists must stay the same length and order.
 */
package com.lanmetra.module_repair.view.home

import android.content.Intent
import android.graphics.Color
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.entity.RepairHomeAbResp
import com.lanmetra.module_repair.entity.RepairHomeMenuItem
import com.lanmetra.module_repair.entity.RepairHomeMenuResp
import com.lanmetra.module_repair.view.classify.RepairClassifyFragment
import com.lanmetra.module_repair.view.order.RepairOrderListFragment
import com.lanmetra.module_repair.widget.business.RepairHomeOnlineNavigationView
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker

@Route(path = "/repair/act/home")
class RepairHomeActivity : BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>>(),
    IBaseRePairView, RepairHomeOnlineNavigationView.OnTagChangeListener {
    /**
     * This is a position in both the fragments list and menuResp's items. It defaults to the first
     * tab.
     */
    private var selectedIndex = 0
    /**
     * Holds one entry per menu item, at the same position as that item.
     */
    private var fragments: ArrayList<Base2Fragment> = arrayListOf()
    /**
     * Holds the last menu response. It is null until the menu loads, so index lookups and tab
     * checks do nothing before then.
     */
    private var menuResp: RepairHomeMenuResp? = null

    /**
     * Both requests call presenter?.request, so they are skipped if no presenter has been set.
     */
    override fun initListener() {
        presenter = RepairPresenter(this)
    }

    override fun initView2() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setDarkMode(this)
    }

    override fun initData2() {
        // Retry reloads only the navigation menu; the AB request is not repeated.
        val holder = StatusViewHolder(this, findViewById<RelativeLayout>(R.id.home_layout))
        findViewById<StatusView>(R.id.status_view).apply {
            this.holder = holder
            holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
                override fun onRetry() {
                    requestNavigationList()
                }
            })
        }
        // This activity receives both the before-change and after-change tab callbacks.
        findViewById<RepairHomeOnlineNavigationView>(R.id.navigationView).setTagChangeListener(this)
    }

    override fun initRequest() {
        Logger2.debug("RepairHomeActivity", "initEventAndData")
        // Only the AB request starts here. The menu request follows from the AB result or from its
        // failure.
        requestAbTest()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger2.debug("RepairHomeActivity", "onNewIntent")
        // The intent is replaced before initIndexByExtraParams runs because that method reads the
        // extra from intent. The new intent is then passed to the fragment that selectedIndex
        // points at after the update.
        setIntent(intent)
        initIndexByExtraParams()
        findViewById<RepairHomeOnlineNavigationView>(R.id.navigationView)?.setIndex(selectedIndex)
        val curFragment: Base2Fragment? = getCurrentFragment()
        if (curFragment is IBaseHomeFragment) {
            curFragment.onNewIntent(intent)
        }
    }


    /**
     * Fragments are built before the menu reaches the navigation view, so tab callbacks raised by
     * setMenuData or setIndex can find them. setIndex uses the index that populateFragments
     * derived from the intent extra.
     */
    private fun handleMenuResult(resp: RepairHomeMenuResp?) {
        menuResp = resp
        resp?.let {
            populateFragments(it.data?.data)
            findViewById<RepairHomeOnlineNavigationView>(R.id.navigationView).setMenuData(it.data?.data)
            findViewById<RepairHomeOnlineNavigationView>(R.id.navigationView)?.setIndex(selectedIndex)
        }
    }

    private fun handleAbResult(abResp: RepairHomeAbResp?) {
        var isHandled = false
        abResp?.data?.let {
            // Only the exact string "1" switches to the web page. Passing 0,0 to
            // overridePendingTransition removes the transition animation, and finishing here means
            // the menu is never requested.
            if ("1" == it.use_h5) {
                RepairHelper.openUrl(this, it.jump_url)
                overridePendingTransition(0, 0)
                finish()
                isHandled = true
            }
        }
        if (!isHandled) requestNavigationList()
    }


    /**
     * Picks the tab whose menu type matches the extra. If several items match, the last one wins.
     * For types ["1","2","3"] and extra "3", selectedIndex becomes 2. A missing extra, no match,
     * or an unloaded menu leaves the index unchanged.
     */
    private fun initIndexByExtraParams() {
        val selectedType = intent?.getStringExtra(EXTRA_SELECTED_TYPE)
        Logger2.debug("RepairHomeActivity", "initIndexByExtraParams selectedType:$selectedType")
        if (null == selectedType) return
        menuResp?.data?.data?.forEachIndexed { index, item ->
            if (item.type == selectedType) {
                selectedIndex = index
            }
        }
    }


    /**
     * Fragments are compared by reference, so every fragment except the shown one is returned.
     */
    private fun getOtherFragments(showFragment: Base2Fragment?): List<Base2Fragment> {
        val fragmentList: MutableList<Base2Fragment> = ArrayList()
        for (fragment in fragments) {
            if (fragment != showFragment) {
                fragmentList.add(fragment)
            }
        }
        return fragmentList
    }

    override fun getLayoutId(): Int = R.layout.repair_act_home

    /**
     * Returns null when selectedIndex is past the end of the list, for example before the menu has
     * loaded.
     */
    fun getCurrentFragment(): Base2Fragment? {
        return fragments.getOrNull(selectedIndex)
    }

    /**
     * Returns true only when the tab switch is allowed. A type "100" item opens its URL and
     * refuses the switch; when fromPosition is -1, the navigation view is first set back to index
     * 0. An item with must_login "1" opens the login dialog for a logged-out user and refuses.
     * Otherwise the fragment at that position becomes current: its status bar style is applied,
     * and it is shown with all other fragments passed as the rest. If no fragment exists at that
     * position, the switch is refused.
     */
    override fun onBeforeTagChange(selectedPosition: Int, fromPosition: Int): Boolean {
        Logger2.debug(className, "onTabSelected selectedPosition:$selectedPosition,fromPosition:$fromPosition")
        menuResp?.data?.data?.getOrNull(selectedPosition)?.let { item ->
            if ("100" == item.type) {
                if (fromPosition == -1) {
                    findViewById<RepairHomeOnlineNavigationView>(R.id.navigationView).setIndex(0)
                }
                RepairHelper.openUrl(this, item.url ?: "")
                return false
            } else if ("1" == item.must_login && !isLogin()) {
                //是否需要登录检测
                LoginManager.getInstance().loginDialog(this)
                return false
            }
        }
        fragments.getOrNull(selectedPosition)?.let { tagFragment ->
            selectedIndex = selectedPosition
            if (tagFragment is IBaseHomeFragment) {
                setStatusBarDark(tagFragment.isStatusBarBlack())
            }
            switchFragment(
                R.id.fl_content, tagFragment, getFragmentTag(tagFragment),
                getOtherFragments(tagFragment)
            )
            return true
        }
        return false
    }

    override fun onRequestSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // 导航菜单
            589825 -> {
                // The content view appears only when the menu parses to a non-null response. A
                // null parse leaves the status view as it was.
                val resp = parseResponseData(info) as RepairHomeMenuResp?
                resp?.let {
                    findViewById<StatusView>(R.id.status_view).showContent()
                    handleMenuResult(it)
                }
            }
            // 首页AB配置
            589857 -> {
                handleAbResult(parseResponseData(info) as RepairHomeAbResp?)
            }
        }
    }

    override fun onRequestError(info: RespInfo<*>?, reqTag: Int) {
        super<IBaseRePairView>.onRequestError(info, reqTag)
        // Only menu request failures show the error view. A failed AB request falls back to the
        // native menu.
        if (reqTag == 589825) {
            findViewById<StatusView>(R.id.status_view).showError()
        } else if (reqTag == 589857) {
            requestNavigationList()
        }
    }

    /**
     * When there is no network, the menu request hides the loading indicator and shows the error
     * view. The AB request falls back to loading the menu, as it does in the other failure
     * handlers.
     */
    override fun onNetworkUnavailable(reqTag: Int) {
        super<IBaseRePairView>.onNetworkUnavailable(reqTag)
        if (reqTag == 589825) {
            hideLoading2()
            findViewById<StatusView>(R.id.status_view).showError()
        } else if (reqTag == 589857) {
            requestNavigationList()
        }
    }

    /**
     * Server-reported failures use the same split as request errors: menu failures show the error
     * view, and AB failures load the menu.
     */
    override fun onRequestFailed(info: RespInfo<*>?, reqTag: Int) {
        super<IBaseRePairView>.onRequestFailed(info, reqTag)
        if (reqTag == 589825) {
            findViewById<StatusView>(R.id.status_view).showError()
        } else if (reqTag == 589857) {
            requestNavigationList()
        }
    }

    /**
     * Called after a tab change. Reselecting the same position is ignored. Otherwise the event
     * records the class of the fragment being left and the menu name of the tab being entered.
     */
    override fun onTagChanged(selectedPosition: Int, fromPosition: Int) {
        if (selectedPosition == fromPosition) return
        menuResp?.data?.data?.getOrNull(selectedPosition)?.let { to ->
            fragments.getOrNull(fromPosition)?.let { fromFragment ->
                trackTabClick(fromFragment.javaClass, to.menu)
            }
        }
    }

    /**
     * Fragment tags come from the class's simple name. Both type "100" and unknown menu types use
     * the empty fragment, so both map to "h5". Classes not listed here map to "none".
     */
    private fun getFragmentTag(fragment: Base2Fragment?): String {
        val fragmentName = fragment?.javaClass?.simpleName
        return when (fragmentName) {
            RepairHomeFragment::class.java.simpleName -> {
                "home"
            }
            RepairOrderListFragment::class.java.simpleName -> {
                "order"
            }
            RepairClassifyFragment::class.java.simpleName -> {
                "classify"
            }
            RepairHomeServicesFragment::class.java.simpleName -> {
                "services"
            }
            RepairHomeEmptyFragment::class.java.simpleName -> {
                "h5"
            }
            else -> {
                "none"
            }
        }
    }

    /**
     * The token is sent only for a logged-in user. Otherwise the request goes out without it.
     */
    private fun requestAbTest() {
        val paramsMap: MutableMap<String, String> = ParamsMap()
        if (isLogin) paramsMap.put("token", StringUtils.safeString(userToken))
        presenter?.request(
            589857,
            paramsMap,
            false
        )
    }


    private fun requestNavigationList() {
        val paramsMap: MutableMap<String, String> = ParamsMap()
        if (isLogin) paramsMap.put("token", StringUtils.safeString(userToken))
        // The "key" parameter names the navigation list to load. Apart from this key and the
        // request tag, the call matches requestAbTest.
        paramsMap.put("key", "navigation_list")
        presenter?.request(
            589825,
            paramsMap,
            false
        )
    }

    /**
     * true selects the dark status bar mode and false the light one.
     */
    private fun setStatusBarDark(isBlack: Boolean) {
        if (isBlack) StatusBarUtils.setDarkMode(this)
        else StatusBarUtils.setLightMode(this)
    }

    /**
     * The fragment list is rebuilt on each menu response. Menu types not listed below get an
     * empty fragment.
     */
    private fun populateFragments(data: List<RepairHomeMenuItem>?) {
        fragments.clear()
        // Each item adds exactly one fragment, using an empty fragment for unknown types. This
        // keeps fragment positions aligned with the menu item positions.
        data?.forEach { item ->
            when (item.type) {
                RepairParamsConstants.HomeMenuTYPE.getMenuType1() -> {
                    fragments.add(RepairHomeFragment())
                }
                RepairParamsConstants.HomeMenuTYPE.getMenuType2() -> {
                    fragments.add(RepairClassifyFragment.newInstance("0"))
                }
                RepairParamsConstants.HomeMenuTYPE.getMenuType3() -> {
                    fragments.add(RepairOrderListFragment.newInstance())
                }
                RepairParamsConstants.HomeMenuTYPE.getMenuType100() -> {
                    fragments.add(RepairHomeEmptyFragment())
                }
                else -> {
                    fragments.add(RepairHomeEmptyFragment())
                }
            }
        }
        // The index is worked out again after the rebuild because matching the intent extra needs
        // the menu types that have just arrived.
        initIndexByExtraParams()
    }

    /**
     * The event uses a fixed operation_area value. A null tab name is sent as an empty string.
     */
    private fun trackTabClick(clazz: Class<*>, tabName: String?) {
        SensorDataTracker.getInstance().newSensorData("click_app").apply {
            withPageInfoClass(clazz)
            withString("operation_area", "10000.5")
            withString("operation_module", tabName ?: "")
            track()
        }
    }

    companion object {
        /**
         * 打开时要选中的首页菜单类型
         */
        const val EXTRA_SELECTED_TYPE = "extra_home_selected_type"
    }
}
