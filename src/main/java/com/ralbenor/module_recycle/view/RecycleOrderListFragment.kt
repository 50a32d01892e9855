/*
 * Shows one status category of recycle orders as a paged, pull-to-refresh list and routes each
 * order's buttons to detail screens, web pages, phone dialing or the cancel flow. Views are bound
 * in initView3 and wired in initView4, and bindData starts the first page load plus a fetch of
 * cancel reasons through the presenter. Results come back through the view callbacks keyed by
 * request tag: 196615 for the list, 196617 for cancel reasons and 196618 for a cancel submission.
 * The fields page, hasMore, isRefresh and loadMode link the refresh layout's gestures to how each
 * list response is merged into orderList.
 */
package com.ralbenor.module_recycle.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import io.reactivex.functions.Consumer
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.PhoneUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderListAdapter
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderListBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderListContract
import com.ralbenor.module_recycle.dialog.FQLCancelDialog
import com.ralbenor.module_recycle.dialog.RecycleCancelDialog
import com.ralbenor.module_recycle.dialog.RecycleCreditOrderCanelDialog
import com.ralbenor.module_recycle.presenter.RecycleOrderListPresenterImpl
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import java.util.LinkedList
import java.util.Queue

/**
 * Acts as the view for RecycleOrderListPresenterImpl. Requests go out through presenter, and their
 * outcomes return through onSuccess, onFailed, onError, onNetworkUnreachable, onCancel and
 * onFinish with the tag that was passed in.
 */
class RecycleOrderListFragment : BaseRecycleFragment<RecycleOrderListPresenterImpl>(), RecycleOrderListContract.IRecycleOrderListView {

    /**
     * Status filter read from the "order_type" argument and sent as status_type on each list
     * request; it is null if the argument is missing.
     */
    private var orderType: String? = null
    // The request id of the list load still running, 0 before the first one.
    private var mReqId = 0
    private var orderListAdapter: RecycleOrderListAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var statusView: StatusView? = null
    private var refreshLayout: TwinklingRefreshLayout? = null
    /**
     * True while the pending list response should replace the current items rather than be
     * appended; refreshFromStart sets it and loadMore clears it.
     */
    private var isRefresh: Boolean = false
    /**
     * Reason texts for the cancel dialog, filled from the tag 196617 response; while this is null
     * or empty, a cancel attempt only refetches it.
     */
    private var cancelReasonList: MutableList<String>? = null
    /**
     * Customer service page taken from the latest list response and opened by the tag-15 button.
     */
    private var qaUrl: String? = null
    /**
     * Order numbers of submitted cancellations in submission order; each successful cancel
     * response polls the oldest one to attach it to the tracking events.
     */
    private val cancelQueue: Queue<String> = LinkedList()
    /**
     * Selects which refresh-layout indicator onFinish closes for the list request: 0 for refresh
     * or the initial load, 1 for load-more.
     */
    private var loadMode = 0

