/*
 * Shows one repair order's detail screen. It takes an order number from the launch intent, asks
 * the presenter for the order detail and, when data arrives, fills a four-row list and a bar of
 * server-defined buttons. Results from the presenter come back through onRequestSuccess and are
 * told apart by numeric request tags. The detail is requested on every onResume, on
 * pull-to-refresh, on the status view's retry and on RxBus event 69633. Scrolling switches the
 * title bar between a transparent style at the top of the list and a white one further down.
 * Handlers that read mOrderInfo need a detail response to have loaded first.
 */
package com.lanmetra.module_repair.view.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairOrderHelper
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairOrderDetailTracker
import com.lanmetra.module_repair.entity.RepairButtonInfo
import com.lanmetra.module_repair.entity.RepairModifyLogInfo
import com.lanmetra.module_repair.entity.RepairModifyLogResp
import com.lanmetra.module_repair.entity.RepairOrderAdapterInfo
import com.lanmetra.module_repair.entity.RepairOrderInfo
import com.lanmetra.module_repair.entity.RepairOrderInfoResp
import com.lanmetra.module_repair.view.adapter.RepairOrderDetailAdapter
import com.lanmetra.module_repair.view.dialog.RepairModifyLogDialog
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

import io.reactivex.functions.Consumer

/**
 * ARouter registers the activity under this path, so other modules can open it by path and do not
 * need the class.
 */
