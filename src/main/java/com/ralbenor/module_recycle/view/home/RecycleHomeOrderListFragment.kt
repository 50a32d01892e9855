/*
 * Shows the recycle orders as status tabs, each backed by its own child order list. bindData asks
 * the presenter for the tab list under request tag 196663, and the callbacks switch the status
 * view between loading, content and error. A successful response rebuilds the title and fragment
 * lists, wires the ViewPager to the TabLayout and toggles the unread dot. The retry button and a
 * fixed set of bus event codes re-run the same request. selectedTab survives each rebuild, so a
 * refresh reopens the page last shown.
 */
package com.ralbenor.module_recycle.view.home

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderListIndicatorAdapter
import com.ralbenor.module_recycle.bean.entity.RecycleOrderTabListBean
import com.ralbenor.module_recycle.common.ExchangeOrderhelper
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleOrderListContract
import com.ralbenor.module_recycle.presenter.RecycleOrderListPresenterImpl
import com.ralbenor.module_recycle.view.RecycleExchangeOrderListActivity
import com.ralbenor.module_recycle.view.RecycleOrderListFragment
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import android.content.Intent
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljtrackmodule.annotation.PageInfo

import io.reactivex.functions.Consumer

/**
 * 回收订单
 */
@PageInfo(id = 10018, name = "回收订单列表")
class RecycleHomeOrderListFragment : BaseRecycleFragment<RecycleOrderListPresenterImpl>(), RecycleOrderListContract.IRecycleOrderListView, IBaseHomeFragment {

    companion object {}

    override fun bindEvent() {
        initTitleBar()
    }

    /**
     * Runs the first tab request; nothing is sent while the presenter is still null.
     */
    override fun bindData() {
        initData()
        requestTabList()
    }

    private fun initData() {

    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        // INVISIBLE keeps the icon's space in the title bar, unlike GONE.
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
        bindClickListener(requireView().findViewById<TextView>(R.id.tv_right), Consumer<Any> {
            openExchangeOrders()
        })
    }

    private fun openExchangeOrders() {
        // 以旧换新订单列表
        startActivityIfResolvable(Intent(activity, RecycleExchangeOrderListActivity::class.java))
        // Tracking is sent whether or not the activity could be started.
        ExchangeOrderhelper.trackExchangeOrder(activity)
    }

    /**
     * Returning true subscribes this fragment to the event bus, so onReceivedEvent gets the
     * refresh codes.
     */
    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * 请求tab列表
     * */
    private fun requestTabList() {
        // Without a presenter the method returns before the loading state is shown, so the status
        // view is left as it was.
        if (presenter == null){
            return
        }
        requireView().findViewById<StatusView>(R.id.status_view).showLoading()
        val params: MutableMap<String, String> = HashMap()
        params["token"] = getUserToken()
        // The tag is echoed back in every callback, and each when branch below matches on it.
        presenter?.getRecycleOrderList(params, 196663)
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        when(reqTag){
            196663 -> {
                // 设置tab list
                requireView().findViewById<StatusView>(R.id.status_view).showContent()
                val bean: RecycleOrderTabListBean? = getResponseData<RecycleOrderTabListBean>(info)
                if (bean != null ) {
                    val data = bean.data
                    if (data != null) {
                        // A null tab_list keeps the pages already built.
                        data.tab_list?.let {
                            setupTabs(it)
                        }
                        // "3" gives 3 and shows the dot; null or a non-number such as "x" gives 0
                        // and hides it.
                        val unReadNum = data.bind_new_order_num?.toIntOrNull() ?:0
                        if (requireView().findViewById<ImageView>(R.id.iv_un_read) != null){
                            setVisible(requireView().findViewById<ImageView>(R.id.iv_un_read), unReadNum > 0)
                        }
                    }
                }
            }
        }
    }
    override fun onCancel(reqTag: Int) {
        when(reqTag){
            196663 -> {
                // Cancel only logs and leaves the status view unchanged.
                Logger2.debug(tag, "REQ_GET_ORDER_TAB_LIST canceled")
            }
        }
    }
    /**
     * Only the tab-list tag goes to handleErrorResponse; every tag ends in the error state of the
     * status view.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when(reqTag){
            196663 -> {
                // Only the tab-list tag shows a message from the response; other tags just switch
                // to the error state.
                showDefaultError(info)
                requireView().findViewById<StatusView>(R.id.status_view).showError()
            }
            else -> {
                requireView().findViewById<StatusView>(R.id.status_view).showError()
            }
        }
    }
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when(reqTag){
            196663 -> {
                // The fixed text is passed along with the response for showResponseError to use.
                showResponseError(info, "请求tab失败")
                requireView().findViewById<StatusView>(R.id.status_view).showError()
            }
            else -> {
                requireView().findViewById<StatusView>(R.id.status_view).showError()
            }
        }
    }

    override fun initView3(createView: View) {
        // 处理状态栏的占位高度
        requireView().findViewById<View>(R.id.status_bar_padding_v)?.let {
            // Sizes the spacer to the status bar height; the safe calls skip this when the view or
            // its layout params are absent.
            it.layoutParams?.height = StatusBarUtils.getStatusBarHeight(context)
            it.requestLayout()
        }
        // The holder wraps container_ll, and its retry button calls requestTabList, which shows
        // loading again.
        requireView().findViewById<StatusView>(R.id.status_view).setHolder(StatusViewHolder(requireActivity(),requireView().findViewById<LinearLayout>(R.id.container_ll)).apply {
            setRetryBtnListener(object : StatusViewHolder.RetryBtnListener{
                override fun onRetry() {
                    // 重试
                    requestTabList()
                }
            })
        })
    }

    /**
     * Applies to any tag, unlike the tag checks in onError and onFailed.
     */
    override fun onNetworkUnreachable(reqTag: Int) {
        showNetworkUnreachable()
        requireView().findViewById<StatusView>(R.id.status_view).showError()
    }

