/*
 * Shows the screen for a failed order payment. It reads the order numbers and the order count from
 * the launching Intent, then asks the presenter for failure details under request tag 299009. The
 * answer fills a two-column recommendation list and the lease link. Each presenter callback acts
 * only on that tag and moves the status view between loading, content and error, and the retry
 * button reruns loadData. Both the title-bar back button and the system back button go through
 * navigateBack, and page entry and product clicks are reported to both trackers.
 */
package com.ralbenor.hdphone.mvp.view.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.activity.MyOrderActivity
import com.ralbenor.hdphone.mvp.contract.order.OrderPayFailContract
import com.ralbenor.hdphone.mvp.entity.order.OrderPayFailBean
import com.ralbenor.hdphone.mvp.presenter.order.OrderPayFailPresenterImpl
import com.ralbenor.hdphone.mvp.view.order.adapter.OrderPayFailRecommendAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.order_activity_pay_fail.*

@PageInfo(name = "订单支付失败", id = 10119)
class OrderPayFailActivity :
    BaseMvpActivity<OrderPayFailContract.IOrderPayFailPresenter>(),
    OrderPayFailContract.IOrderPayFailView {
    private var recommendAdapter: OrderPayFailRecommendAdapter? = null
    /**
     * 支付的订单数量，决定返回时跳转的页面
     */
    private var orderNum: Int = 0
    // Sent as m_order_no in the failure request; stays empty when the Intent lacks the extra.
    private var orderNo: String? = ""
    // Passed as order_no to the detail page when exactly one order was paid.
    private var origOrderNo: String? = ""
    // Replaced by lease_url on each successful answer, which may set it to null.
    private var leaseUrl: String? = ""

    // Picks the exit page from orderNum: 1 opens the order detail for origOrderNo with orderType
    // "0", 2 or more opens the order list with order_type "-1", and 0 or less opens nothing.
    private fun navigateBack() {
        if (orderNum > 0) {
            if (orderNum == 1) {
                //只有一个订单时进入订单详情页
                val bundle = Bundle()
                bundle.putString("order_no", origOrderNo)
                bundle.putString("orderType", "0")
                startActivitySafely(
                    NewOrderDetailActivity::class.java,
                    bundle
                )
            } else {
                //跳回订单列表页
                startActivityIfResolvable(
                    Intent(this, MyOrderActivity::class.java)
                        .putExtra("order_type", "-1")
                )
            }
        }
        // Runs in every case, so this page leaves the back stack whether or not a new page was
        // started.
        finish()
    }

    private fun initViews() {
        title_bar.setTitle("支付失败")
        title_bar.setBackRes(R.drawable.order_back_icon_normal)
        recommendAdapter = OrderPayFailRecommendAdapter()
        rv_container.adapter = recommendAdapter
        // Two vertical staggered columns, so products of different heights pack without row gaps.
        val mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_container.layoutManager = mLayoutManager
        rv_container.isNestedScrollingEnabled = false
    }

    // A field changes only when its extra is present. Without extra_order_num, orderNum stays 0
    // and navigateBack simply finishes.
    private fun readIntentExtras() {
        if (intent.hasExtra("extra_order_no")) {
            orderNo = intent.getStringExtra("extra_order_no")
        }
        if (intent.hasExtra("extra_orig_order_no")) {
            origOrderNo = intent.getStringExtra("extra_orig_order_no")
        }
        if (intent.hasExtra("extra_order_num")) {
            orderNum = intent.getIntExtra("extra_order_num", 0)
        }
    }

    private fun loadData() {
        // Without a presenter no request is sent, and retrying keeps showing the error state.
        if (presenter == null) {
            status_view.showError()
            return
        }
        status_view.showLoading()
        val params = HashMap<String, String>()
        // getStringExtra can yield null, so the parameter falls back to an empty string.
        params["m_order_no"] = StringUtils.emptyIfNull(orderNo)
        // The token is added only for a logged-in user.
        if (isLogin()) {
            params["token"] = getUserToken()
        }
        // Tag 299009 must match the checks in onResponseSuccess, onResponseError, onMergedSuccess
        // and onRequestEnd, or the answer is ignored.
        presenter?.requestPayFailInfo(params, 299009)
    }

    private fun initListeners() {
        title_bar.setOnTitleClickListener { type ->
            when (type) {
                TitleBar.ClickType.BACK -> navigateBack()
                else -> {
                }
            }
        }

        bindClick(
            tv_lease,
            Consumer<Any?> {
                // A null lease_url from the answer makes the lease button do nothing.
                if (leaseUrl != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(
                        leaseUrl,
                        this
                    )
                }
            })

        recommendAdapter?.setAdapterCallBackListener(
            IAdapterCallBackListener<Any?> { type, msg, data, view, position ->
                if (type == 1 && data is OrderPayFailBean.ProductItem) {
                    // Only click type 1 on a ProductItem is handled. The same click goes to both
                    // trackers with the adapter position as operation_index, then the lease detail
                    // page opens.
                    val property = ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_rent_detail")
                    property.putPageInfoOf(this::class.java)
                    property.putString("goods_id", data.product_id)
                    property.putString("goods_name", data.product_name)
                    property.putInt("operation_index", position)
                    property.send()

                    val sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    sensorData.withPageInfoClass(this::class.java)
                    sensorData.withString("goods_id", data.product_id)
                    sensorData.withString("goods_name", data.product_name)
                    sensorData.withString("business_type", "18")
                    sensorData.withInt("operation_index", position)
                    sensorData.withString("product_type", "4")
                    sensorData.trackClick()


                    val bundle = Bundle()
                    bundle.putString("product_id", data.product_id)
                    // The detail route receives product_id and product_name as strings.
                    val router = ZLJRouter.getInstance()
                        .build("/lease/commodity/detail")
                    router.withString("product_id", data.product_id)
                    router.withString("product_name", data.product_name)
                    router.navigate()
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.order_activity_pay_fail
    }


    private fun initStatusView() {
        // The holder wraps nsv_content, so loading and error states replace the scrolling content,
        // and retry calls loadData again.
        val holder = StatusViewHolder(this, nsv_content)
        status_view.attachHolder(holder, false)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                loadData()
            }
        })
    }

    override fun initListener() {
        // The presenter is created here, and loadData's null check depends on this having run
        // before the request.
        presenter = OrderPayFailPresenterImpl(this)
    }

    // Order matters: the extras must be read before loadData builds its params, and initViews must
    // create recommendAdapter before initListeners attaches the callback to it. Runs once the
    // presenter is bound.
    override fun initRequest() {
        readIntentExtras()
        initViews()
        initListeners()
        loadData()
    }

    // Sets up the status view that loadData and every callback drive.
    override fun initView2() {
        StatusBarUtils.setStatusBar(this)
        initStatusView()
    }

    override fun initData2() {
    }

    // super finishes the page, then navigateBack may still start the order detail or order list
    // before calling finish again.
    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back from a product detail page reports another page
        // entry.
        val property = ZLJDataTracker.getInstance().newDataProperty(this, "enter_pay_fail_page")
        property.putPageInfoOf(OrderPayFailActivity::class.java)
        property.send()

        val sensorData = SensorDataTracker.getInstance().newSensorData("enter_page")
        sensorData.withPageInfoClass(OrderPayFailActivity::class.java)
        sensorData.track()
    }

    // For this page's tag, shows the network-unreachable toast and the error state.
    override fun onRequestEnd(reqTag: Int) {
        if (reqTag == 299009) {
            showToastById(R.string.network_unreachable)
            status_view.showError()
        }
    }

    override fun onCancelled(reqTag: Int) {

    }

    override fun onRequestStart(reqTag: Int) {

    }

    // Shows content even when the answer has no data, which leaves the list and lease link
    // unchanged.
    private fun bindData(respInfo: RespInfo<*>?) {
        val respBean = parseResponseData<OrderPayFailBean>(respInfo)
        status_view.showContent()
        val data = respBean?.data
        if (data != null) {
            leaseUrl = data.lease_url
            // Only the string "0" hides tv_xiaohua; any other value, including null, shows it.
            if ("0" == data.display_floret) {
                tv_xiaohua.visibility = View.GONE
            } else {
                tv_xiaohua.visibility = View.VISIBLE
            }
            // Null entries are dropped, so the adapter never gets a null product. A null
            // product_list passes null to setNewData.
            recommendAdapter?.setNewData(data.product_list?.mapNotNull { it })
        }
    }

    override fun onResponseError(respInfo: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 299009) {
            status_view.showError()
        }
    }

    // Only a successful answer to this page's request is bound.
    override fun onResponseSuccess(respInfo: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 299009) {
            bindData(respInfo)
        }
    }

    // An answer that carries no data (PresenterHelper reports it here) shows the error state.
    override fun onMergedSuccess(respInfo: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 299009) {
            status_view.showError()
        }
    }
}
