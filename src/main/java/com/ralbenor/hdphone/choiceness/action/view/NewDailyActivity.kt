/*
 * Shows a paged list of new records under a banner and a title, driven by an MVP presenter, with a
 * status view for the loading, empty, content and error states. fetchData works out the page
 * number from the request type and sends one request tagged 348163. The presenter answers through
 * showRecords, appendRecords, showBanner, showTitle, setHasMore and the status methods. The tagged
 * callbacks then settle the adapter's load-more footer and the refresh indicator, and either show
 * the error view or step the page back. initListener must create the presenter before initRequest
 * starts the first load.
 */
package com.ralbenor.hdphone.choiceness.action.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.activity.AccessoryShopActivity
import com.ralbenor.hdphone.choiceness.action.contract.NewDailyContrast
import com.ralbenor.hdphone.choiceness.action.entity.NewDailyInfoBean
import com.ralbenor.hdphone.choiceness.action.presenter.NewDailyPresenterImpl
import com.ralbenor.hdphone.choiceness.action.view.adapter.NewDailyAdapter
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper
import com.ralbenor.hdphone.view.ChoicenessLoadMoreView
import com.ralbenor.platformsdk.common.GlobalEnum.DataReqType
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.ralbenor.zljuicommentmodule.view.state.StatusViewHolder2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.zlj_activity_new_daily.*

/**
 * @class describe 每日上新
 */
@PageInfo(id = 10136, name = "靓选商城每日上新页")
@Route(path = "/choiceness/new_daily")
class NewDailyActivity : BaseMvpActivity<NewDailyContrast.NewDailyPresenter>(), NewDailyContrast.NewDailyView {
    private var adapter: NewDailyAdapter? = null
    private var reqType = DataReqType.INIT
    // One-based page number sent as the "page" parameter; INIT and REFRESH reset it to 1, and MORE
    // moves it forward.
    private var currentPage: Int = 1
    private var records = ArrayList<NewDailyInfoBean.DataBean.RecordBean>()
    // Set by the presenter through setHasMore and read in onRequestStart to choose between
    // loadMoreComplete and loadMoreEnd.
    private var hasMoreData: Boolean = true

    // Picks the page for the request type, records the type, and sends one request through the
    // presenter.
    private fun fetchData(newReqType: DataReqType) {
        when (newReqType) {
            DataReqType.INIT -> {
                // Only the first load shows the full-screen loading state; REFRESH relies on the
                // pull indicator and MORE on the adapter footer.
                mSvStatus.showLoading()
                currentPage = 1
            }
            DataReqType.MORE -> {
                // Moves to the next page, treating a value below 1 as 1. For example, 3 becomes 4,
                // and 0 or -1 becomes 2.
                currentPage = maxOf(currentPage, 1) + 1
                // Can only be true if the increment overflows Int.MAX_VALUE, and then the page
                // restarts at 1.
                if (currentPage <= 0) currentPage = 1
            }
            DataReqType.REFRESH -> currentPage = 1
            else -> {
            }
        }
        // Kept so that onRequestStart (the finish callback) can tell whether the refresh indicator must be closed.
        reqType = newReqType
        isRequestInProgress(currentRequest)
        // The tag 348163 is the value that onRequestStart, onRequestEnd, onResponseError and
        // onMergedSuccess compare against. The !! throws if the presenter has not been created yet
        // or returns null.
        currentRequest = presenter?.requestData(
                ParamsMap().putParams("page", currentPage.toString()),
                reqType, 348163)!!
    }

