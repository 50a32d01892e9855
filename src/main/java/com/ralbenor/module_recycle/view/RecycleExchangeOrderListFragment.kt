/*
 * Shows a paged list of exchange orders with pull-to-refresh, load-more and a status view, and
 * turns each order's action buttons into navigation, payment, cancellation or tracking calls.
 * Paging goes through requestPage, which always sends request type 196671; the results come back
 * through onSuccess, onFailed and onError, which branch on the same request-type numbers.
 * curOrderItem records the item whose button was last tapped. The cancel-result handler, the
 * give-up dialog and the payment-event handlers read it later, so their effect depends on that
 * most recent tap. Bus events with the listed codes reload the list.
 */
package com.ralbenor.module_recycle.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleExchangeOrderListAdapter
import com.ralbenor.module_recycle.bean.entity.ButtonItem
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeOrderItem
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeOrderListResp
import com.ralbenor.module_recycle.common.BaseListFragment
import com.ralbenor.module_recycle.common.ExchangeOrderhelper
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleExchangeOrderListContract.IRecycleExchangeOrderListPresenter
import com.ralbenor.module_recycle.contract.RecycleExchangeOrderListContract.IRecycleExchangeOrderListView
import com.ralbenor.module_recycle.dialog.RecycleGiveupDialog
import com.ralbenor.module_recycle.presenter.RecycleExchangeOrderListPresenterImpl
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.setRefreshStyle
import kotlinx.android.synthetic.main.recycle_exchange_order_frag.*

