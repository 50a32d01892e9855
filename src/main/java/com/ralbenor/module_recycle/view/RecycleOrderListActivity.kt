/*
 * Shows recycle orders grouped into status tabs, one fragment per tab, in a ViewPager linked to a
 * TabLayout. loadData wires the click handlers, reads the intent extras and asks the presenter for
 * the tab list under request tag 196663; onSuccess passes the result to setupTabs, which rebuilds
 * every tab and selects one. RxBus events with the listed codes request the list again, so tabs
 * are rebuilt while currentTabIndex carries the user's position over. requestOrderTabList does
 * nothing until initListener has created the presenter.
 */
package com.ralbenor.module_recycle.view

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderListIndicatorAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleOrderTabListBean
import com.ralbenor.module_recycle.common.ExchangeOrderhelper
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleOrderListContract
import com.ralbenor.module_recycle.presenter.RecycleOrderListPresenterImpl
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljtrackmodule.annotation.PageInfo

@Route(path = "/recycle/orderList")
@PageInfo(id = 10018, name = "回收订单列表")
class RecycleOrderListActivity : BaseRecycleActivity<RecycleOrderListPresenterImpl>(),
    RecycleOrderListContract.IRecycleOrderListView {

    /**
     * Status type from the intent; setupTabs uses it once and then clears it, so later rebuilds
     * keep the current tab instead of jumping back to it.
     */
    private var targetStatusType: String? = null
    private var currentTabIndex = 0
    /**
     * tabTitles and tabFragments are parallel lists that are cleared and refilled together, so
     * index i in both matches entry i of the response's tab list.
     */
    private val tabTitles: MutableList<String> = ArrayList()
    private val tabFragments: MutableList<RecycleOrderListFragment> = ArrayList()

    // 返回时是否需要打开回收首页
    private var needOpenHome = true

    /**
     * Only sets the status bar here; the extras are read later, in loadData.
     */
    override fun readIntentData() {
        StatusBarUtils.setTransparentStatusBar(this)
    }

    private fun readIntentExtras() {
        if (intent != null) {
            // Defaults to true when the extra is absent, so back navigation opens the recycle home
            // unless the caller turns it off.
            needOpenHome = intent.getBooleanExtra("extra_need_open_home", true)
            targetStatusType = intent.getStringExtra(RecycleConstant.extraRecycleOrderStatusKey)

        }
    }
    override fun shouldInitRxBus(): Boolean {
        return true
    }

    private fun loadData4() {
    }

    /**
     * Only errors for the tab-list tag 196663 are shown; errors for other tags are ignored here.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196663) {
            showHttpError(info)
        }
    }

    override fun initListener() {
        presenter = RecycleOrderListPresenterImpl(this)
    }

    override fun initView2() {
    }

    /**
     * Any of these codes triggers a fresh tab-list request; other codes are left to the
     * superclass.
     */
    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            86019,
            86020,
            86021,
            86022,
            86025,
            86026,
            86027 -> requestOrderTabList()

            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_order_list
    }

    /**
     * Extras are read before the request so that targetStatusType is already set when the response
     * reaches setupTabs.
     */
    override fun loadData() {
        bindClickListeners()
        readIntentExtras()
        loadData4()
        requestOrderTabList()
    }

    private fun bindClickListeners() {
        // When needOpenHome is true, the back icon posts event 86023 and opens the recycle home
        // before finishing; otherwise it only finishes.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            if (needOpenHome) {
                postEvent(
                    createEvent(
                        "需要销毁当前Activity",
                        86023
                    )
                )
                goHome()
            }
            finish()
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener { openExchangeOrders() }
    }

    /**
     * Same handling as the back icon, but super.onBackPressed performs the finish.
     */
    override fun onBackPressed() {
        if (needOpenHome) {
            postEvent(
                createEvent(
                    "需要销毁当前Activity",
                    86023
                )
            )
            goHome()
        }
        super.onBackPressed()
    }

    private fun goHome() {
        RecycleHelper.goRecycleHome(this@RecycleOrderListActivity)
    }

    private fun openExchangeOrders() {
        val intent = Intent(this@RecycleOrderListActivity, RecycleExchangeOrderListActivity::class.java)
        startActivityIfResolvable(intent)
        ExchangeOrderhelper.trackExchangeOrder(this@RecycleOrderListActivity)
    }

    private fun requestOrderTabList() {
        if (presenter == null) return
        // The map accepts null values, so a null userToken is still passed on under the "token"
        // key.
        val params: MutableMap<String, String?> = HashMap()
        params["token"] = userToken
        presenter?.getRecycleOrderList(
            params,
            196663
        )
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196663) {
            showResponseErrorToast(
                info,
                "请求tab失败"
            )
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        showNetworkUnreachableToast()
    }

    override fun onCancel(reqTag: Int) {
        if (reqTag == 196663) {
            Logger2.log(
                className, "REQ_GET_ORDER_TAB_LIST canceled"

            )
        }
    }

    override fun onFinish(reqTag: Int) {
    }

    /**
     * A response without data leaves the current tabs as they are. bind_new_order_num controls the
     * unread badge: "3" parses to 3 and shows it, while null or a non-number such as "abc" becomes
     * 0 and hides it.
     */
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196663) {
            val data = parseResponseData<RecycleOrderTabListBean?>(info)
            if (data?.data != null) {
                data.data.tab_list?.let { setupTabs(it) }
                val uread = data.data.bind_new_order_num?.toIntOrNull() ?: 0
                findViewById<ImageView?>(R.id.iv_un_read)?.let {
                    setVisible(
                        it,
                        uread > 0
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the fragments, the pager adapter and the tab views from scratch on each call. Four
     * or fewer tabs use fixed mode and five or more scroll, so five statuses give a scrollable
     * strip.
     */
    private fun setupTabs(data: List<RecycleOrderTabListBean.TabBean>) {
        tabTitles.clear()
        tabFragments.clear()
        for (bean in data) {
            tabTitles.add(bean.status_text)
            tabFragments.add(
                RecycleOrderListFragment.newInstance(
                    bean.status_type
                )
            )
        }
        (findViewById<View>(R.id.viewPager) as ViewPager).offscreenPageLimit = 3
        (findViewById<View>(R.id.viewPager) as ViewPager).adapter =
            RecycleOrderListIndicatorAdapter(
                supportFragmentManager,
                tabTitles,
                tabFragments
            )
        (findViewById<View>(R.id.tabLayout) as TabLayout).tabMode =
            if (tabTitles.size <= 4) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        (findViewById<View>(R.id.tabLayout) as TabLayout).setupWithViewPager(
            findViewById<View?>(R.id.viewPager) as ViewPager
        )
        // Gives each tab a custom label of the form title(num); a tab titled Done with num 2 reads
        // Done(2). data[i] lines up with tabTitles[i] because both come from the same loop.
        for (i in tabTitles.indices) {
            val tab = (findViewById<View>(R.id.tabLayout) as TabLayout).getTabAt(i)
            if (tab != null) {
                // The parent is passed only for layout params; assigning tab.customView attaches
                // the view.
                val customView = LayoutInflater.from(this)
                    .inflate(
                        R.layout.recycle_tab_order,
                        findViewById<ViewGroup?>(R.id.tabLayout) as ViewGroup?,
                        false
                    )
                val tvName = customView.findViewById<TextView>(R.id.tv_name)
                tvName.text = String.format(
                    "%s(%s)", tabTitles[i], data[i].num
                )
                tab.customView = customView
            }
        }
        (findViewById<View>(R.id.viewPager) as ViewPager).clearOnPageChangeListeners()
        (findViewById<View>(R.id.viewPager) as ViewPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                // The listeners were cleared just before, so repeated rebuilds don't stack copies;
                // swipes keep currentTabIndex and the tab selection in step.
                override fun onPageSelected(position: Int) {
                    currentTabIndex = position
                    selectTabAt(currentTabIndex)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // If the tabs are [A, B, C] and the target matches B, the index becomes 1; with no match,
        // the previous index is kept.
        if (targetStatusType != null) {
            val target =
                data.firstOrNull { type -> type.status_type == targetStatusType }
            if (target != null) {
                currentTabIndex = data.indexOf(target)
            }
            targetStatusType = null
        }
        if (currentTabIndex < 0) {
            currentTabIndex = 0
        }
        // After a rebuild with fewer tabs, an index past the end gets no tab from getTabAt, so
        // selectTabAt leaves the selection unchanged.
        selectTabAt(currentTabIndex)
    }

    /**
     * Moves both the tab strip and the pager to the same index, and does nothing when no tab
     * exists at that index.
     */
    private fun selectTabAt(index: Int) {
        val tab = (findViewById<View>(R.id.tabLayout) as TabLayout).getTabAt(index)
        if (tab != null) {
            tab.select()
            val viewPager =
                findViewById<View?>(R.id.viewPager) as ViewPager
            viewPager.currentItem = index
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen from another one is tracked again.
        trackEnterPage("enter_recycle_order_list"
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    companion object
}
