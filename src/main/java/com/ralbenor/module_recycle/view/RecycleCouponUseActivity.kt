/*
 * Shows a paged list of the user's coupons, filtered by the brand, model and amount that initView2
 * reads from the intent, and lets one be chosen for use. launch builds the request parameters and
 * hands them to the presenter. The presenter answers through the onSuccess, onError, onFailed,
 * onNetworkUnreachable and onFinish callbacks, each checked against the same request tag.
 * handlerCouponList merges each page into couponBeans, the very list the adapter holds, so
 * notifyDataSetChanged is enough to show new rows. currPage, requestType and hasMore are shared
 * between launch and handlerCouponList and carry the paging state from one request to its
 * response.
 */
package com.ralbenor.module_recycle.view

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleReceiveCouponListBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.contract.RecycleReceiveCouponContract
import com.ralbenor.module_recycle.presenter.RecycleReceiveCouponPresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.recycle_activity_use_coupon.*

@Route(path = "/recycle/couponUse")
class RecycleCouponUseActivity : BaseRecycleActivity<RecycleReceiveCouponContract.IRecycleReceiveCouponPresenter>(), RecycleReceiveCouponContract.IRecycleReceiveCouponView {
    // Read from the intent and passed once to the adapter, which compares it with each coupon_id
    // to mark the coupon already in use.
    private var selectedCouponId: String? = null
    private var brandId: String? = null
    private var modelId: String? = null
    private var reMoney: String? = null
    // Gates load-more: set true by any non-empty page, false by an empty page or once currPage
    // reaches total_page.
    private var hasMore = false
    private var mAdapter: RecycleCouponUseAdapter? = null
    private var currPage = 1
    // Records whether the pending request is a first load (1) or a load-more (2), so the response
    // handler knows whether to replace or append rows and whether to roll the page back.
    private var requestType = 1
    // The same instance is given to the adapter in initRecyclerView, so it must be changed in
    // place and never reassigned.
    private val couponBeans = ArrayList<RecycleReceiveCouponListBean.DataBean.CouponBean>()//已领用的优惠券列表

    // Type 1 resets to page 1 and shows the loading state; type 2 moves to the next page only
    // while hasMore is true, e.g. after page 2 it asks for page 3, and otherwise just stops the
    // load-more spinner.
    private fun launch(reqType: Int) {
        // Without a presenter nothing is sent and the empty state is shown instead.
        presenter ?: run { status_view.showEmpty(); return }
        //1:首次加载/重试 2:加载更多
        when (reqType) {
            1 -> {
                currPage = 1
                requestType = 1
                status_view.showLoading()
            }
            2 -> {
                if (!hasMore) {
                    trl_refresh.finishLoadmore()
                    return
                }
                requestType = 2
                currPage++
            }
        }
        if (currPage < 0) {
            currPage = 1
        }
        val map = HashMap<String, String>()
        // Null values are sent as empty strings, not left out.
        map["token"] = userToken ?: ""
        map["brand_id"] = brandId ?: ""
        map["model_id"] = modelId ?: ""
        map["re_money"] = reMoney ?: ""
        map["page"] = java.lang.String.valueOf(currPage)
        //196656: 优惠券列表请求标识
        presenter?.requestMyCouponList(map, 196656)
    }