@Route(path = "/repair/act/orderDetail")
class RepairOrderDetailActivity : BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView,
        View.OnClickListener {
    /**
     * Set in initListener, to "" when the intent has no order number. onResume reads it, so
     * initListener must have run before the first resume.
     */
    private lateinit var mOrderNo: String
    /**
     * Created in initRecyclerView over adapterItems. refreshOrderList notifies it after changing
     * that shared list.
     */
    private lateinit var mAdapter: RepairOrderDetailAdapter
    /**
     * Assigned only when a detail response carries non-null data. onClick, openComment and
     * refreshBottomButtons read it, so using them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOrderInfo: RepairOrderInfo
    /**
     * True while the transparent style is applied. Only the switch back to white checks it.
     */
    private var titleBarTransparent = false
    /**
     * Resolved through ARouter on the first getOrderService call, then reused.
     */
    private val mBaseService: IBaseServiceProvider by lazy {
        ARouter.getInstance().navigation(IBaseServiceProvider::class.java)
    }
    /**
     * The adapter holds this same list instance, so rows are replaced in place and are never
     * reassigned.
     */
    private var adapterItems: MutableList<RepairOrderAdapterInfo> = ArrayList()

    override fun initData2() {
        // The request methods cast presenter with as?, so if it is not an IRepairBasePresenter
        // they send nothing.
        presenter = RepairPresenter(this)
    }

    override fun onRequestError(info: RespInfo<*>?, reqTag: Int) {
        super<IBaseRePairView>.onRequestError(info, reqTag)
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.repair_act_order_detail
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        // Reloads the detail and opens the comment URL. openComment reads mOrderInfo as it stands
        // at this call, so it throws if no detail has loaded yet.
        if (event?.code == 69633) {
            requestOrderDetail()
            openComment()
        }
    }

    override fun initListener() {
        // A missing extra gives "", and requestOrderDetail then sends nothing.
        mOrderNo = intent?.getStringExtra(RepairParamsConstants.getOrderNoKey()) ?: ""
        initTitleBar()
        initStatusView()
        initRefreshLayout()
        initRecyclerView()
        initScrollListener()
    }

    private fun setStatusBar() {
        StatusBarUtils.setTranslucent(this, 0)
    }

    override fun initView2() {
        setStatusBar()
    }

    override fun initRequest() {
    }

    override fun onNetworkUnavailable(reqTag: Int) {
        super<IBaseRePairView>.onNetworkUnavailable(reqTag)
    }

    override fun onRequestFailed(info: RespInfo<*>?, reqTag: Int) {
        super<IBaseRePairView>.onRequestFailed(info, reqTag)
    }

    override fun onRequestSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Each tag belongs to one request: 593925 is the order detail, 593926 the modify log,
        // 593927 comes from the order-cancel flow.
        when (reqTag) {
            593925 -> {
                // The declared type of resp picks the type that parseResponseData returns.
                val resp: RepairOrderInfoResp = parseResponseData(info)
                val data: RepairOrderInfo? = resp.data
                // A response without data keeps the previous order and rows on screen.
                if (data != null) {
                    mOrderInfo = data
                    refreshOrderList()
                }
            }
            593926 -> {
                val resp: RepairModifyLogResp? = parseResponseData(info)
                // There are three outcomes: a non-empty log opens the dialog, an empty list shows
                // a toast, and a null response or null list does nothing.
                if (resp != null) {
                    val data: List<RepairModifyLogInfo>? = resp.data
                    if (data != null) {
                        if (data.isNotEmpty()) {
                            RepairModifyLogDialog(context, data).show()
                        } else {
                            showToast("维修记录为空")
                        }
                    }
                }
            }
            593927 -> {
                // Reloads the order to show its new state, then posts event code 69634 under the
                // name "repair_cancel".
                requestOrderDetail()
                postEvent(createEvent("repair_cancel", 69634))
            }
            else -> {
            }
        }
    }

    fun requestModifyLog() {
        (presenter as? IRepairBasePresenter<IBaseRePairView>)?.let {
            val param: MutableMap<String, String> = HashMap()
            // A null token is sent as "".
            param["token"] = userToken ?: ""
            param["order_no"] = mOrderNo
            it.request(593926, param)
        }
    }

    override fun onRequestCancel(reqTag: Int) {
        super<IBaseRePairView>.onRequestCancel(reqTag)
    }

    /**
     * Handles the bottom buttons built in refreshBottomButtons, where each view's tag is its
     * RepairButtonInfo.
     */
    override fun onClick(v: View?) {
        val info = v?.tag as? RepairButtonInfo
        // Tracking runs before the dispatch, even for a view with no tag, in which case module is
        // null.
        RepairOrderDetailTracker.trackEvent(module=info?.alisa_name, orderId=mOrderNo)
        // A non-empty jump_url takes precedence, so event_id is ignored for such a button.
        if (!info?.jump_url.isNullOrEmpty()) {
            RepairOrderHelper.openJumpUrl(getOrderService(), info?.jump_url, context)
        } else if (info != null) {
            // For example, event_id "1" opens the cancel dialog, while "4", "5" and "7" do
            // nothing. Any id outside "1" to "7" shows an "unknown operation" toast.
            when (info.event_id) {
                "1" -> {
                    showCancelDialog()
                }
                "2" -> {
                    // This dereferences mOrderInfo, which a rendered button implies is loaded. A
                    // null engineer_info passes a null mobile on.
                    RepairOrderHelper.callPhone(mOrderInfo.engineer_info?.mobile, context);
                }
                "3" -> {
                    //支付
                    RepairOrderHelper.showPayDialog(this, mOrderNo);
                }
                "4" -> {
                }
                "5" -> {
                }
                "6" -> {
                    RepairOrderHelper.openClassify(context);
                }
                "7" -> {
                }
                else -> {
                    showToast("未知操作类型")
                }
            }
        }
    }

    override fun onRequestComplete(reqTag: Int) {
        super<IBaseRePairView>.onRequestComplete(reqTag)
        // Only the detail request stops the pull-to-refresh spinner. It stops here on completion,
        // whatever the outcome.
        if (reqTag == 593925) {
            val refreshLayout: TwinklingRefreshLayout? = findViewCached<TwinklingRefreshLayout>(R.id.repair_detail_refresh)
            refreshLayout?.finishRefreshing();
        }
    }


    override fun onResume() {
        super.onResume()
        // Tracking and a reload happen on every return to the foreground, not only the first one,
        // so the order stays current.
        RepairOrderDetailTracker.trackEnterPage(mOrderNo)
        requestOrderDetail()
    }

    private fun getOrderService(): IBaseServiceProvider {
        return mBaseService
    }

    private fun initScrollListener() {
        findViewCached<RecyclerView>(R.id.detail_recycle).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false when the list is at its top, and the bar turns
                // transparent there.
                if (!findViewCached<RecyclerView>(R.id.detail_recycle).canScrollVertically(-1)) {
                    applyTitleBarStyle(false)
                } else {
                    applyTitleBarStyle(true)
                }
            }
        })
    }

    /**
     * canScroll true means the list has moved away from the top and gets the white bar with dark
     * icons. The titleBarTransparent check keeps repeated scroll events from redoing this. The
     * transparent branch has no such check and runs on every scroll event at the top.
     */
    private fun applyTitleBarStyle(canScroll: Boolean) {
        if (canScroll) {
            if (titleBarTransparent) {
                titleBarTransparent = false
                findViewCached<RelativeLayout>(R.id.detail_title_bar).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewCached<TextView>(R.id.detail_tv_title).setTextColor(StringUtils.parseColor("#000000", Color.WHITE))
                findViewCached<ImageView>(R.id.detail_iv_back).setImageResource(R.drawable.repair_detail_icon_back_black)
                findViewCached<ImageView>(R.id.detail_iv_kefu).setImageResource(R.drawable.repair_detail_kefu_black)
                // The light-mode status bar matches the white background, the way setTranslucent
                // matches the transparent one below.
                StatusBarUtils.setLightMode(this)
            }
        } else {
            titleBarTransparent = true
            findViewCached<RelativeLayout>(R.id.detail_title_bar).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            findViewCached<TextView>(R.id.detail_tv_title).setTextColor(StringUtils.parseColor("#FFFFFF", Color.WHITE))
            findViewCached<ImageView>(R.id.detail_iv_back).setImageResource(R.drawable.repair_detail_icon_back_white)
            findViewCached<ImageView>(R.id.detail_iv_kefu).setImageResource(R.drawable.repair_detail_kefu_white)
            StatusBarUtils.setTranslucent(this, 0)
        }
    }

    /**
     * Four rows of types 1 to 4 are built, and all of them carry the same mOrderInfo. The bottom
     * buttons are rebuilt after every successful detail load.
     */
    private fun refreshOrderList() {
        adapterItems.clear()
        adapterItems.add(RepairOrderAdapterInfo(1, mOrderInfo))
        adapterItems.add(RepairOrderAdapterInfo(2, mOrderInfo))
        adapterItems.add(RepairOrderAdapterInfo(3, mOrderInfo))
        adapterItems.add(RepairOrderAdapterInfo(4, mOrderInfo))
        mAdapter.notifyDataSetChanged()
        refreshBottomButtons()
    }

    private fun initRecyclerView() {
        findViewCached<RecyclerView>(R.id.detail_recycle).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = RepairOrderDetailAdapter(adapterItems)
        findViewCached<RecyclerView>(R.id.detail_recycle).adapter = mAdapter
        // Child clicks inside rows go to handleItemClick, which branches on the clicked view's id.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            handleItemClick(view, position)
        }
    }

    /**
     * Only pull-down refresh is on. Load-more and over-scroll are off. The spinner started here is
     * stopped in onRequestComplete.
     */
    private fun initRefreshLayout() {
        val refreshLayout: TwinklingRefreshLayout = findViewCached(R.id.repair_detail_refresh)
        refreshLayout.setEnableLoadmore(false)
        refreshLayout.setAutoLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableOverScroll(false)
        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                super.onRefresh(refreshLayout)
                requestOrderDetail()
            }
        })
    }

    private fun initStatusView() {
        // The holder wraps the refresh layout. Its retry button sends the same detail request as
        // pull-to-refresh.
        val emptyStatusViewHolder = StatusViewHolder(context, findViewCached<TwinklingRefreshLayout>(R.id.repair_detail_refresh))
        emptyStatusViewHolder.setEmptyImageResource(R.drawable.second_kill_empty)
        emptyStatusViewHolder.setEmptyText("您的订单正在路上哦")
        emptyStatusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestOrderDetail()
            }
        })
        findViewCached<StatusView>(R.id.detail_status_View).holder = emptyStatusViewHolder
        // "#00FFFFFF" has zero alpha, so the status view does not hide the content behind it.
        findViewCached<StatusView>(R.id.detail_status_View).setBackgroundColor(StringUtils.parseColor("#00FFFFFF", Color.WHITE))
    }

    private fun initTitleBar() {
        findViewCached<TextView>(R.id.detail_tv_title).text = "订单详情"
        bindClick(findViewCached<ImageView>(R.id.detail_iv_back), Consumer<Any> {
            finish()
        })
        bindClick(findViewCached<ImageView>(R.id.detail_iv_kefu), Consumer<Any> {
            contactCustomerService()
        })
        // post waits until the bar has been laid out. Then its height becomes 48dp plus the status
        // bar height, because the translucent status bar draws over the top of the screen. For
        // example, at density 3 with a 72px status bar, the height is 144 + 72 = 216px.
        findViewCached<RelativeLayout>(R.id.detail_title_bar).post(Runnable {
            if (findViewCached<RelativeLayout>(R.id.detail_title_bar) == null || context == null) {
                return@Runnable
            }
            val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(context)
            var layoutParams: ViewGroup.LayoutParams = findViewCached<RelativeLayout>(R.id.detail_title_bar).layoutParams
            layoutParams.height = ConvertUtils.dp2px(48.0f) + statusBarHeight
            findViewCached<RelativeLayout>(R.id.detail_title_bar).layoutParams = layoutParams
        })
    }

    private fun contactCustomerService() {
        // A null kf_url, or order info not yet loaded, is passed on as "".
        RepairOrderHelper.openQaUrl(getOrderService(), if (::mOrderInfo.isInitialized) mOrderInfo.kf_url ?: "" else "", context)
        RepairOrderDetailTracker.trackEvent(
            eventName = "click_online_customer_service",module = "27",orderId = mOrderNo)
    }

    private fun openComment() {
        // A null comment_url opens nothing.
        mOrderInfo.comment_url?.let { RepairHelper.openUrl(context, it) }
    }

    private fun requestOrderDetail() {
        // Without an order number no request is sent, so the screen keeps whatever it shows.
        if (mOrderNo.isEmpty()) return
        (presenter as? IRepairBasePresenter<IBaseRePairView>)?.let {
            val param: MutableMap<String, String> = HashMap()
            param["token"] = userToken
            param["order_no"] = mOrderNo
            it.request(593925, param)
        }
    }

    /**
     * The clicked child's id picks the action: the status block opens RepairOrderTrackActivity
     * with the order number under "extra_order_no", the copy view copies the number, the log view
     * requests the modify log and the phone view dials complaint_tel.
     */
    private fun handleItemClick(v: View, position: Int) {
        if (v.id == R.id.csl_status_info) {
            val trackActivity = Intent(context, RepairOrderTrackActivity::class.java)
            trackActivity.putExtra("extra_order_no", mOrderNo)
            startActivity(trackActivity)
        } else if (v.id == R.id.tv_modify_log) {
            requestModifyLog()
        } else if (v.id == R.id.tv_order_copy) {
            // If the clipboard call throws, the trace is printed and the "copied" toast is not
            // shown.
            try {
                val cm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("repair_order_no", mOrderNo))
                showToast("已复制")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (v.id == R.id.tv_order_phone) {
            // This reads mOrderInfo, which has to have loaded for the row to exist.
            RepairOrderHelper.callPhone(mOrderInfo.complaint_tel, context)
        }
    }

    /**
     * Removing all views first keeps buttons from piling up on each reload. The bar and its
     * divider are hidden when btns is null or empty.
     */
    private fun refreshBottomButtons() {
        fun convertButton(button: RepairButtonInfo): RTextView {
            // attachToRoot is false, so the parent only supplies layout params and the caller's
            // addView does the attaching.
            val button1: RTextView = LayoutInflater.from(context).inflate(R.layout.repair_common_layout_button, findViewCached<LinearLayout>(R.id.detail_ll_bottom), false) as RTextView
            button1.text = button.alisa_name
            button1.setTextColor(StringUtils.parseColor(button.font_color, Color.BLACK))
            button1.setSolidColor(StringUtils.parseColor(button.bg_color, Color.WHITE))
            button1.setStrokeColor(StringUtils.parseColor(button.border_color, Color.BLUE))
            // onClick reads this tag to find out which action the button stands for.
            button1.tag = button
            button1.setOnClickListener(this@RepairOrderDetailActivity)
            return button1

        }

        if (mOrderInfo.btns.isNullOrEmpty()) {
            findViewCached<LinearLayout>(R.id.detail_ll_bottom).setVisible(false)
            findViewCached<View>(R.id.view_bottom_divider).setVisible(false)
        } else {
            findViewCached<LinearLayout>(R.id.detail_ll_bottom).removeAllViews()
            findViewCached<LinearLayout>(R.id.detail_ll_bottom).setVisible(true)
            findViewCached<View>(R.id.view_bottom_divider).setVisible(true)
            mOrderInfo.btns?.forEach {
                findViewCached<LinearLayout>(R.id.detail_ll_bottom).addView(convertButton(it))
            }
        }
    }

    /**
     * The dialog is 270dp wide. Confirm hands the cancel to RepairOrderHelper with the presenter,
     * which is null if the cast fails. Dismissing it does nothing.
     */
    private fun showCancelDialog() {
        val dialog = ConfirmDialog(this, "")
        dialog.setTitle("取消订单")
        dialog.setConfirmText("确定")
        dialog.setCancelText("取消")
        dialog.setContentText("确定取消订单吗？")
        dialog.setDialogType(1)
        dialog.setWidth(Dimen2Utils.dipToPx(context, 270))
        dialog.setConfirmColor(R.color.repair_color_1890FF)
        dialog.setCallback(object : ConfirmDialog.ICallback {
            override fun onConfirm(action: Int) {
                RepairOrderHelper.cancelOrder(userToken, mOrderNo, presenter as? IRepairBasePresenter<IBaseRePairView>);
            }

            override fun onCancel(action: Int) {

            }
        })
        dialog.show()
    }

    /**
     * Maps a view id to its view, so repeated lookups in scroll callbacks skip findViewById.
     */
    private val viewCache = HashMap<Int, View?>()

    // Looks a view up once by id and keeps it for later calls.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        // A null result is stored but does not count as cached, so the next call looks the id up
        // again.
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view as T
    }

}