    override fun onFinish(reqTag: Int) {

    }
    /**
     * 选中tab
     * */
    private fun selectTab(position:Int){
        // An out-of-range position yields a null tab, so neither the tab nor the pager changes.
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.let {
            it.select()
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = position
        }
    }

    /**
     * Kept across setupTabs calls; if a newer list is shorter, the restore at the end selects
     * nothing.
     */
    private var selectedTab = 0
    private var isFirstLoad = true
    /**
     * Parallel lists: title i and fragment i describe the same tab and keep the server's order.
     */
    private val tabTitles: MutableList<String> = ArrayList()
    private val tabFragments: MutableList<RecycleOrderListFragment> = ArrayList()
    private fun setupTabs(list: List<RecycleOrderTabListBean.TabBean>) {
        // Both lists are cleared so that each response rebuilds every page rather than appending
        // to the old ones.
        tabTitles.clear()
        tabFragments.clear()
        // 初始化tab
        for (b in list){
            tabTitles.add(b.status_text)
            tabFragments.add(RecycleOrderListFragment.newInstance(b.status_type))
        }
        // 初始化pager
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = RecycleOrderListIndicatorAdapter(childFragmentManager, tabTitles, tabFragments)
        // Four tabs share the width in fixed mode; a fifth switches to scrolling.
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabMode = if (tabTitles.size <= 4) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        // setupWithViewPager recreates the tabs from the adapter's titles, so the custom views
        // must be set after this call.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        for (i in tabTitles.indices){
            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)?.let {
                 LayoutInflater.from(activity).inflate(R.layout.recycle_tab_order, requireView().findViewById<TabLayout>(R.id.tabLayout), false).apply {
                    // list[i] lines up with tabTitles[i] because both come from the same loop; a
                    // title "A" with num 5 shows "A(5)".
                    findViewById<TextView>(R.id.tv_name).text = String.format("%s(%s)",tabTitles[i] ,list[i].num)
                    it.customView = this
                }
            }
        }

        // Stops listeners from piling up over repeated refreshes. This also drops the listener
        // that setupWithViewPager added, so tab highlighting on swipe depends on onPageSelected
        // calling selectTab.
        requireView().findViewById<ViewPager>(R.id.viewPager).clearOnPageChangeListeners()
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                positoin: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(positoin: Int) {
                // Remembered so that the next rebuild restores this page.
                selectedTab = positoin
                selectTab(selectedTab)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Restores the remembered page after each rebuild, or tab 0 on the first load.
        selectTab(selectedTab)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_order_list
    }

    override fun initView4() {
        // Created here; requestTabList sends nothing until this has run.
        presenter = RecycleOrderListPresenterImpl(activity)
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        // Any of these codes reloads and fully rebuilds the tabs, keeping the selected position.
        when(event.code){
            // 刷新回收列表
            86019, 86020,
                86021, 86022,
                86025, 86026
                , 86027 -> requestTabList()
        }

    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on the first entry.
        trackEnterPage("enter_recycle_order_list")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isPageActive(): Boolean {
        return true
    }
}