class RecycleExchangeOrderListFragment : BaseListFragment<IRecycleExchangeOrderListPresenter>(),
    IRecycleExchangeOrderListView {
    // Holds the latest list response, kept so refreshOrderList can read its list and has_more_page
    // after each page arrives.
    private var orderListResp: RecycleExchangeOrderListResp? = null
    // Set on every button tap in handleOrderButton and never cleared, so later callbacks act on
    // the last tapped item even after the list reloads.
    private var curOrderItem: RecycleExchangeOrderItem? = null
    // Filled only by a successful 196672 response; showGiveupDialog opens the dialog only when
    // this is non-empty.
    private val giveupReasons: MutableList<String> = ArrayList()

    override fun initView4() {
        presenter = RecycleExchangeOrderListPresenterImpl(activity)
    }

    override fun showEmptyView() {
        exchange_status_view?.showEmpty()
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_exchange_order_frag
    }

    override fun bindData() {
        // Starts with no data; rows are added later through onDataLoaded.
        adapter = RecycleExchangeOrderListAdapter(null)
        exchange_recycle?.apply {
            adapter = this@RecycleExchangeOrderListFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
        // Scrolling to the end asks for more with loadData(2); pull-to-refresh uses 3 and the
        // first load and retry use 1.
        adapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener { loadData(2) },
            exchange_recycle
        )
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as RecycleExchangeOrderItem
                // A missing order number becomes an empty string for navigation, but tracking
                // below gets the raw nullable value.
                val reNo = item.old_goods_data?.re_order_no
                ExchangeOrderhelper.goOrderDetail(activity, reNo ?: "", item.bind_new_order_type)
                val newOrderNo = item.new_goods_data?.order_no
                ExchangeOrderhelper.trackExchangeNewOrder(activity, reNo, newOrderNo)
            }
        adapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                val btnTag = view.tag
                // Buttons carry their ButtonItem in the view tag; a child view with no tag is
                // ignored silently, and any other tag only shows a toast.
                if (btnTag != null) {
                    if (btnTag is ButtonItem) {
                        handleOrderButton(
                            btnTag,
                            adapter.getItem(position) as RecycleExchangeOrderItem,
                            position
                        )
                    } else showToast("未知view点击")
                }
            }
        ExchangeOrderhelper.loadOrderList(userToken, presenter)
    }

    /**
     * 根据按钮类型执行具体操作
     */
    private fun handleOrderButton(
        btnItem: ButtonItem, item: RecycleExchangeOrderItem?,
        position: Int
    ) {
        curOrderItem = item
        // 根据按钮id进行操作
        val reNo = item?.old_goods_data?.re_order_no ?: ""
        // The checks below run top to bottom and the first match wins; an id matching none of the
        // helper types falls through to the order detail at the end.
        val btnId: String = btnItem.button_id ?: ""
        if (btnId == ExchangeOrderhelper.getTypeOne()) {
            val url = btnItem.url
            // With no URL the tap does nothing, not even tracking.
            if (!url.isNullOrEmpty()) {
                ExchangeOrderhelper.goQa(url, activity)
                ExchangeOrderhelper.trackNextOrder(activity)
            }
        }
        //不卖了
        else if (btnId == ExchangeOrderhelper.getTypeTwo()) {
            showGiveupDialog()
        }
        else if (btnId == ExchangeOrderhelper.getTypeThree()) {
            // Example: bind_new_order_type "2" opens the order detail; any other value, including
            // null, opens the pay dialog for the new-goods order.
            if ("2" == curOrderItem?.bind_new_order_type)
                ExchangeOrderhelper.goOrderDetail(
                    activity,
                    reNo,
                    curOrderItem?.bind_new_order_type
                )
            else {
                // activity is cast without a check, so this branch throws if the fragment sits in
                // an activity that is not a Base2Activity.
                ExchangeOrderhelper
                    .showPayDialog(
                        activity as Base2Activity,
                        curOrderItem?.new_goods_data?.order_no ?: "",
                        "10169",
                        "2"
                    )
                ExchangeOrderhelper.trackPayNow(
                    activity,
                    curOrderItem?.new_goods_data?.order_no
                )
            }
        }
        else if (btnId == ExchangeOrderhelper.getTypeFour()) {
            ExchangeOrderhelper.goPayType(activity, reNo)
            ExchangeOrderhelper.trackModifyPayment(activity, curOrderItem?.old_goods_data?.re_order_no)
        }
        else if (btnId == ExchangeOrderhelper.getTypeFive() || btnId == ExchangeOrderhelper.getTypeSix() || btnId == ExchangeOrderhelper.getTypeSeven() || btnId == ExchangeOrderhelper.getTypeEight()) {
            ExchangeOrderhelper.goOrderDetail(activity, reNo, curOrderItem?.bind_new_order_type)
            ExchangeOrderhelper.trackGoConfirm(activity, curOrderItem?.old_goods_data?.re_order_no)
        }
        else if (btnId == ExchangeOrderhelper.getTypeNine() || btnId == ExchangeOrderhelper.getTypeTen()) {
            ExchangeOrderhelper.goSelfSend(activity, reNo)
            ExchangeOrderhelper.trackFillLogisticsNo(activity, curOrderItem?.old_goods_data?.re_order_no)
        }
        else if (btnId == ExchangeOrderhelper.getTypeEleven()) {
            val btnUrl = btnItem.url
            ExchangeOrderhelper.openUrl(activity, btnUrl ?: "")
            ExchangeOrderhelper.trackContactService(activity)
        }
        else if (btnId == ExchangeOrderhelper.getTypeTwelve()) {
            // The outcome comes back as request type 196669, whose success reloads the list with
            // loadData(3).
            ExchangeOrderhelper.loadCancelOrder(reNo, userToken, presenter)
            ExchangeOrderhelper.trackCancelReturn(activity, curOrderItem?.old_goods_data?.re_order_no)
        }
        else if (btnId == ExchangeOrderhelper.getTypeThirteen() || btnId == ExchangeOrderhelper.getTypeFourteen()) {
            RecycleHelper.jumpToUrl(activity, btnItem.url)
        } else {
            ExchangeOrderhelper.goOrderDetail(activity, reNo, curOrderItem?.bind_new_order_type)
        }
    }

    override fun bindEvent() {
        exchange_refresh
            .apply {
                setOnRefreshListener {
                    // Refresh reloads with loadData(3), the same call used after a cancel succeeds
                    // and for most bus events.
                    loadData(3)
                }
                setRefreshStyle(
                    this@apply,
                    activity
                )
                // Runs once the listener and style are set, so the first load happens as soon as
                // events are bound.
                loadData(1)
            }
    }

    companion object {
        fun newInstance(): RecycleExchangeOrderListFragment {
            return RecycleExchangeOrderListFragment()
        }
    }

    override fun onRequestStart(reqType: Int) {}
    override fun onSuccess(respInfo: RespInfo<out Any?>?, reqType: Int) {
        // Every response type stops the refresh spinner, not only the list request.
        exchange_refresh?.isRefreshing = false
        when (reqType) {
            196669 -> {
                loadData(3)
            }
            196671 -> {
                // A null body stores null here; refreshOrderList then passes a null list to
                // onDataLoaded.
                orderListResp = respInfo?.data as RecycleExchangeOrderListResp?
                refreshOrderList()
            }
            196672 -> {
                (respInfo?.data as RecycleCancelOrderBean?)
                    ?.data?.let {
                    // Reasons are replaced on each successful 196672 response, so entries held
                    // earlier are not repeated.
                    giveupReasons.clear()
                    giveupReasons.addAll(it.map { item ->
                        item.reason_text
                    })
                }
            }
            196673 -> {
                // Tracking reads curOrderItem, so it reports the item whose button was tapped
                // last; that is only the cancelled order if no other button was tapped before this
                // response arrived.
                loadData(3)
                ExchangeOrderhelper.trackCancelOrder(
                    activity,
                    curOrderItem?.new_goods_data?.order_no,
                    null,
                    null
                )
                ExchangeOrderhelper.trackCancelRecycleOrder(activity, curOrderItem?.old_goods_data?.re_order_no)
            }
        }
    }

    override fun onFailed(respInfo: RespInfo<out Any?>?, reqType: Int) {
        // Only the list request (196671) switches the status view to its error page; the other
        // request types just show a message.
        exchange_refresh?.setRefreshing(false)
        when (reqType) {
            196669 -> showResponseError(respInfo, "取消退回失败")
            196671 -> {
                showResponseError(respInfo, "请求列表失败")
                exchange_status_view?.showError()
            }
            196672 -> showResponseError(respInfo, "请求原因列表失败")
            196673 -> showResponseError(respInfo, "取消订单失败")
        }
    }

    override fun onError(respInfo: RespInfo<out Any?>?, reqType: Int) {
        exchange_refresh?.isRefreshing = false
        // Mirrors onFailed but shows the raw message instead of the response error.
        when (reqType) {
            196669 -> showRawMessage(respInfo, "取消退回错误")
            196671 -> {
                showRawMessage(respInfo, "请求列表错误")
                exchange_status_view?.showError()
            }
            196672 -> showRawMessage(respInfo, "请求原因列表错误")
            196673 -> showRawMessage(respInfo, "取消订单错误")
        }
    }

    override fun onCancel(reqType: Int) {}
    override fun onFinish(reqType: Int) {}
    fun shouldLoadOnStart(): Boolean = true
    // reqType is not forwarded; the page request always uses 196671 so onSuccess routes it to
    // refreshOrderList.
    override fun requestPage(reqType: Int, pageNo: Int, pageSize: Int) {
        // Without a presenter no request is sent and the empty view is shown instead.
        if (presenter == null) {
            exchange_status_view
                .showEmpty()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["token"] = userToken
        // The page number is sent as text, for example pageNo 2 becomes "2".
        params["page"] = "$pageNo"
        (presenter as IRecycleExchangeOrderListPresenter).loadExchangeOrderList(
            params,
            196671
        )
    }

    private fun refreshOrderList() {
        // The content view is shown only for a non-empty list; an empty page leaves the status
        // view as it was.
        orderListResp?.data?.list?.let {
            if (it.isNotEmpty())
                exchange_status_view?.showContent()
        }
        // Example: "0" ends load-more; "1" or a missing value leaves it enabled, because null ==
        // "0" is false.
        if (orderListResp?.data?.has_more_page == "0")
            finishLoadMore()
        onDataLoaded(orderListResp?.data?.list)
    }

    override fun initView3(rootView: View) {
        initStatusView()
    }

    private fun initStatusView() {
        // The status view wraps the refresh layout and uses the module's own empty layout instead
        // of the default one.
        val statusViewHolder =
            StatusViewHolder(activity, exchange_refresh).apply {
                emptyView = View.inflate(activity, R.layout.recycle_exchange_order_list_empty, null)
            }
        exchange_status_view?.setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object :
            StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                // Retry shows the loading state first, then repeats the initial load with
                // loadData(1).
                exchange_status_view.showLoading()
                loadData(1)
            }
        })
    }

    override fun initArguments(arguments: Bundle) {}

    /**
     * 跳转支付结果页面
     */
    private fun openPayResultPage() {
        // Does nothing when no button has been tapped yet; otherwise it opens the pay_result_url
        // of the last tapped item in the web browser route.
        curOrderItem?.let {
            ZLJRouter.getInstance().build("/common/web/browser")
                .withString("extra_url", it.pay_result_url).navigateFrom(activity)
        }
    }

    /**
     * 获取不卖原因集合
     */
    fun getGiveupReasons(): List<String> {
        // Returns the live list itself, so later 196672 responses change what earlier callers see.
        return giveupReasons
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 展示不卖提示弹窗
     */
    private fun showGiveupDialog() {
        // If no reasons are held yet, the tap calls the same helper bindData uses instead of
        // opening the dialog, so the dialog can only appear on a later tap.
        if (BeanUtils.isEmpty(giveupReasons)) {
            ExchangeOrderhelper.loadOrderList(userToken, presenter)
        } else {
            RecycleGiveupDialog(
                activity,
                giveupReasons,
                "不卖原因"
            ).apply {
                setOnGoClickListener(object :
                    RecycleGiveupDialog.OnGoClickListener {
                    override fun onConfirm(view: View, giveupPosition: Int) {
                        // The position from the dialog indexes straight into the current reasons
                        // list, so it must be within that list's range.
                        val giveupReason = getGiveupReasons()[giveupPosition]
                        // The order number comes from curOrderItem, the item whose give-up button
                        // opened this dialog, unless another button was tapped meanwhile.
                        ExchangeOrderhelper.cancelOrder(
                            userToken,
                            userId,
                            curOrderItem?.old_goods_data?.re_order_no ?: "",
                            giveupReason,
                            presenter
                        )
                    }

                    override fun onCancel(view: View) {
                    }
                })
                show()
            }
        }
    }

    override fun onReceivedEvent(rxBusEvent: RxBusEvent) {
        super.onReceivedEvent(rxBusEvent)
        when (rxBusEvent?.code) {
            // Each of these codes only reloads the list; the codes are matched as they stand.
            86019, 86020, 86021, 86022, 86025, 86028 ->
                loadData(3)
            151555 -> {
                // Acts only while the order list activity is on top, so an instance of this
                // fragment that is not in the front activity ignores the payment event.
                if (ActivityUtils.getTopActivity() is RecycleExchangeOrderListActivity) {
                    loadData(3)
                    ExchangeOrderhelper.trackPayOrder(activity, curOrderItem?.new_goods_data?.order_no)
                    ExchangeOrderhelper.trackPayOrderDetail(activity, curOrderItem?.new_goods_data?.order_no)
                    openPayResultPage()
                }
            }
            // Opens the pay result page without reloading or tracking, and only while the list
            // activity is on top.
            151557 -> if (ActivityUtils.getTopActivity() is RecycleExchangeOrderListActivity) {
                openPayResultPage()
            }
            else -> {}
        }
    }
}