    // An empty page turns off load-more and shows the empty state only if no rows were loaded
    // before. After a load-more, currPage is stepped back, e.g. an empty page 3 returns it to 2,
    // so the next attempt asks for page 3 again.
    private fun handlerCouponList(info: RespInfo<*>) {
        val couponBean = parseResponseData(info) as RecycleReceiveCouponListBean
        if (couponBean?.data?.list.isNullOrEmpty()) {
            hasMore = false
            trl_refresh.finishLoadmore()
            if (BeanUtils.isEmpty(couponBeans)) {
                status_view.showEmpty()
            }
            if (requestType == 2) {
                currPage--
            }
            return
        }
        hasMore = true
        status_view.showContent()
        // New rows are appended after a load-more; a first load replaces earlier rows.
        if (!BeanUtils.isEmpty(couponBean.data.list)) {
            if (requestType == 1) {
                couponBeans.clear()
            }
            couponBeans.addAll(couponBean.data.list)
            mAdapter?.notifyDataSetChanged()
        }
        // A missing or unparsable total_page gives -1, which is treated as unknown and leaves
        // hasMore true. With total_page "3", currPage 2 keeps loading while currPage 3 ends it.
        val totalPage = try {
            StringUtils.parseInt(couponBean.data.total_page, -1)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        //已到最后一页，全部数据加载完成
        if (totalPage == -1 || totalPage > currPage) {
            return
        }
        hasMore = false
        trl_refresh.finishLoadmore()
    }

    /**
     * 页面信息初始化
     */
    private fun initView() {
        title_bar.applyDefaultStyle()
        title_bar.setBackRes(R.drawable.icon_back_black)
        title_bar.setOnTitleClickListener(object : TitleBar.OnTitleClickListener{
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                finish()
            }
        })
        // Pull-to-refresh is off; only reaching the bottom triggers launch(2).
        trl_refresh.setEnableRefresh(false)
        trl_refresh.setAutoLoadMore(true)
        trl_refresh.setOnRefreshListener(object: RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                launch(2)
            }
        })
    }
    /**
     * 页面空数据提示信息初始化
     */
    private fun initNoOrderView() {
        // With no context, the status view gets no holder and keeps its default look.
        val ctx = context ?: return
        val viewHolder = StatusViewHolder(ctx, trl_refresh)
        viewHolder.setEmptyImageResource(R.drawable.recycle_coupon_list_empty)
        viewHolder.setEmptyTextResource(R.string.recycle_coupon_status_0_empty_hint)
        status_view.setHolder(viewHolder)
        viewHolder.setRetryBtnListener(object :StatusViewHolder.RetryBtnListener{
            override fun onRetry() {
                // Retry starts again from page 1, so a successful response replaces the rows.
                launch(1)
            }
        })
        viewHolder.setEmptyTextColor(Color.parseColor("#8b8b8b"))
        viewHolder.setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        viewHolder.setEmptyIconTopMargin(DimenUtil.dp2px(context, 144f))
    }

    private fun initRecyclerView() {
        // The selected id is fixed when the adapter is built, so the intent must be read before
        // this runs, as initView2 does.
        mAdapter = RecycleCouponUseAdapter(couponBeans, selectedCouponId ?: "")
        rv_content.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_content.adapter = mAdapter
    }

    override fun getLayoutId(): Int = R.layout.recycle_activity_use_coupon

    override fun initListener() {
        presenter = RecycleReceiveCouponPresenterImpl(this)
    }

    override fun readIntentData() {
        StatusBarUtils.setStatusBar(this)
    }

    // launch(1) depends on the presenter that initListener sets; without one it only shows the
    // empty state.
    override fun loadData() {
        initView()
        launch(1)
    }

    override fun initView2() {
        selectedCouponId = intent.getStringExtra(RecycleConstant.extraCouponId)
        brandId = intent.getStringExtra("extra_brand_id")
        modelId = intent.getStringExtra("extra_model_id")
        reMoney = intent.getStringExtra(RecycleConstant.extraReMoneyKey)
        initNoOrderView()
        initRecyclerView()
    }

    // Every failure callback reacts only to the coupon list tag; other tags are ignored.
    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            196656 -> {
                status_view?.showError()
                showToastById(R.string.network_unreachable)
            }
        }
    }

    override fun onError(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196656 -> {
                showHttpErrorToast(info, getString(R.string.recycle_net_work_fail_hint_message))
                status_view?.showError()
            }
        }
    }

    override fun onFailed(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196656 -> {
                showResponseErrorToast(info, getString(R.string.recycle_net_work_fail_hint_message))
                status_view?.showError()
            }
        }
    }

    override fun onCancel(reqTag: Int) {
    }

    // Stops the load-more animation once the list request ends, whatever its outcome.
    override fun onFinish(reqTag: Int) {
        when (reqTag) {
            196656 -> {
                trl_refresh?.finishLoadmore()
            }
        }
    }

    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196656 -> {
                handlerCouponList(info)
            }
        }
    }
}
