/*
 * Shows the user's recycle coupons as a tab strip with one list page per coupon status. On load,
 * the activity asks the presenter for the tab list under request tag 196642 and puts the status
 * view into loading. The presenter's callbacks (onSuccess, onError, onFailed,
 * onNetworkUnreachable) then move the status view to content, empty or error. Only a non-empty
 * list with at least one non-zero count becomes tabs, through setupTabs. The retry button on the
 * status view sends the same request again. Lifecycle overrides wrap the super calls in NBS
 * instrumentation calls and record a page-enter event on each resume.
 */
package com.ralbenor.module_recycle.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleCouponTabBean
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleReceiveCouponContract
import com.ralbenor.module_recycle.presenter.RecycleReceiveCouponPresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import kotlinx.android.synthetic.main.recycle_activity_receive_coupon.*

@Route(path = "/recycle/couponList")
@PageInfo(id = 10138, name = "回收优惠券列表页")
@NBSInstrumented
class RecycleAllCouponActivity : BaseRecycleActivity<RecycleReceiveCouponContract.IRecycleReceiveCouponPresenter>(), RecycleReceiveCouponContract.IRecycleReceiveCouponView {
    // Rebuilt in setupTabs each time a tab response succeeds.
    private var viewPagerAdapter: CouponViewpagerAdapter? = null
    // This list and fragments are index-aligned: entry i of each comes from the same tab bean.
    private var tabTitles: MutableList<String> = ArrayList()
    private var fragments: MutableList<Base2Fragment> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_receive_coupon
    }

    override fun initListener() {
        // The presenter is created here, and requestCouponTabs sends nothing while it is still
        // null.
        this.presenter = RecycleReceiveCouponPresenterImpl(this)
    }

    override fun readIntentData() {
        StatusBarUtils.setLightStatusBar(this)
    }

    override fun loadData() {
        // The request is fired before the title bar is set up; its result arrives later through
        // the presenter callbacks.
        loadData2()
        initTitleBar()
    }

    private fun initTitleBar() {
        title_bar.applyDefaultStyle()
        title_bar.setBackRes(R.drawable.icon_back_black)
        title_bar.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                finish()
            }
        })
    }

    private fun requestCouponTabs() {
        val couponTabsPresenter: RecycleReceiveCouponContract.IRecycleReceiveCouponPresenter? = presenter
        if (couponTabsPresenter != null) {
            status_view.showLoading()
            // The tag 196642 comes back in every callback, and each callback acts only on this
            // tag. The params map carries the user id and token under the keys user_id and token.
            couponTabsPresenter.requestExchangeCoupon(ParamsMap().putParams(arrayOf("user_id", "token"), userId2, userToken), 196642)
        }
    }

    private fun loadData2() {
        requestCouponTabs()
    }

    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        // Responses with any other tag are ignored.
        when (reqTag) {
            196642 -> handleCouponTabs(info)
            else -> {
            }
        }
    }

    private fun handleCouponTabs(info: RespInfo<*>) {
        // This assumes the parsed data for this tag is a RecycleCouponTabBean; the cast throws if
        // it is anything else.
        val response = parseResponseData(info) as RecycleCouponTabBean
        if (response.data != null && response.data.isNotEmpty()) {
            //居然返回和都是0的异常状态
            val data = response.data
            // Counts the tabs whose num is exactly "0". For example, nums "0","0" give 2 == size
            // 2, so the empty view shows; nums "0","3" give 1, so the tabs are built. A null num
            // is not counted as zero.
            var emptySize = 0
            for (bean in data) {
                if (TextUtils.equals("0", bean.num)) {
                    emptySize++
                }
            }
            if (emptySize == data.size) { //表明和都是0的异常状态
                status_view?.let {
                    it.showEmpty()
                }
                return
            }
            status_view?.let {
                it.showContent()
            }
            // Tabs are built only after the status view switches to content.
            setupTabs(data)
        } else {
            status_view?.let {
                it.showEmpty()
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        // Tag 196642 shows the error view (which offers retry) plus a network-unreachable toast.
        Logger2.log(localClassName, "onNetworkUnreachable --> $reqTag")
        when (reqTag) {
            196642 -> {
                status_view?.let {
                    it.showError()
                }
                showToastById(R.string.network_unreachable)
            }
            else -> {
            }
        }
    }

    override fun onError(info: RespInfo<*>, reqTag: Int) {
        Logger2.log(localClassName, "onError --> $reqTag")
        when (reqTag) {
            196642 -> {
                Logger2.log(localClassName, "REQ_GET_COUPON_TAB --> $info")
                // onError shows the HTTP error and the error view, while onFailed below shows the
                // response's error toast with a fallback message.
                showHttpError(info)
                status_view?.let {
                    it.showError()
                }
            }
            else -> {
            }
        }
    }

    override fun onFailed(info: RespInfo<*>, reqTag: Int) {
        Logger2.log(localClassName, "onFailed --> $reqTag")
        when (reqTag) {
            196642 -> {
                Logger2.log(localClassName, "REQ_GET_COUPON_TAB --> $info")
                // The string resource is the fallback text used when the response carries no
                // message of its own.
                showResponseErrorToast(info, getString(R.string.recycle_net_work_fail_hint_message))
                status_view?.let {
                    it.showError()
                }
            }
            else -> {
            }
        }
    }

    override fun onCancel(reqTag: Int) {}
    override fun onFinish(reqTag: Int) {}
    override fun initView2() {
        initStatusView()
    }

    private fun initStatusView() {
        // The holder wraps ll_content, so the loading, empty and error states replace that area.
        val holder = StatusViewHolder(this, findView(R.id.ll_content))
        status_view.setHolder(holder)
        holder.setEmptyImageResource(R.drawable.recycle_coupon_list_empty)
        holder.setEmptyTextResource(R.string.recycle_coupon_list_empty_hint)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() { //重试
                // Retry repeats the full request, including the loading state.
                requestCouponTabs()
            }
        })
        holder.setEmptyTextColor(Color.parseColor("#8b8b8b"))
        holder.setEmptyTextStyle(1)
        holder.setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        // 144dp is converted to pixels for this activity's screen density.
        holder.setEmptyIconTopMargin(DimenUtil.dpToPx(this@RecycleAllCouponActivity, 144f))
    }

    private fun setupTabs(data: List<RecycleCouponTabBean.TabBean>) {
        // Both lists are cleared first, so a retry after an earlier success does not duplicate
        // tabs.
        tabTitles.clear()
        fragments.clear()
        for (bean in data) {
            tabTitles.add(bean.tab_name)
            // Each page's fragment receives the tab's status, which selects what that page lists.
            fragments.add(RecycleAllCouponFragment.newInstance(bean.status))
        }
        viewPagerAdapter = CouponViewpagerAdapter(supportFragmentManager, fragments, tabTitles)
        // With the limit equal to the page count, the ViewPager keeps every tab's fragment alive
        // instead of recreating it on swipe.
        view_pager.offscreenPageLimit = fragments.size
        view_pager.currentItem = 0
        view_pager.adapter = viewPagerAdapter
        // Called after the adapter is set, so the tab labels come from getPageTitle.
        tab_layout.setupWithViewPager(view_pager)
    }

    // fragmentList and titles must be the same length; both are indexed by the same position.
    class CouponViewpagerAdapter(fm: FragmentManager, private val fragmentList: List<Base2Fragment>, private val titles: List<String>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]

        }

    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(
            this.javaClass.name
        )

        super.onResume()

        // This runs on every resume, so coming back from another screen records another enter
        // event.
        trackEnterPage("enter_recycle_pre_pri_page")

        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only delegates to the default key handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the base class setup is inside the traced span.
        NBSTraceEngine.startTracing(
            this.javaClass.name
        )

        super.onCreate(savedInstanceState)

        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(
            this.javaClass.name
        )

        super.onRestart()

        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
            this.javaClass.name
        )

        super.onStart()

        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The stop is reported before super.onStop runs, the reverse of onStart's order.
        NBSApplicationStateMonitor.getInstance().activityStopped(
            this.javaClass.name
        )

        super.onStop()
    }
}
