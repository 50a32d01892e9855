/*
 * Shows one on-door renew order, named by the extra_re_order_no intent extra, and lets the user
 * act on it. Resume, pull to refresh, retry, finished actions and some bus events all end in
 * fetchOrderDetail. Its response replaces orderData and rebuilds the list, the bottom buttons, the
 * countdown and the title bar style. Buttons and list sub-items dispatch by id or type to jumps,
 * dialogs, calls or presenter requests, whose results come back by request code through onSuccess
 * and onFinish. When the order has edit_sm_time, door time slots are fetched, a reminder dialog is
 * shown, and the chosen slot is submitted.
 */
package com.ralbenor.module_recycle.view.renew

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.OnDoorRenewOrderDetail
import com.ralbenor.module_recycle.bean.data.OnDoorRenewOrderDetailAdapterItem
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.ExchangeOrderhelper
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.OndoorRenewOrderDetailContract
import com.ralbenor.module_recycle.controller.RecOndoorRenewOrderTrack
import com.ralbenor.module_recycle.dialog.RecycleTimeSelectorDialogFragment
import com.ralbenor.module_recycle.utils.DateUtil
import com.ralbenor.module_recycle.utils.RxCountDown
import com.ralbenor.module_recycle.view.RecycleLogisticsProgressActivity
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.addStatusBarPadding
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setHighlightText
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setTextOrHide
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Page id 10261 is also passed, as a string, to the pay dialog in handleButtonClick.
 */
