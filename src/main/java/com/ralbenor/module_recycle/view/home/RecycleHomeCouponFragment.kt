/*
 * Shows the user's recycle coupons as tabs. A single request, tagged 196642, fetches the tab list
 * through the presenter, and the presenter's callbacks send the result back by that tag. On
 * success, the page shows the empty state if there are no tabs or every tab's num is "0".
 * Otherwise it builds one RecycleAllCouponFragment per tab in a ViewPager linked to the TabLayout.
 * The StatusViewHolder switches between loading, empty, content and error, and its retry button
 * sends the same request again. requestCouponTabs returns early while presenter is null, so
 * initView4 must have set it first.
 */
package com.ralbenor.module_recycle.view.home

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleCouponTabBean
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleReceiveCouponContract.IRecycleReceiveCouponPresenter
import com.ralbenor.module_recycle.contract.RecycleReceiveCouponContract.IRecycleReceiveCouponView
import com.ralbenor.module_recycle.presenter.RecycleReceiveCouponPresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_recycle.view.RecycleAllCouponFragment
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import kotlinx.android.synthetic.main.recycle_activity_receive_coupon.*
import java.util.ArrayList

/**
 * Description：回收优惠券列表
 */
@PageInfo(id = 10138, name = "回收优惠券列表页")
class RecycleHomeCouponFragment :
    BaseRecycleFragment<IRecycleReceiveCouponPresenter>(),
    IRecycleReceiveCouponView, IBaseHomeFragment {
    /**
     * Holds the adapter for the most recent tab list; setupViewPager replaces it on every
     * successful response.
     */
    private var viewPagerAdapter: CouponViewpagerAdapter? = null
    /**
     * tabTitles and tabFragments are parallel lists: title i labels fragment i. The adapter holds
     * these same list objects, so both must be filled in the same order.
     */
    private val tabTitles: MutableList<String> = ArrayList()
    private val tabFragments: MutableList<Base2Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_receive_coupon
    }

    override fun initView3(createView: View) {
        initStatusView()
        setupTitle()
    }

    private fun setupTitle() {
        initTitleBar()
    }

    private fun initTitleBar() {
        // INVISIBLE hides the back button but still keeps its space in the bar, unlike GONE.
        title_bar.setBackVisibility(View.INVISIBLE)
        title_bar.titleTextView?.apply {
            setTextColor(Color.parseColor("#FF2A303C"))
            textSize = 16f
            paint?.isFakeBoldText = true
        }
        title_bar.invalidate()
    }

    override fun bindData() {
        initData()
    }

    private fun requestCouponTabs() {
        // With no presenter, nothing is requested and the status view stays in its current state.
        val presenter = presenter ?: return
        status_view.showLoading()
        // user_id and token are taken from the userId and userToken fields.
        val paramsMap = ParamsMap().putParams(arrayOf("user_id", "token"),
            userId, userToken
        )
        // 196642: coupon tab request
        presenter.requestExchangeCoupon(paramsMap, 196642)
    }

    private fun handleCouponTabs(info: RespInfo<*>) {
        // The cast assumes the payload is a non-null RecycleCouponTabBean.
        val response = getResponseData<RecycleCouponTabBean>(info) as RecycleCouponTabBean
        if (!response.data.isNullOrEmpty()) {
            // Counts tabs whose num is exactly the string "0". For example, nums "0","0" give 2 ==
            // size 2, so the empty state shows; nums "0","3" give 1 != 2, so both tabs are shown.
            var emptyNum = 0
            val dataList = response.data
            for (bean in dataList) {
                if (TextUtils.equals("0", bean.num)) {
                    emptyNum++
                }
            }
            if (emptyNum == dataList.size) {
                status_view?.showEmpty()
            }else {
                status_view?.showContent()
                setupViewPager(dataList)
            }
        } else {
            //无数据展示空布局页面
            status_view?.showEmpty()
        }
    }

    private fun initStatusView() {
        // requireView means this must run after the view exists; the holder manages the states
        // inside ll_content.
        val holder = StatusViewHolder(requireActivity(), requireView().findViewById(R.id.ll_content))
        status_view.holder = holder
        holder.setEmptyImageResource(R.drawable.recycle_coupon_list_empty) //空数据图片
        holder.setEmptyTextResource(R.string.recycle_coupon_list_empty_hint)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestCouponTabs()
            }
        })
        holder.setEmptyTextColor(Color.parseColor("#8b8b8b"))
        holder.setEmptyTextStyle(Typeface.BOLD)
        holder.setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        holder.setEmptyIconTopMargin(DimenUtil.dp2px(activity, 144f))
        // Sets the padding view's height to the status bar height so the page content starts below
        // the system bar.
        status_bar_padding?.layoutParams?.apply {
            height = StatusBarUtils.getStatusBarHeight(context)
        }
        status_bar_padding?.requestLayout()
    }

    /**
     * Plain pager adapter: page i is fragments[i], titled titles[i], so titles must be at least as
     * long as fragments.
     */
    class CouponViewpagerAdapter(
        fm: FragmentManager,
        fragmentList: List<Base2Fragment>,
        titles: List<String>
    ) : FragmentPagerAdapter(fm) {
        private val fragments: List<Base2Fragment> = fragmentList
        private val titles: List<String> = titles
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    /**
     * Rebuilds the tabs from scratch. Three tabs give offscreenPageLimit 3, so every tab's
     * fragment stays alive once created. The pager opens on the first tab, and setupWithViewPager
     * reads the tab labels from getPageTitle.
     */
    private fun setupViewPager(list: List<RecycleCouponTabBean.TabBean>) {
        tabTitles.clear()
        tabFragments.clear()
        for (tabBean in list) {
            tabTitles.add(tabBean.tab_name)
            tabFragments.add(RecycleAllCouponFragment.newInstance(tabBean.status))
        }
        val fragmentManager: FragmentManager = childFragmentManager
        viewPagerAdapter = CouponViewpagerAdapter(fragmentManager, tabFragments, tabTitles)
        view_pager.run {
            offscreenPageLimit = tabFragments.size
            currentItem = 0
            adapter = viewPagerAdapter
        }
        tab_layout.setupWithViewPager(view_pager)

    }


    private fun initData() {
        requestCouponTabs()
    }

    /**
     * Only the coupon-tab tag is handled; results for other tags are ignored.
     */
    override fun onSuccess(info: RespInfo<*>, currentRequestTag: Int) {
        when (currentRequestTag) {
            196642 -> handleCouponTabs(info)
            else -> {}
        }
    }

    /**
     * Shows the response's error with a network-failure text as fallback, then the error state,
     * whose retry button repeats the request.
     */
    override fun onFailed(info: RespInfo<*>, currentRequestTag: Int) {
        Logger2.d(tag, "onFailed --> $currentRequestTag")
        when (currentRequestTag) {
            196642 -> {
                Logger2.d(tag, "REQ_GET_COUPON_TAB --> $info")
                showResponseError(
                    info,
                    getString(R.string.recycle_net_work_fail_hint_message)
                )
                status_view?.showError()
            }
            else -> {}
        }
    }

    /**
     * Same as onFailed, but uses the default error message instead of a custom fallback.
     */
    override fun onError(info: RespInfo<*>, currentRequestTag: Int) {
        Logger2.d(tag, "onError --> $currentRequestTag")
        when (currentRequestTag) {
            196642 -> {
                Logger2.d(tag, "REQ_GET_COUPON_TAB --> $info")
                showDefaultError(info)
                status_view?.showError()
            }
            else -> {}
        }
    }

    /**
     * Switches to the error state so retry is available, and shows a toast saying the network is
     * unreachable.
     */
    override fun onNetworkUnreachable(currentRequestTag: Int) {
        Logger2.d(tag, "onNetworkUnreachable --> $currentRequestTag")
        when (currentRequestTag) {
            196642 -> {
                status_view?.showError()
                showToastRes(R.string.network_unreachable)
            }
            else -> {}
        }
    }

    override fun initView4() {
        // The presenter is built with the host activity, and every request depends on it.
        presenter = RecycleReceiveCouponPresenterImpl(activity)
    }

    override fun bindEvent() {}

    override fun onCancel(currentRequestTag: Int) {}

    override fun onFinish(currentRequestTag: Int) {}

    /**
     * Always reports the page as active.
     */
    override fun isPageActive(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this page records the enter event again.
        trackEnterPage("enter_recycle_pre_pri_page")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