    companion object {

        /**
         * Builds the fragment with the status filter stored in its arguments under "order_type",
         * where initArguments later reads it.
         */
        fun newInstance(order_type: String?): RecycleOrderListFragment {
            val args = Bundle()
            args.putString("order_type", order_type)
            val fragment = RecycleOrderListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 1-based page number sent with the list request; refreshFromStart resets it to 1 and loadMore
     * increments it.
     */
    private var page = 1
    /**
     * Whether the last page looked full: a response with at least 5 orders sets it true, and fewer
     * sets it false, which stops further load-more requests.
     */
    private var hasMore = true

    /**
     * Items shown by the adapter; only a refresh response clears it, and each successful page
     * grows it.
     */
    private val orderList: MutableList<RecycleOrderListBean.OrderListBean> = mutableListOf()

    /**
     * 获取跳转ERP的相关参数
     */
    private var jumpErpBean: RecycleOrderListBean.JumpErpBean? = null

    /**
     * Reads from the fragment's own arguments, so the order_type given to newInstance is what the
     * list filters on.
     */
    override fun initArguments(args: Bundle) {
        arguments?.apply {
            orderType = getString("order_type")
        }
    }

    /**
     * setupStatusView needs recyclerView already found by initView3, because it dereferences it
     * with !!.
     */
    override fun initView4() {
        setupStatusView()
        setupRefreshLayout()
        setupRecyclerView()
        // In this code the other-orders entry only shows a toast.
        bindClickListener(otherOrdersLayout, Consumer<Any> { showToast("特色回收订单") })
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        // The decoration is added only when none exists, so a repeated setup does not stack
        // offsets. Each item gets 12dp below and on both sides, and none on top.
        if (recyclerView?.itemDecorationCount == 0) {
            recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = Dimen2Utils.dpToPx(this@RecycleOrderListFragment.activity, 12f)
                    outRect.left = Dimen2Utils.dpToPx(this@RecycleOrderListFragment.activity, 12f)
                    outRect.right = Dimen2Utils.dpToPx(this@RecycleOrderListFragment.activity, 12f)
                }
            })
        }
        val itemAnimator = recyclerView?.itemAnimator
        // Turning off change animations stops rows from cross-fading when notifyItemRangeChanged
        // runs after a page arrives.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // Built with orderList; onSuccess changes orderList and then sends range notifications to
        // this adapter.
        orderListAdapter = RecycleOrderListAdapter(R.layout.recycle_order_list_item, orderList)
        recyclerView?.adapter = orderListAdapter
        orderListAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Orders with order_type "6" always go to their request_url and do nothing if it
                // is null; other orders use the url when it is non-empty and the native detail
                // screen otherwise.
                if (BeanUtils.containIndex(orderList, position)) {
                    val orderListBean = orderList[position]
                    val isQiangu = orderListBean.order_type == "6"
                    if (isQiangu) {
                        openRequestUrl(position)
                    } else {
                        openOrderDetailOrUrl(position)
                    }
                }
            }
        }
        orderListAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    // Only the two right-hand buttons are routed. The action that runs depends on
                    // the tag stored on the button view, not on the button id.
                    R.id.tv_one_right,
                    R.id.tv_two_right -> {
                        handleItemButton(view, position)
                    }
                }
            }
        })
    }

    private fun callSmQualityPhone(position: Int) {
        val orderListBean = orderList.getOrNull(position)
        // Does nothing when the position is out of range or the order has no sm_quality_phone.
        orderListBean?.sm_quality_phone?.run {
            PhoneUtils.dial(this)
        }
    }

    private fun handleItemButton(view: View, position: Int) {
        if (!BeanUtils.isEmpty(orderList) && BeanUtils.containIndex(orderList, position)) {
            val itemData = orderList[position]
            val tag = itemData.order_status
            val reorderNo = itemData.re_order_no ?: ""
            // order_status is parsed as an integer, and only statuses 1 through 10 allow a button
            // action. A missing re_order_no has already become an empty string for the handlers
            // that take it.
            when (StringUtils.toInt(tag)) {
                in 1..10 -> {
                    handleStatusAction(view, position, reorderNo)
                }
            }
        }
    }

    private fun handleStatusAction(view: View, position: Int, reorderNo: String) {
        // A view without a tag_recycle_order_status tag does nothing. A tag that is not an Int
        // maps to -1, which matches no branch.
        val tag = view.getTag(R.id.tag_recycle_order_status) ?: return
        val buttonTag = if (tag is Int) tag else -1
        Logger2.debug(this@RecycleOrderListFragment.tag, "view tag is $buttonTag")
        // 按钮的 tag 值决定点击后的操作
        when (buttonTag) {
            // Cancel: an order with pay_score_info and non-empty cancel_tips first gets a
            // confirmation dialog whose cancel button continues to cancelOrderAt. Any other order
            // goes to cancelOrderAt at once.
            11 -> {
                val reclaimInfo = orderList.getOrNull(position)
                val payScoreInfo = reclaimInfo?.pay_score_info
                if (payScoreInfo != null) {
                    val cancel_tips = payScoreInfo.cancel_tips
                    if (cancel_tips.isNullOrEmpty()) {
                        cancelOrderAt(position)
                        return
                    }
                    var dialog = RecycleCreditOrderCanelDialog(activity, cancel_tips)
                    dialog.setOnButtonClickListener(object : RecycleCreditOrderCanelDialog.OnButtonClickListener {
                        // A misclick only records a tracking event and leaves the order as it is.
                        override fun onMisclick() {
                            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(activity::class.java)
                                    .withObject("operation_area","10018.2")
                                    .withObject("operation_module", "点错了")
                                    .withObject("rec_order_no", orderList.getOrNull(position)?.re_order_no)
                                    .track()
                        }

                        override fun onCancelOrder() {
                            cancelOrderAt(position)
                            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(activity::class.java)
                                    .withObject("operation_area","10018.2")
                                    .withObject("operation_module", "取消订单")
                                    .withObject("rec_order_no", orderList.getOrNull(position)?.re_order_no)
                                    .track()
                        }

                    })
                    dialog.show()
                } else cancelOrderAt(position)
            }

            // 12 and 19 behave the same: request_url if present, else the native detail screen.
            12 -> {
                openOrderDetailOrUrl(position)
                trackOperationClick(view, position)
            }

            19 -> {
                openOrderDetailOrUrl(position)
                trackOperationClick(view, position)
            }

            // Opens the native detail directly with reorderNo, even when the order has a
            // request_url.
            20 -> {
                openOrderDetailByNo(reorderNo)
                trackOperationClick(view, position)
            }

            16 -> {
                // Passes gujia_key, not re_order_no, under the extra_re_order_no key.
                openGatheringWay(position)
                trackOperationClick(view, position)
            }

            13 -> {
                openQualityReport(position)
                trackOperationClick(view, position)
            }

            14 -> {
                openLogisticsProgress(position)
                trackOperationClick(view, position)
            }

            10 ->  {

                // openSelfSendDetail indexes orderList without its own bounds check and depends on
                // the check made in handleItemButton. Both tracking calls below are skipped when
                // the activity is gone.
                openSelfSendDetail(position)
                /*自助寄出埋点*/
                if (BeanUtils.containIndex(orderList, position) && activity != null){
                    ZLJDataTracker.getInstance().newDataProperty(activity, "click_ship")
                            .putPageInfoOf(activity::class.java)
                            .putString( "rec_order_id", orderList[position].re_order_no)
                            .send()
                    trackOperationClick(view, position)
                }
            }

            18 -> {
                openSalesReturnAddress(reorderNo)
                trackOperationClick(view, position)
            }

            15 -> {
                // Opens qaUrl from the latest list response and tracks the button's text as the
                // module.
                openQa()
                if (BeanUtils.containIndex(orderList, position)){
                    var viewTitle: String? = null
                    if (view is TextView) {
                        viewTitle = view.text.toString()
                    }
                    SensorDataTracker.getInstance().newSensorData("click_online_customer_service").withPageInfoClass(activity::class.java)
                            .withObject("rec_order_id",orderList[position].re_order_no)
                            .withObject("operation_module",viewTitle)
                            .track()
                }
            }

            17 -> {
                val data = orderList.getOrNull(position)
                // Recycle again: falls back to RecClassifyActivity when the order has no
                // classify_jump_url.
                if (TextUtils.isEmpty(data?.classify_jump_url))
                    startActivityIfResolvable(Intent(activity, RecClassifyActivity::class.java))
                else {
                    RecycleHelper.jumpToUrl(activity, orderList.getOrNull(position)?.classify_jump_url)
                }
                //回收订单列表页“再次回收”
                if(activity != null && BeanUtils.containIndex(orderList, position)){
                    ZLJDataTracker.getInstance().newDataProperty(activity, "click_enq_again")
                            .putPageClass("page_id", activity::class.java)
                            .putString( "rec_order_id", orderList[position].re_order_no)
                            .send()
                    trackOperationClick(view, position)
                }
            }
            26 -> {
                    // Tracks before jumping, and skips the jump when modify_order_url is null.
                    trackOperationClick(view, position)
                val reclaimInfo = orderList.getOrNull(position)
                val jumpUrl = reclaimInfo?.modify_order_url
                if (jumpUrl != null) {
                    RecycleHelper.jumpToUrl(activity, jumpUrl)
                }
            }
            21 -> {
                // Uses jumpErpBean from the latest list response, which is null until one arrives.
                openErpJump()
                trackOperationClick(view, position)
            }
            23 -> {
                openRequestUrl(position)
                trackOperationClick(view, position)
            }
            24 -> {
                callSmQualityPhone(position)
                trackOperationClick(view, position)
            }
            25 -> {
                openRequestUrl(position)
                trackOperationClick(view, position)
            }
        }
    }

    private fun openSelfSendDetail(position: Int) {
        val orderNo = orderList[position]?.re_order_no
        val bundle = Bundle().apply {
            putString("extra_re_order_no", orderNo)
        }
        startActivityIfResolvable(Intent(activity, RecycleSelfSendActivity::class.java).putExtras(bundle))
    }

    /**
     * Records a click_app event with the order number and the button's text. A button that is not
     * a TextView reports a null module, and nothing is sent for an out-of-range position or a
     * missing activity.
     */
    private fun trackOperationClick(view: View, position: Int) {
        if (BeanUtils.containIndex(orderList, position) && activity != null) {
            var viewTitle: String? = null
            if (view is TextView) {
                viewTitle = view.text.toString()
            }
            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(activity::class.java)
                    .withObject("rec_order_no",orderList[position]?.re_order_no)
                    .withObject("operation_module", viewTitle)
                    .track()
        }

    }

    /**
     * Binds views from the inflated layout. These fields stay null until this runs; the other
     * setup code uses safe calls on them, except setupStatusView.
     */
    override fun initView3(createView: View) {
        refreshLayout = createView.findViewById(R.id.trl_refresh)
        recyclerView = createView.findViewById(R.id.recyclerView)
        statusView = createView.findViewById(R.id.statusView)
        otherOrdersLayout = createView.findViewById(R.id.rl_other_orders)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_fragment_order_list
    }


    override fun initData3(savedInstanceState: Bundle?) {

        presenter = RecycleOrderListPresenterImpl(activity)
    }

    override fun bindEvent() {
    }

    /**
     * Shows the loading state, then loads page 1 and the cancel reasons.
     */
    override fun bindData() {
        statusView?.showLoading()
        loadInitialData()
    }


    private fun requestOrderList() {
        // Ignores the call while the previous list request is still running, so a quick refresh or
        // load-more does not send a duplicate. The page and mode flags set by the caller keep
        // their new values.
        if (isRequestRunning(mReqId)) {
            Logger2.debug(tag, "getOrderListData reqid is hasRunning")
            return
        }

        val reqMap: MutableMap<String, String?> = hashMapOf()
        // Token and user id are only sent for a logged-in user; page and status_type are always
        // sent.
        if (isLogin()) {
            reqMap["token"] = getUserToken()
            reqMap["user_id"] = getUserId()
        }
        reqMap["page"] = page.toString()
        reqMap["status_type"] = orderType
        presenter?.let {
            // The returned id is kept so the next call can check whether this request is still
            // running. The tag 196615 is how the callbacks recognize the list response.
            mReqId = it.getRecycleOrderDetail(reqMap, 196615)
        }
    }

    private fun loadInitialData() {
        reloadFromStart()
        requestCancelReasons()
    }

    internal fun requestCancelReasons() {
        // The reasons come back under tag 196617 and replace cancelReasonList in onSuccess.
        presenter?.getRecycleOrderStatusCount(196617)
    }

    private fun openOrderDetailOrUrl(position: Int) {
        if (BeanUtils.containIndex(orderList, position)) {
            val itemData = orderList[position]
            // A non-empty request_url takes priority over RecycleOrderDetailActivity, which
            // receives the order number and this list as its source page.
            if (!TextUtils.isEmpty(itemData.request_url)) {
                RecycleHelper.jumpToUrl(activity, orderList[position].request_url)
            } else {
                val bundle = Bundle()
                bundle.apply {
                    putString("extra_re_order_no", orderList[position].re_order_no)
                    putString(RecycleConstant.extraFromSourcePageKey, "recycle_order_list")
                }
                startActivityIfResolvable(Intent(activity, RecycleOrderDetailActivity::class.java).putExtras(bundle));
            }

        }

    }

    private fun openErpJump() {
        RecycleHelper.jumpToUrl(activity, jumpErpBean?.jump_url)
    }

    private fun openRequestUrl(position: Int) {
        val orderListBean = orderList.getOrNull(position)
        // Does nothing when the position is out of range or the order has no request_url.
        if (orderListBean?.request_url != null) {
            RecycleHelper.jumpToUrl(activity, orderListBean.request_url)
        }
    }

    /**
     * Unlike openOrderDetailOrUrl, this takes the order number directly and never checks
     * request_url.
     */
    private fun openOrderDetailByNo(reorderNo: String?) {
        val bundle = Bundle()
        bundle.apply {
            putString("extra_re_order_no", reorderNo)
            putString(RecycleConstant.extraFromSourcePageKey, "recycle_order_list")
        }
        startActivityIfResolvable(Intent(activity, RecycleOrderDetailActivity::class.java).putExtras(bundle));
    }


    private fun openGatheringWay(position: Int) {
        if (BeanUtils.containIndex(orderList, position)) {
            val itemData = orderList[position]
            val bundle = Bundle()
            bundle.apply {
                putString("extra_re_order_no", itemData.gujia_key)
            }
            startActivityIfResolvable(Intent(activity, RecycleGatheringWayActivityNew::class.java).putExtras(bundle));
        }
    }

    private fun openLogisticsProgress(position: Int) {
        if (BeanUtils.containIndex(orderList, position)) {
            val itemData = orderList[position]
            val bundle = Bundle()
            bundle.apply {
                putString("extra_re_order_no", itemData.re_order_no)
            }
            startActivityIfResolvable(Intent(activity, RecycleLogisticsProgressActivity::class.java).putExtras(bundle));
        }
    }

    private fun openSalesReturnAddress(reOrderNo: String?) {
        val bundle = Bundle()
        bundle.apply {
            putString("extra_re_order_no", reOrderNo)
        }
        startActivityIfResolvable(Intent(activity, SalesReturnAddressActivity::class.java).putExtras(bundle))
    }

    override fun onError(resultInfo: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // For a list error, the no-network state covers the list only if nothing is loaded
            // yet, so items already shown stay visible. A cancel error only shows the message.
            196615 -> {
                if (orderList.size == 0)
                    statusView?.showNoNetwork()
                showDefaultError(resultInfo)
            }
            196618 -> {
                showDefaultError(resultInfo)
            }
        }
    }

    override fun onFailed(resultInfo: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196615 -> {
                // A failed list response with no loaded items shows the empty state rather than
                // the no-network one.
                if (orderList.size == 0)
                    statusView?.showEmpty()
                showResponseError(resultInfo, "服务器开小差啦~")
            }
            196618 -> {
                showResponseError(resultInfo, "服务器开小差啦~")
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            196615 -> {
                if (orderList.size == 0)
                    statusView?.showNoNetwork()
                showNetworkUnreachable()
            }
            196618 -> {
                showNetworkUnreachable()
            }
        }
    }

    override fun onCancel(reqTag: Int) {
        when (reqTag) {
            // Only the list request reacts to cancellation, and only when the list is empty.
            196615 -> {
                if (orderList.size == 0)
                    statusView?.showNoNetwork()
            }
        }
    }

    override fun onFinish(reqTag: Int) {
        when (reqTag) {
            196615 -> {
                // Closes the indicator matching how the request started. Because the initial load
                // also uses mode 0, finishRefreshing runs after it as well.
                when (loadMode) {
                    0 -> {
                        refreshLayout?.finishRefreshing()
                    }
                    1 -> {
                        refreshLayout?.finishLoadmore()
                    }

                }
            }
        }
    }

    override fun onSuccess(resultInfo: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196615 -> {
                val orderListData = getResponseData<RecycleOrderListBean>(resultInfo)
                // qa_url, cancel_alert and jump_erp are stored whenever data is present, even if
                // its list is null.
                if (orderListData != null && orderListData.data != null) {
                    statusView?.showContent()
                    cancelAlertData = orderListData.data?.cancel_alert
                    qaUrl = orderListData.data?.qa_url
                    val mOrderInfoList = orderListData.data.list
                    jumpErpBean = orderListData.data.jump_erp
                    when {
                        // size >= 0 holds for any non-null list, so this branch runs whenever the
                        // list is present and the next one only when it is null.
                        mOrderInfoList != null && mOrderInfoList.size >= 0 -> {
                            // On a refresh, the old items are removed and the adapter is told
                            // before the new page is appended.
                            if (isRefresh) {
                                val size = orderList.size
                                orderList.clear()
                                orderListAdapter?.notifyItemRangeRemoved(0, size)
                            }
                            // Example: a page of 5 keeps hasMore true, so the next pull asks for
                            // page 2; a page of 3 sets it false.
                            hasMore = mOrderInfoList.size >= 5
                            val startPosition = orderList.size
                            orderList.addAll(mOrderInfoList)
                            // Notifies the appended range starting at the old size. For example, 5
                            // old items plus 5 new ones gives positions 5 to 9.
                            orderListAdapter?.notifyItemRangeChanged(startPosition, mOrderInfoList.size)

                            // An empty first page, or an empty refresh, shows the empty state.
                            if (orderList.size == 0)
                                statusView?.showEmpty()

                            orderListAdapter?.setJumpErpBean(jumpErpBean)
                        }
                        orderList.size == 0 ->
                            statusView?.showEmpty()
                    }
                } else if (orderList.size == 0) {
                    statusView?.showEmpty()
                }
            }
            196617 -> {
                val response = getResponseData<RecycleCancelOrderBean>(resultInfo)
                if (response != null) {
                    val result = response.getData()
                    // Rebuilds the reason list from scratch so repeated fetches do not duplicate
                    // entries.
                    cancelReasonList = ArrayList()
                    for (cancelOrderBean in result) {
                        cancelReasonList?.add(cancelOrderBean.reason_text)
                    }
                }
            }
            196618 -> {
                showToast("订单取消成功")
                // Posts an event with code 86020, then pairs this response with the oldest queued
                // order number for tracking.
                postEvent(createEvent("订单取消成功", 86020))
                //取消回收订单
                /*
                回收订单列表页“取消”
                 */
                if (activity != null){
                    Logger2.debug(tag, "queue = " + cancelQueue)
                    // poll returns null on an empty queue, and the events are then sent with a
                    // null order id. The queue is only polled here, when the activity is present.
                    val cancelledOrderNo = cancelQueue.poll()
                    ZLJDataTracker.getInstance().newDataProperty(activity, "cancel_recycle_order")
                            .putPageInfoOf(activity::class.java)
                            .putString( "rec_order_id", cancelledOrderNo)
                            .send()
                    SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(activity::class.java)
                            .withObject("rec_order_no",cancelledOrderNo)
                            .withObject("operation_module","取消订单")
                            .track()
                }
            }
        }
    }

    private fun loadMore() {
        // Stops at once when the last page was short or fewer than 5 items are shown, and closes
        // the load-more indicator so it does not keep spinning.
        if (!hasMore || orderList.size < 5) {
            refreshLayout?.finishLoadmore()
            return
        }
        loadMode = 1
        isRefresh = false
        // The next page number is set before requestOrderList builds the request.
        page++
        requestOrderList()
    }

    private fun refreshFromStart() {
        // Starts over at page 1 in refresh mode. The old items stay visible until the response
        // arrives and replaces them.
        loadMode = 0
        isRefresh = true
        page = 1
        requestOrderList()
    }

    private fun reloadFromStart() {
        // Used by the initial load and the retry button, which take the same path as
        // pull-to-refresh.
        refreshFromStart()
    }

    private fun setupStatusView() {
        // The holder is built over recyclerView, so recyclerView must be non-null here or the !!
        // throws.
        val statusViewHolder = StatusViewHolder(activity, recyclerView!!)
        statusView?.setHolder(statusViewHolder)
        statusViewHolder.setEmptyImageResource(R.drawable.recycle_img_order)
        statusViewHolder.setEmptyTextResource(R.string.recycle_order_list_empty_hint)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                reloadFromStart()
            }
        })
    }

    private var otherOrdersLayout: RelativeLayout? = null

    private fun setupRefreshLayout() {
        refreshLayout?.setEnableLoadmore(true)
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setAutoLoadMore(true)
        // Both pull-to-refresh and automatic load-more are enabled. The callbacks only change
        // paging state and call requestOrderList.
        refreshLayout?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                super.onRefresh(refreshLayout)
                refreshFromStart()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                super.onLoadMore(refreshLayout)
                loadMore()
            }
        })
    }

    /**
     * Set from cancel_alert in each list response that has data.
     */
    private var cancelAlertData: RecycleOrderListBean.OrderCancelAlertData? = null

    /**
     * Image cancel dialog, created when the first image is ready and reused afterwards.
     */
    private var cancelDialog:FQLCancelDialog? = null



    /**
     * Chooses between the image dialog and the plain reason dialog. Either way, a cancel is only
     * submitted after a reason is picked in showCancelReasonDialog.
     */
    private fun cancelOrderAt(itemPosition: Int) {
        if (activity == null || activity == null) {
            return
        }
        if (BeanUtils.containIndex(orderList, itemPosition)) {
            val  reclaimInfo = orderList[itemPosition]
            val processData = reclaimInfo.processData
            val isIxlelorOrder = reclaimInfo?.is_ixlelor_order
            // Only orders marked "1" as ixlelor with process data get the image dialog; the
            // picture is loaded before the dialog opens, and a loading dialog covers the wait.
            if (null != processData && TextUtils.equals(isIxlelorOrder, "1")) {
                // The loading layout appears when the download starts and is removed on both
                // outcomes, so a failed image leaves neither a dialog nor a spinner.
                ImageLoaderV4.getInstance().downBitmapFromCache(activity, processData.pic_url, object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        removeLoadingLayout()
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        showLoading3()
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        removeLoadingLayout()
                        // Created only once and kept in cancelDialog, so later calls show the same
                        // instance with the listener set at its creation.
                        if (cancelDialog == null) {
                            cancelDialog = FQLCancelDialog(activity, processData)
                            cancelDialog?.setOnDialogClickListener(object : FQLCancelDialog.OnDialogClickLisenter {
                                override fun onDialogClick(view: View) {
                                    cancelDialog?.dismiss()
                                    // Continues to the reason dialog if reasons are loaded;
                                    // otherwise it only refetches them, and the user has to tap
                                    // cancel again.
                                    if (cancelReasonList != null && cancelReasonList?.size != 0) {
                                        showCancelReasonDialog(reclaimInfo)
                                    } else requestCancelReasons()

                                }

                            })
                        }

                        // Showing is skipped while the activity is finishing or the dialog is
                        // already visible, so a second tap does not open it twice.
                        if (!activity.isFinishing() && cancelDialog != null && cancelDialog?.isShowing == false) {
                            cancelDialog?.show()
                        }
                    }
                })

            } else {
                // Without reasons, this call only requests them and opens nothing; a later tap
                // finds them loaded.
                if (cancelReasonList == null || cancelReasonList?.isEmpty() == true)
                    requestCancelReasons()
                else
                    showCancelReasonDialog(reclaimInfo)
            }


        }
    }

    private fun submitCancel(reorderNo: String, reason: String) {
        val reqMap: MutableMap<String, String?> = hashMapOf()
        reqMap["re_order_no"] = reorderNo
        reqMap["cancel_reason"] = reason
        if (isLogin()) {
            reqMap["user_id"] = getUserId()
            reqMap["token"] = getUserToken()
        }
        // The order number is queued before the request goes out, so the tag 196618 success
        // handler can read it back in submission order.
        cancelQueue.offer(reorderNo)
        presenter?.cancelRecycleOrder(reqMap,196618)
    }

    private fun openQualityReport(position: Int) {
        if (BeanUtils.containIndex(orderList, position)) {
            val itemData = orderList[position]
            // Hands quality_report_url to jumpToUrl as it is, with no null check here.
            RecycleHelper.jumpToUrl(activity,itemData.quality_report_url)
        }
    }

    private fun openQa() {
        // qaUrl stays null until a list response with data has arrived.
        RecycleHelper.goServerPage(activity, qaUrl)
    }


    /**
     * 显示取消回收dialog
     *
     * @param orderListBean
     */
    internal fun showCancelReasonDialog(orderListBean: RecycleOrderListBean.OrderListBean?) {
        // A missing order number becomes an empty string and is still submitted if a reason is
        // picked.
        val reorderNo: String = orderListBean?.re_order_no ?: ""
        val cancelDialog = RecycleCancelDialog(activity, cancelReasonList, "取消的原因")
        cancelDialog.setOnGoClickListener(object : RecycleCancelDialog.OnGoClickListener {
            override fun onGoClick(view: View) {

            }

            override fun onGoClickAt(view: View, position: Int) {
                // Only a pick within the reason list's range submits a cancel; onGoClick does
                // nothing.
                if (BeanUtils.containIndex(cancelReasonList, position)) {
                    val reasonItem = cancelReasonList!![position]
                    Logger2.debug(tag, "reason-->$reasonItem")
                    submitCancel(reorderNo,reasonItem)
                }
            }

        })
        cancelDialog.show()
    }


}