@PageInfo(id = 10261)
@Route(path = "/recycle/onDoorRenewOrderDetail")
@NBSInstrumented
class OnDoorRenewOrderDetailActivity :
    BaseRecycleActivity<OndoorRenewOrderDetailContract.IPresenter?>(),
    OndoorRenewOrderDetailContract.IView,
    OnDoorRenewOrderDetailAdapter.OnRenewOrderDetailClickListener {

    /**
     * Created in initRecyclerView and null before that, so every use goes through a safe call.
     */
    var detailAdapter: OnDoorRenewOrderDetailAdapter? = null
        private set
    /**
     * Read from the extra_re_order_no intent extra in loadData. It is sent with every request and
     * tracking call, with an empty string sent when it is null.
     */
    var reOrderNo: String? = null
        private set
    /**
     * Passed to the adapter when the adapter is built. handleOrderDetailResponse rebuilds it in
     * place before notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private val adapterItems = mutableListOf<OnDoorRenewOrderDetailAdapterItem>()
    /**
     * Latest detail payload. Each detail response replaces it, even with null, and button, dialog
     * and event handlers read it at the time they run.
     */
    var orderData: OnDoorRenewOrderDetail.Data? = null
        private set
    /**
     * Subscription of the running countdown. It is disposed before a new countdown starts, when
     * the countdown reaches zero, and in onDestroy.
     */
    var countdownDisposable: Disposable? = null
    /**
     * Style last applied by updateTitleBarStyle, used to skip scroll updates that would change
     * nothing.
     */
    private var titleBarScrolled = false
    /**
     * When true, the next onResume skips its detail fetch. It is cleared on every resume, so it
     * suppresses one refresh at most.
     */
    private var skipNextResumeRefresh = false
    /**
     * Slots from the last time-list response. submitSendPackageTime indexes into it with the
     * selector's positions.
     */
    private var doorTimeList: List<ExpressDoorTimeBean.DoorTimeBean>? = null
    /**
     * Created lazily on the first showDoorTimeSelector call, so its observer is registered only
     * once.
     */
    private var recycleTimeViewModel: RecycleTimeViewModel? = null
    /**
     * Set by checkEditSmTime so that the next time-list response opens the reminder dialog;
     * cleared once the dialog is shown.
     */
    private var pendingEditSmTime = false

    override fun getLayoutId(): Int =
        R.layout.recycle_activity_ondoor_renew_order_detail

    override fun initView2() {}

    override fun readIntentData() {
        // Color value 0 is fully transparent as an ARGB int, so the header draws under the status
        // bar.
        StatusBarUtils.setColor(this, 0)
    }

    /**
     * reOrderNo is read first because the tracking call and all later requests use it.
     */
    override fun loadData() {
        reOrderNo = intent?.getStringExtra("extra_re_order_no")
        RecOndoorRenewOrderTrack.trackEnterPage(reOrderNo)
        initTitleBar()
        initStatusView()
        initRecyclerView()
        bindTitleBarActions()
    }

    override fun initListener() {
        // Every fetch and action request goes through this presenter; until it is set, the safe
        // calls to requestData do nothing.
        presenter = OndoorRenewOrderDetailContract.PresenterImpl(this@OnDoorRenewOrderDetailActivity)
    }

    override fun shouldInitRxBus(): Boolean = true

    /**
     * Event 86028 refetches at once. The other four codes start a delayed refetch, and only while
     * this activity is the top one, so a covered instance does not reload.
     */
    override fun onReceivedEvent(t: RxBusEvent?) {
        val code = t?.code ?: return
        when (code) {
            86028 -> fetchOrderDetail(false)
            86035,
            151557,
            86034,
            151555 -> {
                val activity = ActivityUtils.getTopActivity()
                if (activity === this@OnDoorRenewOrderDetailActivity) {
                    // The wait comes from pay_notify_loading, and a negative parsed value falls
                    // back to 2 seconds. For example, "5" waits 5 s and "-1" waits 2 s.
                    val waitSec = StringUtils.parseInt(orderData?.pay_notify_loading)
                    showLoadingAndRefreshDelayed(if (waitSec < 0) 2 else waitSec)
                }
            }
        }
    }

    /**
     * Clears the bottom buttons and shows the loading view so nothing can be tapped during the
     * wait, then refetches after delaySeconds; 3 gives a delay of 3000 ms.
     */
    private fun showLoadingAndRefreshDelayed(delaySeconds: Int) {
        if (findViewById<RelativeLayout>(R.id.bottom_layout_rl).childCount > 0) {
            findViewById<RelativeLayout>(R.id.bottom_layout_rl).removeAllViews()
        }
        findViewById<StatusView>(R.id.detail_status_View).showLoading()
        lifeCycleHandler.postDelayed({ fetchOrderDetail(false) }, delaySeconds * 1000L)
    }

    override fun onSuccess(reqInfo: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            // door pickup time list
            196626 -> {
                val resp: ExpressDoorTimeBean? = parseResponseData(reqInfo)
                doorTimeList = resp?.data
                // The dialog opens only when checkEditSmTime asked for it. Without the flag, a
                // time-list response just stores the slots.
                if (pendingEditSmTime) {
                    val dialog = OnDoorRenewOrderDetailHelper
                        .createReminderDialog(
                            this@OnDoorRenewOrderDetailActivity,
                            orderData?.edit_sm_time?.title,
                            orderData?.edit_sm_time?.content
                        )
                    // Confirming opens the time selector with the slots just stored; cancelling
                    // does nothing.
                    dialog.setCallback(object : ConfirmDialog.ICallback {
                        override fun onConfirm(action: Int) {
                            showDoorTimeSelector(doorTimeList)
                            RecOndoorRenewOrderTrack.trackOperationClick(
                                "立即修改", reOrderNo
                            )
                        }

                        override fun onCancel(action: Int) {}
                    })
                    dialog.show()
                    // Cleared after showing, so a later time-list response opens the dialog again
                    // only if a new detail response sets the flag.
                    pendingEditSmTime = false
                }
            }

            // order detail
            196706 -> handleOrderDetailResponse(parseResponseData(reqInfo))

            // pickup time changed
            196708 -> showToast("修改上门时间成功")
        }
    }

    /**
     * The two action codes and the time-change code refetch the detail when they finish, so the
     * screen reflects the server state after each action.
     */
    override fun onFinish(requestCode: Int) {
        when (requestCode) {
            196667,
            196673 -> fetchOrderDetail(false)

            // Stops the pull-to-refresh spinner and swaps the loading view for content once the
            // detail request finishes.
            196706 -> {
                if (findViewById<SwipeRefreshLayout>(R.id.detail_refresh)?.isRefreshing == true)
                    findViewById<SwipeRefreshLayout>(R.id.detail_refresh)?.isRefreshing = false
                findViewById<StatusView>(R.id.detail_status_View).showContent()
            }

            196708 -> fetchOrderDetail(false)
        }
    }

    override fun onCancel(reqTag: Int) {
        super<BaseRecycleActivity>.onCancel(reqTag)
    }

    override fun onNetworkUnreachable(requestCode: Int) {
        showToast("网络错误")
    }

    /**
     * Tracing starts before super.onCreate and ends after it, so the base class setup falls inside
     * the traced span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer touch views or refetch after the activity
        // is gone.
        countdownDisposable?.dispose()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        // Refetches on every resume, including the first, so data is fresh after returning from
        // any screen opened here.
        if (!skipNextResumeRefresh) fetchOrderDetail(false)
        skipNextResumeRefresh = false
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Opens the snapshot of the new order and tracks the click with the new product's id and name.
     */
    override fun onNewModelClick() {
        val newOrderNo = orderData?.new_order_info?.order_no
        OnDoorRenewOrderDetailHelper.openSnapshotDetail(this@OnDoorRenewOrderDetailActivity, newOrderNo)
        RecOndoorRenewOrderTrack.trackGoodsClick(
            "查看新机",
            reOrderNo,
            orderData?.new_order_info?.product_id,
            orderData?.new_order_info?.product_name
        )
    }

    /**
     * Dispatches by sub-item type. Type 2 dials the text, 4 copies the title to the clipboard, 5
     * opens jump_url, and 6 opens the logistics progress screen; other types and null do nothing.
     */
    override fun onDestListSubItemClick(listSubBean: OnDoorRenewOrderDetail.DestListSubItem?) {
        when (listSubBean?.type) {
            "2" -> PhoneUtils.dial(listSubBean?.text ?: "")
            "4" -> {
                // A clipboard failure is printed and swallowed, and in that case the copied toast
                // does not appear.
                try {
                    val cm = this@OnDoorRenewOrderDetailActivity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(
                        ClipData.newPlainText(
                            "renew_order_header_copy",
                            listSubBean?.title
                        )
                    )
                    ToastUtils.showShort("已复制")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "5" -> RecycleHelper.jumpToUrl(this@OnDoorRenewOrderDetailActivity, listSubBean?.jump_url)
            "6" -> {
                val bundle = Bundle()
                bundle.putString("extra_re_order_no", reOrderNo)
                bundle.putBoolean("is_renew", true)
                // The logistics screen gets the same order number key plus is_renew set to true.
                startActivitySafely(RecycleLogisticsProgressActivity::class.java, bundle)
            }
        }
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    fun isSwipeBackEnabled(): Boolean = true

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * A non-empty edit_sm_time starts the reminder flow. This runs on every detail response, so
     * each such response requests the door times again.
     */
    private fun checkEditSmTime() {
        if (!BeanUtils.isEmpty(orderData?.edit_sm_time)) {
            pendingEditSmTime = true
            requestExpressDoorTimes()
        }
    }

    /**
     * Builds the bottom bar: a status label, an optional price, and one button for each
     * button_list entry. Each child view is looked up null-safely, so a missing view is skipped
     * rather than causing a crash.
     */
    private fun createBottomLayout(buttonInfo: OnDoorRenewOrderDetail.ButtonInfo?): View {
        // Inflated without a parent; updateBottomLayout adds it to bottom_layout_rl.
        @SuppressLint("InflateParams")
        val view = layoutInflater.inflate(
            R.layout.recycle_ondoor_renew_order_detail_bottom_layout, null
        )
        view?.let { root ->
            root.findViewById<TextView>(R.id.tv_money_prefix)?.let { priceTitleView ->
                priceTitleView.setTextOrHide(buttonInfo?.order_status_text)
            }
            // The price shows only when smPrice is non-empty. When there is a symbol, a space is
            // appended and that part is highlighted at 16sp, so symbol "¥" and price "99" give "¥
            // 99".
            val smPrice: String? = buttonInfo?.smPrice
            val priceView = root.findViewById<TextView>(R.id.tv_money)
            if (priceView != null) {
                if (!BeanUtils.isEmpty(smPrice)) {
                    setVisible(priceView, true)
                    RecycleHelper
                        .setDinTypeface(this@OnDoorRenewOrderDetailActivity, priceView)
                    if (BeanUtils.isEmpty(buttonInfo?.symbol))
                        priceView.text = smPrice ?: ""
                    else {
                        val symbol = buttonInfo?.symbol + " "
                        priceView.setHighlightedText(
                            symbol + smPrice, symbol,
                            Dimen2Utils.spToPx(this@OnDoorRenewOrderDetailActivity, 16)
                        )
                    }
                } else setVisible(priceView, false)
            }
            val btnLayout = root.findViewById<LinearLayout>(R.id.btn_ll)
            if (btnLayout != null) {
                btnLayout.removeAllViews()
                // Each button is 42dp tall, and every button except the last gets an 8dp end
                // margin. With three buttons, only indices 0 and 1 get the margin, because only
                // for them does index + 1 differ from 3.
                buttonInfo?.button_list?.forEachIndexed { index, button ->
                    val btnView = presenter?.createButtonView(button, this@OnDoorRenewOrderDetailActivity)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        Dimen2Utils.dpToPx(this@OnDoorRenewOrderDetailActivity, 42f)
                    )
                    if (index + 1 != buttonInfo?.button_list?.size)
                        layoutParams.marginEnd =
                            Dimen2Utils.dpToPx(this@OnDoorRenewOrderDetailActivity, 8f)
                    btnLayout.addView(btnView, layoutParams)
                    // Each click goes to handleButtonClick with that button's own item.
                    bindClick(btnView, Consumer<Any> {
                        handleButtonClick(button)
                    })
                }
            }
        }
        return view
    }

    /**
     * Shows the countdown layout only when info is present and end_time minus server_time is
     * positive; otherwise the layout is hidden.
     */
    private fun updateCountdown(info: RecycleOrderDetaiBean.CountdownInfo?) {
        setVisible(
            findViewById(R.id.layout_countdown), info?.let {
                val endTs = StringUtils.parseLong(it.end_time)
                val now = StringUtils.parseLong(it.server_time)
                // Both times come from the server, so the device clock plays no part. For example,
                // end_time 1000 and server_time 940 give diff 60.
                val diff = endTs - now
                if (diff > 0) {
                    // Any previous countdown is stopped first, so two timers never write to the
                    // same text.
                    countdownDisposable?.dispose()
                    RxCountDown.countDown(this, diff,
                        object : Observer<Long> {
                            override fun onSubscribe(d: Disposable) {
                                countdownDisposable = d
                            }

                            // Each tick rewrites tv_desc as title plus formatted time plus tips,
                            // with the time part in the red highlight color.
                            override fun onNext(seconds: Long) {
                                val sec = (seconds as Number).toLong()
                                val timeText = DateUtil.formatDuration(sec.toInt())
                                findViewById<TextView>(R.id.tv_desc).setHighlightText(
                                    "${it.title}$timeText${it.tips}",
                                    timeText,
                                    getColor(R.color.recycle_home_red_color)
                                )
                                // At zero the timer is stopped and the detail is refetched; the
                                // new data then restarts or hides the countdown.
                                if (sec == 0L) {
                                    countdownDisposable?.dispose()
                                    fetchOrderDetail(false)
                                }
                            }

                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        }
                    )
                    true
                } else false
            } == true)
    }

    /**
     * A true isConfirm only records tracking. False sends the cancel request with the reason from
     * pop_info, and when that request finishes the detail is refetched.
     */
    private fun showCancelDialog() {
        OnDoorRenewOrderDetailHelper.showCancelDialog(
            this@OnDoorRenewOrderDetailActivity,
            orderData?.pop_info,
            { isConfirm ->
                if (isConfirm) {
                    RecOndoorRenewOrderTrack.trackOperationClick("继续换新", reOrderNo)
                } else {
                    val params = ParamsMap(
                        "token", getUserToken() ?: ""
                    )
                    params.put("user_id", getUserId2())
                    params.put("re_order_no", reOrderNo ?: "")
                    params.put("cancel_reason", orderData?.pop_info?.cancel_reason ?: "")
                    presenter?.requestData(
                        params, 196673, false
                    )
                    RecOndoorRenewOrderTrack.trackOperationClick(
                        "残忍拒绝", reOrderNo
                    )
                }
            }
        )
    }

    /**
     * orderData is replaced before checkEditSmTime so the reminder reads the new edit_sm_time.
     * Null data leaves the list and bottom bar as they were.
     */
    private fun handleOrderDetailResponse(resp: OnDoorRenewOrderDetail.Resp?) {
        orderData = resp?.data
        checkEditSmTime()
        resp?.data?.let { data ->
            updateTitleBarStyle(
                findViewById<RecyclerView>(R.id.rv_order_detail).canScrollVertically(-1), true
            )
            Logger2.debug(className, "handlerOrderDetailData button:${data.button}")
            updateCountdown(data.countdown_info)
            updateBottomLayout(data.button)
            // Items are rebuilt in the fixed view-type order 1, 2, optional 4, 3. With
            // order_trade_detail the list has four items; without it, three.
            adapterItems.clear()
            adapterItems.add(OnDoorRenewOrderDetailAdapterItem(1, data))
            adapterItems.add(OnDoorRenewOrderDetailAdapterItem(2, data, reOrderNo))
            if (data.order_trade_detail != null)
                adapterItems.add(OnDoorRenewOrderDetailAdapterItem(4, data))
            adapterItems.add(OnDoorRenewOrderDetailAdapterItem(3, data))
            detailAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * An empty button_list clears the bar. Otherwise the old bar is removed before the new one is
     * added, so bars never stack.
     */
    private fun updateBottomLayout(buttonInfo: OnDoorRenewOrderDetail.ButtonInfo?) {
        if (BeanUtils.isEmpty(buttonInfo?.button_list)) {
            findViewById<RelativeLayout>(R.id.bottom_layout_rl).removeAllViews()
        } else {
            if (findViewById<RelativeLayout>(R.id.bottom_layout_rl).childCount > 0) {
                findViewById<RelativeLayout>(R.id.bottom_layout_rl).removeAllViews()
            }
            findViewById<RelativeLayout>(R.id.bottom_layout_rl).addView(
                createBottomLayout(buttonInfo)
            )
        }
    }

    private fun bindTitleBarActions() {
        // Back finishes the page. The service icon reads orderData at click time, so it always
        // uses the latest kf_url.
        bindClick(findViewById(R.id.iv_titlebar_back), Consumer<Any> { finish() })
        bindClick(findViewById(R.id.iv_titlebar_services), Consumer<Any> {
            RecycleHelper.jumpToUrl(this@OnDoorRenewOrderDetailActivity, orderData?.kf_url)
        })
    }

    @SuppressLint("WrongConstant")
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_order_detail).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_order_detail)
            .layoutManager = LinearLayoutManager(this@OnDoorRenewOrderDetailActivity)
        detailAdapter = OnDoorRenewOrderDetailAdapter(adapterItems)
        detailAdapter?.setOnRenewOrderDetailClickListener(this)
        findViewById<RecyclerView>(R.id.rv_order_detail).adapter = detailAdapter
        // The guard keeps repeated calls from stacking decorations; scroll listeners are cleared
        // before adding for the same reason.
        if (findViewById<RecyclerView>(R.id.rv_order_detail).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.rv_order_detail).addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect,
                                                view: View,
                                                parent: RecyclerView,
                                                state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Adding 1 turns the index into a count, which equals itemCount only for
                        // the last item, and visibility 0 is View.VISIBLE. The last item gets 48dp
                        // below it while the countdown shows; every other case gets 12dp.
                        val position = parent.getChildAdapterPosition(view) + 1
                        if (position == detailAdapter?.itemCount
                            && (findViewById<RelativeLayout>(R.id.layout_countdown).visibility == 0)) {
                            outRect.bottom = Dimen2Utils.dpToPx(this@OnDoorRenewOrderDetailActivity, 48f)
                        } else outRect.bottom = Dimen2Utils.dpToPx(this@OnDoorRenewOrderDetailActivity, 12f)
                    }
                })
        }
        findViewById<RecyclerView>(R.id.rv_order_detail).clearOnScrollListeners()
        findViewById<RecyclerView>(R.id.rv_order_detail).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Runs on every scroll, but updateTitleBarStyle skips the work unless the at-top
                // state changes.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateTitleBarStyle(
                        findViewById<RecyclerView>(R.id.rv_order_detail)
                            .canScrollVertically(-1), false
                    )
                }
            })
    }

    /**
     * scrolled means the list can still scroll up, so it is not at the top. Then the bar is white
     * with dark text and icons and light status bar mode; at the top it is transparent with white
     * text and icons. Without forceUpdate, an unchanged state returns early.
     */
    private fun updateTitleBarStyle(scrolled: Boolean, forceUpdate: Boolean) {
        Logger2.debug(className, "updateTitleBarStyle canScroll:$scrolled")
        if (!forceUpdate && titleBarScrolled == scrolled) return
        titleBarScrolled = scrolled
        if (scrolled) {
            findViewById<FrameLayout>(R.id.title_ll).setBackgroundColor(Color.WHITE)
            findViewById<TextView>(R.id.order_detail_title).setTextColor(Color.parseColor("#262626"))
            findViewById<ImageView>(R.id.iv_titlebar_back).setImageResource(R.drawable.recycle_icon_back_black)
            findViewById<ImageView>(R.id.iv_titlebar_services).setImageResource(R.drawable.recycle_detail_kefu_black)
            StatusBarUtils.setLightMode(this, true)
        } else {
            findViewById<FrameLayout>(R.id.title_ll).setBackgroundColor(Color.TRANSPARENT)
            findViewById<TextView>(R.id.order_detail_title).setTextColor(Color.WHITE)
            findViewById<ImageView>(R.id.iv_titlebar_back).setImageResource(R.drawable.recycle_icon_back_white)
            findViewById<ImageView>(R.id.iv_titlebar_services).setImageResource(R.drawable.recycle_detail_kefu_white)
            StatusBarUtils.setLightMode(this, false)
        }
    }

    /**
     * Every click is tracked first and then dispatched; unknown or null ids only track.
     */
    private fun handleButtonClick(buttonItem: OnDoorRenewOrderDetail.ButtonItem?) {
        Logger2.debug(className, "handleButtonClick buttonItem:$buttonItem")
        RecOndoorRenewOrderTrack.trackOperationClick(
            buttonItem?.button_txt ?: "", reOrderNo ?: ""
        )
        // Ids 1, 7, 10 and 11 open the button url; 2 opens the cancel dialog; 3 opens the pay
        // dialog for the new order's number, not reOrderNo. Ids 6 and 12 open the gathering-way
        // screen; 9 opens receipt confirmation; 13 opens the final pay dialog with smPrice; 14
        // sends a status update; 15 dials the url and tracks a second time.
        when (buttonItem?.button_id) {
            "1", "7", "10", "11" -> RecycleHelper.jumpToUrl(
                this@OnDoorRenewOrderDetailActivity, buttonItem?.url ?: ""
            )

            "2" -> showCancelDialog()
            "3" -> ExchangeOrderhelper.showPayDialog(
                this,
                orderData?.new_order_info?.order_no ?: "",
                10261.toString(),
                "2"
            )

            "6", "12" -> OnDoorRenewOrderDetailHelper
                .openGatheringWayActivity(this, reOrderNo)

            "9" -> OnDoorRenewOrderDetailHelper
                .openConfirmReceiptActivity(
                    this, reOrderNo, orderData?.confirm_receive_info
                )

            "13" -> OnDoorRenewOrderDetailHelper
                .showFinalPayDialog(this, reOrderNo, orderData?.button?.smPrice)

            "14" -> requestOrderStatusUpdate()
            "15" -> {
                PhoneUtils.dial(buttonItem?.url ?: "")
                RecOndoorRenewOrderTrack.trackOperationClick(
                    buttonItem?.button_txt, reOrderNo
                )
            }
        }
    }

    /**
     * Sent only when a presenter exists; when the request finishes, the detail is refetched.
     */
    private fun requestOrderStatusUpdate() {
        if (presenter != null) {
            val params = ParamsMap(
                "token", getUserToken() ?: ""
            )
            params.put("re_order_no", reOrderNo ?: "")
            presenter?.requestData(
                params, 196667, true
            )
        }
    }

    /**
     * The view model is scoped to this activity and observed once. Its getFirstTime value, with
     * both positions defaulting to 0, is submitted as the new pickup time. The selector opens at
     * date index 0 and time index 0, with the slot list passed as JSON.
     */
    private fun showDoorTimeSelector(doorTimelist: List<ExpressDoorTimeBean.DoorTimeBean>?) {
        val selector = RecycleTimeSelectorDialogFragment()
        if (recycleTimeViewModel == null) {
            recycleTimeViewModel = ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory()
            ).get(RecycleTimeViewModel::class.java)
            recycleTimeViewModel?.getFirstTime()?.observe(
                this,
                androidx.lifecycle.Observer { time ->
                    submitSendPackageTime(
                        time?.datePos ?: 0, time?.timePos ?: 0
                    )
                }
            )
        }
        val bundle = Bundle()
        bundle.putInt(RecycleConstant.extraDateIndexKey, 0)
        bundle.putInt(RecycleConstant.extraTimeIndexKey, 0)
        bundle.putString(
            RecycleConstant.extraDateListKey,
            JsonUtils.toJson(doorTimelist)
        )
        selector.setArguments(bundle)
        selector.show(supportFragmentManager, "select_doortime")
    }

    /**
     * Both positions index into doorTimeList. For example, datePos 1 and timePos 2 pick the second
     * day's datetime and its third hour, which are sent joined by one space.
     */
    private fun submitSendPackageTime(datePos: Int, timePos: Int) {
        val day: String? = doorTimeList?.get(datePos)?.datetime
        val hour: String? = doorTimeList?.get(datePos)?.hours?.get(timePos)
        val params = ParamsMap(
            "token", getUserToken() ?: ""
        )
        params.put("re_order_no", reOrderNo ?: "")
        params.put("send_package_time", "$day $hour")
        presenter?.requestData(
            params, 196708, true
        )
    }

    /**
     * The title bar lies under the transparent status bar set in readIntentData, which is why
     * title_ll gets status bar padding.
     */
    private fun initTitleBar() {
        findViewById<FrameLayout>(R.id.title_ll)?.let { titleContainer ->
            addStatusBarPadding(titleContainer, 0)
        }
        // The bar starts in its scrolled style until the first detail load forces the style that
        // matches the list's scroll position.
        updateTitleBarStyle(true, true)
    }

    /**
     * The status view's retry button refetches with the loading view; pull to refresh is then set
     * up on the same detail_refresh layout.
     */
    private fun initStatusView() {
        val statusHolder = StatusViewHolder(
            this@OnDoorRenewOrderDetailActivity, findViewById(R.id.detail_refresh)
        )
        findViewById<StatusView>(R.id.detail_status_View).attachHolder(statusHolder, false)
        statusHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                fetchOrderDetail(false)
            }
        })
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.detail_refresh).setColorSchemeColors(
            Color.parseColor("#1E90FF"),
            Color.parseColor("#1FA95A"),
            Color.parseColor("#fe5939"),
            Color.parseColor("#ffa700")
        )
        findViewById<SwipeRefreshLayout>(R.id.detail_refresh).setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    fetchOrderDetail(true)
                }
            })
    }

    /**
     * isRefresh is true only for pull to refresh, where the swipe spinner already shows progress,
     * so the full-screen loading view is skipped. onFinish for this code clears both.
     */
    private fun fetchOrderDetail(isRefresh: Boolean) {
        val params = ParamsMap(
            "token", getUserToken() ?: ""
        )
        params.put("re_order_no", reOrderNo ?: "")
        if (!isRefresh) findViewById<StatusView>(R.id.detail_status_View).showLoading()
        presenter?.requestData(
            params, 196706, false
        )
    }

    /**
     * Takes no parameters. The response arrives in onSuccess, which may open the reminder dialog.
     */
    private fun requestExpressDoorTimes() {
        presenter?.requestData(
            ParamsMap(),
            196626, false
        )
    }
}