    private fun initEmptyView() {
        val mStatusProvider = StatusViewHolder2(this, mRlRefresh)
        // The status holder wraps the refresh layout, so the empty and error states take the
        // list's place on screen.
        mSvStatus.attachHolder(mStatusProvider, false)
        mStatusProvider.setEmptyImageResource(R.drawable.choiceness_empty_icon_nromal)
        mStatusProvider.setEmptyTextResource(R.string.empty_activity_tips)

        mStatusProvider.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            // Retrying repeats a full INIT load, which resets the page to 1 and shows the loading
            // state again.
            override fun onRetry() {
                fetchData(DataReqType.INIT)
            }

        })
    }

    // Adds a further page after the rows already shown, while showRecords replaces all rows.
    override fun appendRecords(list: List<NewDailyInfoBean.DataBean.RecordBean>) {
        adapter?.addData(list)
    }

    override fun initData2() {
        mRvData?.apply {
            layoutManager = LinearLayoutManager(this@NewDailyActivity)
            // The adapter starts with the activity's records list. handleRequestFailure checks the
            // adapter's current rows to choose between the error view and stepping the page back.
            this@NewDailyActivity.adapter = NewDailyAdapter(R.layout.zlj_adapter_new_daily_list_item, records)
            this@NewDailyActivity.adapter?.bindToRecyclerView(mRvData)
            this@NewDailyActivity.adapter?.setLoadMoreView(ChoicenessLoadMoreView())
            // Load-more stays off while the rows don't fill the screen, so a short first page
            // doesn't trigger a MORE request at once.
            this@NewDailyActivity.adapter?.disableLoadMoreIfNotFullPage()
            this@NewDailyActivity.adapter?.setEnableLoadMore(true)
            mRvData.adapter = this@NewDailyActivity.adapter
            this@NewDailyActivity.adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    Logger2.log(className, "onLoadMoreRequested ")
                    // Each load-more request asks for the next page; if it fails while rows are
                    // showing, handleRequestFailure steps the page back.
                    fetchData(DataReqType.MORE)
                }
            }, mRvData)
            this@NewDailyActivity.adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // Ignores clicks whose position is outside the adapter's current data.
                    if (BeanUtils.containIndex(this@NewDailyActivity?.adapter?.data, position)) {
                        val productType: String? = this@NewDailyActivity.adapter?.data?.get(position)?.product_type
                        val jumpUrl: String? = this@NewDailyActivity.adapter?.data?.get(position)?.jump_url
                        // The record's jump_url is tried first; the product_type branches below
                        // run only when it is not intercepted.
                        if (!ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this@NewDailyActivity)) {
                            val bundle = Bundle()
                            // The product_type "1", "2" and "3" each open a different screen,
                            // under bundle keys "id", "product_id" and "extra_product_id". Any
                            // other value opens nothing.
                            if (TextUtils.equals("1", productType)) {
                                // 商品详情页
                                bundle.putString("id", this@NewDailyActivity.adapter?.data?.get(position)?.product_id)
                                startActivitySafely(ProductDetailLogicHelper.getInstance().getDetailActivityClass() as Class<out Activity>, bundle)
                            } else if (TextUtils.equals("2", productType)) {
                                // 配件列表页
                                bundle.putString("product_id", this@NewDailyActivity.adapter?.data?.get(position)?.product_id)
                                startActivitySafely(AccessoryShopActivity::class.java, bundle)
                            } else if (TextUtils.equals("3", productType)) {
                                // 配件详情页
                                bundle.putString("extra_product_id", this@NewDailyActivity.adapter?.data?.get(position)?.product_id)
                                startActivitySafely(NewAccessoryDetailActivity::class.java, bundle)
                            }
                        }
                        // The click is tracked whether or not a screen was opened. operation_index
                        // is one-based, so position 0 is sent as "1".
                        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                                .withClassId("page_id", NewDailyActivity::class.java)
                                .withString("goods_id", this@NewDailyActivity.adapter?.data?.get(position)?.product_id)
                                .withString("goods_name", this@NewDailyActivity.adapter?.data?.get(position)?.product_name)
                                .withString("business_type", "21")
                                .withString("is_promotion", "0")
                                .withString("operation_index", (position + 1).toString())
                                .withString("product_type", productType)
                                .track()

                    }
                }

            })
        }
        // Moves the title area and the back button below the status bar by its height. The cast
        // below requires the back button's parent to be a CoordinatorLayout.
        mFlTitleContainer?.setPadding(0, ScreenUtils.getStatusBarHeight(this@NewDailyActivity), 0, 0)
        val mLayoutParams = mIvBack?.layoutParams
        if (null != mLayoutParams) {
            (mLayoutParams as CoordinatorLayout.LayoutParams).setMargins(0, ScreenUtils.getStatusBarHeight(this@NewDailyActivity), 0, 0)
        }
        initEmptyView()

    }

    override fun getLayoutId(): Int {
        return R.layout.zlj_activity_new_daily
    }

    override fun initListener() {
        // Creating the presenter here is what lets fetchData in initRequest reach it.
        presenter = NewDailyPresenterImpl(this)
    }

    override fun initRequest() {
        bindClick(mIvBack, Consumer<Any> { finish() })
        mAppBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The status bar turns dark as soon as the app bar leaves its fully expanded
                // position (offset 0).
                StatusBarUtils.setDarkMode(this@NewDailyActivity, verticalOffset != 0)
            }
        })
        // The first load starts before the refresh listener is attached, so it always runs as
        // INIT.
        fetchData(DataReqType.INIT)
        mRlRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                fetchData(DataReqType.REFRESH)
            }

        })
    }

    override fun initView2() {
        // Starts with a light status bar to match the app bar's expanded position at offset 0.
        StatusBarUtils.setDarkMode(this@NewDailyActivity, false)
    }

    override fun onResume() {
        super.onResume()
        // Both trackers record a page entry on every resume, including each return from a detail
        // screen.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page").putPageClass("page_id", NewDailyActivity::class.java).send()
        SensorDataTracker.getInstance().newSensorData("enter_page").withClassId("page_id", NewDailyActivity::class.java).track()
    }

    override fun onCancelled(requestTag: Int) {

    }

    override fun onResponseSuccess(respInfo: RespInfo<*>?, requestTag: Int) {

    }

    override fun onRequestEnd(requestTag: Int) {
        // Only this page's own request tag reaches handleRequestFailure; other tags are ignored.
        if (requestTag == 348163) {
            handleRequestFailure()
        }
    }

    fun showErrorView() {
        mSvStatus?.apply {
            showError()
        }
    }

    override fun onResponseError(info: RespInfo<*>?, requestTag: Int) {
        if (requestTag == 348163) {
            handleRequestFailure()
        }
    }

    override fun setHasMore(hasMore: Boolean) {
        hasMoreData = hasMore
    }

    override fun showRecords(list: List<NewDailyInfoBean.DataBean.RecordBean>) {
        adapter?.setNewData(list)
    }

    // With no rows on screen, shows the error view. Otherwise it undoes the page step, so a failed
    // page 3 returns to 2 and the next MORE asks for 3 again.
    private fun handleRequestFailure() {
        if (BeanUtils.isEmpty(adapter?.data)) {
            showErrorView()
        } else {
            currentPage--
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, requestTag: Int) {
        if (requestTag == 348163) {
            handleRequestFailure()
        }
    }

    override fun onRequestStart(requestTag: Int) {
        if (requestTag == 348163) {
            // Closes the load-more footer. With hasMoreData false, loadMoreEnd shows the end state
            // and stops further load-more requests.
            if (hasMoreData) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
            // Only a pull-to-refresh opened the refresh indicator, so only that request type
            // closes it.
            if (reqType == DataReqType.REFRESH) mRlRefresh?.finishRefresh()
        }
    }

    override fun showBanner(banner: NewDailyInfoBean.DataBean.BannerBean) {
        val layoutParams = mIvBanner.layoutParams
        if (null != layoutParams) {
            // The banner height is the screen width divided by 1.7; for a 1080-pixel-wide screen,
            // 1080 / 1.7 = 635.29, which truncates to 635.
            layoutParams.height = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 1.7f).toInt()
            mIvBanner.layoutParams = layoutParams
        }
        mIvBanner.scaleType = ImageView.ScaleType.CENTER_CROP;
        ImageLoaderV4.getInstance().displayImage(this, banner.url, mIvBanner)

        mIvBanner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty click_url does nothing. The result of the intercept call is not used,
                // so there is no fallback screen.
                if (!TextUtils.isEmpty(banner.click_url))
                    ActivityUrlInterceptUtils.interceptActivityUrl(banner.click_url, this@NewDailyActivity)

            }
        })
    }

    override fun showTitle(title: String) {
        mTbTitle?.apply {
            this.setTitle(title)
        }
    }

    override fun showContentView() {
        mSvStatus?.apply {
            showContent()
        }
    }

    override fun showEmptyView() {
        // Used when the presenter finds no records, which shows the empty image and text set in
        // initEmptyView.
        mSvStatus?.apply { showEmpty() }
    }
}
