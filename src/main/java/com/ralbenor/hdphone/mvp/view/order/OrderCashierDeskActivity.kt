/*
 * Shows the payment options for an order, lets the user pick one, checks with the server that the
 * order can be paid, and then hands off to the matching payment SDK or page before reacting to the
 * result. initRequest reads the intent extras and calls requestPayInfo. handlePayInfo then fills
 * rv_pay, the price, the commit button and the countdown, and asks for hire prices. Tapping
 * tv_commit runs submitPayment's checks and then requestPayment or requestQuotaPay;
 * handleCheckCanPay routes the answer to dispatchPayType or dispatchPayByItemType. SDK results
 * return through lifeCycleHandler messages and end in finishPaySuccess, openPaySuccess or a
 * reload. selectedPayMethod is the shared state that decides most of these branches.
 */
package com.ralbenor.hdphone.mvp.view.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixlelor.core.PayResult
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.activity.PaySucceedActivity
import com.ralbenor.hdphone.app.ApplicationContext
import com.ralbenor.hdphone.dialog.HintOderDialog
import com.ralbenor.hdphone.mvp.contract.order.OrderCashierDeskContract
import com.ralbenor.hdphone.mvp.contract.order.OrderCashierDeskPresenterImpl
import com.ralbenor.hdphone.mvp.entity.customer.AccessInfoBean
import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.hdphone.mvp.utils.DialogUtils
import com.ralbenor.hdphone.mvp.utils.HighLightKeyWordUtil
import com.ralbenor.hdphone.mvp.utils.PayUtils
import com.ralbenor.hdphone.mvp.utils.RxCountDown
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.hdphone.utils.DateUtil
import com.ralbenor.platformsdk.logic.core.alipay.AliPay
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.ScrollControlLinearLayoutManager
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.ActivityUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.NumberUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setTypefaceSpan
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.UIPayMethodBean
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.order_activity_cashier_desk.*

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable
import org.json.JSONObject

/**
 * Acts as the view of an MVP pair: the presenter is created in initListener, and every server
 * answer comes back through onResponseSuccess, onResponseError or onMergedSuccess keyed by the
 * request tag the caller passed.
 */
@Route(path = "/pay//orderCashierDesk")
@PageInfo(id = 10186, name = "订单收银台")
class OrderCashierDeskActivity :  BaseMvpActivity<OrderCashierDeskContract.IOrderCashierDeskPresenter>(),
    OrderCashierDeskContract.IOrderCashierDeskView {
    /**
     * Kept so that cancelCountDown can dispose the running countdown before a new one starts and
     * when the page is destroyed; it is null while no countdown runs.
     */
    private var countDownObserver: DisposableObserver<*>? = null
    /**
     * Holds the id returned by presenter.checkCanPay, which requestPayment checks before it sends
     * the next check.
     */
    private var payRequestId = 0
    /**
     * Holds the id returned by presenter.getXYAuth, which requestQuotaPay checks before it sends
     * the next one.
     */
    private var quotaRequestId = 0
    /**
     * Created anew for each WeChat payment in dispatchPayType or launchWechatPayByType;
     * launchWechatPay sends nothing while it is null, and onDestroy unregisters and detaches it.
     */
    private var wxApi : IWXAPI? = null
    /**
     * Filled from the pay info response and read only by trackPayOrder.
     */
    private var orderType : String?= null //订单类型
    /**
     * Filled from the pay info response; trackPayOrder reports is_used_coupon as true only when
     * this parses to an int above 0, for example "5".
     */
    private var bonusAmount : String?= null //优惠金额

    /**
     * 订单号
     */
    private var orderNo : String?= ""
    /**
     * 主订单号
     */
    private var mOrderNo : String?= ""
    /**
     * 是否是砍价订单
     */
    private var isBargainOrder : String?= null
    /**
     * 分期 ab 编号
     */
    private var fenqiAbNumber : String? = null
    /**
     * 支付成功后的跳转页
     */
    private var successJumpUrl : String? = ""
    /**
     * 当前的支付方式的选择
     */
    private var selectedPayMethod : UIPayMethodBean? = null
    /**
     * 初始选中的支付方式
     */
    private var previousPayMethod : UIPayMethodBean? = null
    /**
     * The Message.what used by postJdPayResult and matched in onHandlerMessage; it must stay
     * distinct from the 1 and 1210 used for the other SDK results.
     */
    private val payResultWhat = 14
    /**
     * Comes from the extra_source intent extra and falls back to "1". When it is "2",
     * handlePayFailure posts event 151557 and closes the page, and finishPaySuccess skips its
     * success navigation.
     */
    private var orderSource = "1"
    /**
     * Becomes true only in the friend-pay dialog's cancel callback; after that, taps on other rows
     * skip the dialog and select directly.
     */
    private var isFriendPaySent: Boolean = false


    override fun initView2() {
        initStatusBar()
        setupStatusView()
    }

    override fun initListener() {
        // Every request method reads this presenter, and while it is null those methods send
        // nothing; requestPayInfo shows the empty state instead.
        presenter = OrderCashierDeskPresenterImpl(this)
    }

    /**
     * Handles a tag's result with showHttpError. Tag 299016, the pay info load, also switches the
     * status view to its error state; unknown tags are ignored.
     */
    override fun onMergedSuccess(@Nullable info: RespInfo<*>?, reqTag: Int) {
        when(reqTag) {
            // 获取授信信息
            294920 -> showHttpError(info)
            // 获取信息
            294921 -> showHttpError(info)
            // 请求支付信息
            299016 -> {
                status_view?.showError()
                showHttpError(info)
            }
            // 检测是否能支付
            331778 -> showHttpError(info)
            else -> {
                // nothing
            }
        }
    }

    /**
     * Merges hire prices into the list rv_pay already holds, through OrderPayCoreHelper. The
     * adapter is refreshed even when the response carries no data.
     */
    private fun handleHirePrice(info: RespInfo<*>?) {
        val responseInfo: HirePriceBean? = parseResponseData(info)
        val hirePriceData = responseInfo?.data
        if (hirePriceData != null) {
            rv_pay?.data?.let {
                OrderPayCoreHelper.refreshHirePrices(rv_pay, it, hirePriceData)
            }
        }
        rv_pay?.adapter?.notifyDataSetChanged()

    }

    /**
     * When auth data arrives, its openUrl is opened if it is non-empty and the page then closes
     * either way. Without data the page stays open and only a toast is shown.
     */
    private fun handleXYAuth(info: RespInfo<*>?) {
        val response: XYAuthBean? = parseResponseData(info)
        val data = response?.data
        if (data != null) {
            val url = data.openUrl
            if (TextUtils.isEmpty(url)) {
                showToast("openUrl is empty~")
            } else {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context)
            }
            finish()
        } else {
            showToast("获取授信信息失败~")
        }
    }

    /**
     * 处理支付信息并展示支付方式
     */
    private fun handlePayInfo(info: RespInfo<*>?) {
        val response: PayInfoBean? = parseResponseData(info)
        val data = response?.data
        val payMethodList = data?.pay_method_list
        // A missing data block or method list shows the empty state and leaves the rest of the
        // page and the selection state unchanged.
        if (response?.data == null || payMethodList == null) {
            status_view?.showEmpty()
            return
        }
        status_view?.showContent()
        tv_commit?.visibility = View.VISIBLE
        OrderPayCoreHelper.setPayWayData(response.data?.total_amount, payMethodList)
        // Both fields are read from the same list. previousPayMethod is the baseline that
        // trackPayMethodChange compares against, and that the friend-pay dialog checks for item
        // type 4.
        selectedPayMethod = OrderPayCoreHelper.getSelectedPayMethod(payMethodList)
        previousPayMethod = OrderPayCoreHelper.getSelectedPayMethod(payMethodList)
        val selected = selectedPayMethod
        // For item type 3 the list is scrolled so that the selected row sits at the top, using its
        // payWayIndex.
        if (selected != null && isPayMethodType(3)) {
            (rv_pay?.layoutManager as? ScrollControlLinearLayoutManager)
                ?.scrollToPositionWithOffset(selected.payWayIndex, 0)
        }
        // Asks for hire prices using the order total and fq_num; handleHirePrice later merges them
        // into the list that setData installs on the next line.
        requestHirePrice(response.data)
        rv_pay?.setData(payMethodList)
        tv_price?.text = response.data?.total_amount
        tv_price?.setTypeface()
        tv_commit?.let {
            val drawable = GradientDrawable()
            drawable.setColor(Color.parseColor("#FF1A1A"))
            drawable.cornerRadius = Dimen2Utils.dpToPx(this, 22.5f).toFloat()
            it.background = drawable
            // The span starts at index 3, which is the "¥" after the four-character prefix. With a
            // total_amount of "99.00", the text "支付 ¥99.00" has length 9, so the font span covers
            // "¥99.00".
            val priceText = SpannableString("支付 ¥" + response.data?.total_amount)
            it.setTypefaceSpan(
                "DINMittelschrift.otf",
                priceText, 3, priceText.length
            )
        }

        // Overwrites the main order number taken from the intent with the server's m_order_no,
        // even when that value is null.
        mOrderNo = response.data?.m_order_no
        bonusAmount = response.data?.bonus_amount
        orderType = response.data?.order_type
        // Each successful pay info load restarts the countdown, because showCountDownTime cancels
        // any running one.
        showCountDownTime(response.data)
        isBargainOrder = response.data?.is_bargain_order
        fenqiAbNumber = response.data?.fenqi_ab_number
        trackPayMethodsShown(payMethodList)
    }

    /**
     * For item type 3 the server's pay_type decides the SDK, and success_jump_url is not stored.
     * Every other type stores it for finishPaySuccess and dispatches on the selected item type.
     */
    private fun handleCheckCanPay(info: RespInfo<*>?) {
        val response: CheckCanPayBean? = parseResponseData(info)
        val data = response?.data ?: return
        if (isPayMethodType(3)) {
            dispatchPayType(data)
            return
        }
        successJumpUrl = data.success_jump_url
        //支付方式按钮相关
        dispatchPayByItemType(data = data)
    }

    /**
     * Opens accept_info.jump_url from the access info response; this page stays open.
     */
    private fun handleAccessInfo(info: RespInfo<*>?) {
        if (BeanUtils.isEmpty(info)) {
            return
        }
        val accessInfoBean: AccessInfoBean? = parseResponseData(info)
        val data = accessInfoBean?.data
        val url = data?.accept_info?.jump_url
        ActivityUrlInterceptUtils.interceptActivityUrl(url, context)
    }

    /**
     * Business code "-2" gets a blocking dialog, and any other code gets a toast. For source "2"
     * the page then reports the failure upward and closes, using the response msg or a fixed
     * default text.
     */
    private fun handleCheckCanPayError(info: RespInfo<*>?) {
        if ("-2" == info?.businessCode) {
            val dialog = HintOderDialog(context, "商品失效啦~",
                "订单中包含已失效商品，无法支付啦~", "明白了", "明白了")
            dialog.show()
        } else {
            showResponseErrorToast(info, "check can pay err")
        }
        if (TextUtils.equals(orderSource, "2")) {
            val response = info?.data as BaseResponse?
            handlePayFailure(response?.msg?:"订单中包含已失效商品，无法支付啦~")
        }
    }

    /**
     * Acts only when orderSource is "2": it posts event 151557 with the message and closes the
     * page. For other sources it does nothing, so callers reload the pay info themselves.
     */
    private fun handlePayFailure(msg: String?) {
        if (TextUtils.equals(orderSource, "2")) {
            postEvent(createEvent(msg, 151557))
            finish()
        }
    }

    /**
     * A result with resultCode 1024 and a non-null jdpay_Result extra is not handled here. It is
     * queued through postJdPayResult, so it is processed once the page is resumed.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        @Nullable data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val jdPayResult: String?
        if (null != data && 1024 == resultCode) {
            jdPayResult = data.getStringExtra("jdpay_Result")
            Logger2.log(className, "jdpay_result-->$jdPayResult")
            if (null != jdPayResult) {
                postJdPayResult(jdPayResult)
            }
        }
    }

    override fun onRequestEnd(reqTag: Int) {
        status_view?.showError();  hideLoading2()
    }

    /**
     * Each failed request gets a toast with a fallback text. The pay info load also shows the
     * error state, and the pay check goes to handleCheckCanPayError for its special cases.
     */
    override fun onResponseError(@Nullable e: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            294920 -> showResponseErrorToast(e, "获取授信信息失败~")
            294921 -> showResponseErrorToast(e, "获取信息失败~")
            299016 -> {
                status_view?.showError()
                showResponseErrorToast(e, "支付方式获取失败")
            }
            331778 -> handleCheckCanPayError(e)
        }
    }

    override fun onCancelled(reqTag: Int) {

    }

    override fun onRequestStart(reqTag: Int) {

    }

    /**
     * These tags must match the ones the request methods pass: 294917 requestHirePrice, 294920
     * requestQuotaPay, 294921 requestPayType, 299016 requestPayInfo and 331778 requestPayment.
     */
    override fun onResponseSuccess(@Nullable e: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            294917 -> handleHirePrice(e)
            294920 -> handleXYAuth(e)
            294921 -> handleAccessInfo(e)
            299016 -> handlePayInfo(e)
            331778 -> handleCheckCanPay(e)
            else -> {
                // nothing
            }
        }
    }

    /**
     * The system back key and the title bar share handleBackAction, so both leave the page the
     * same way.
     */
    override fun onBackPressed() {
        handleBackAction()
    }

    private fun initStatusBar() {
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.order_activity_cashier_desk
    }

    /**
     * Opts in to RxBus for this page; onReceivedEvent below reacts to the event with code 12290.
     */
    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // covers the base class's creation work.
        NBSTraceEngine.startTracing(this::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Releases the WeChat API and stops the countdown before the base class tears the page down.
     */
    override fun onDestroy() {
        wxApi?.apply {
            unregisterApp()
            detach()
        }
        wxApi = null
        cancelCountDown()
        hideSoftInput(currentFocus)
        super.onDestroy()
    }

    override fun onReceivedEvent(@NotNull event: RxBusEvent) {
        super.onReceivedEvent(event)
       if (event.code == 12290) {
           // The event data is taken as the WeChat error code. A non-Int payload becomes null, and
           // handleWechatPayResult treats that as a failure because null is not 0.
           postWechatPayResult(event.data as? Int, null)
       }
    }

    override fun initData2() {
    }

    override fun initRequest() {
        // The extras must be read first, because requestPayInfo sends orderNo, mOrderNo and
        // orderSource.
        readIntentExtras()
        reloadPayInfo()
        setListeners()
    }

    /**
     * Routes SDK results posted to lifeCycleHandler: what 1 for the Alipay result, payResultWhat
     * for the JD result string and 1210 for the WeChat error code.
     */
    override fun onHandlerMessage(@NotNull msg: Message) {
        super.onHandlerMessage(msg)
        when (msg.what) {
            1 -> handleAlipayResult(msg)
            payResultWhat -> handleJdPayResult(msg)
            1210 -> handleWechatPayResult(msg)
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        // Item type 4 reloads the pay info on every resume. On the first resume selectedPayMethod
        // is still null, so no extra request is sent.
        if (isPayMethodType(4)) {
            requestPayInfo()
        }
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page").putPageInfoOf(this::class.java).send()
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(this::class.java)
            .withString("order_id", orderNo).track()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name)
        super.onStop()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 业务处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 重新请求支付信息
     */
    private fun reloadPayInfo() {
        requestPayInfo()
    }

    private fun readIntentExtras() {
        orderNo = intent?.getStringExtra("extra_order_no")
        mOrderNo = intent?.getStringExtra("extra_m_order_no")
        // A missing extra_source keeps the default source "1".
        orderSource = intent?.getStringExtra("extra_source") ?: "1"
    }

    private fun setListeners() {
        title_bar?.setOnTitleClickListener(object : TitleBar.OnTitleClickListener{
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                handleBackAction()
            }

        })
        // The change is tracked after submitPayment on every tap, even when submitPayment stopped
        // early on one of its checks.
        bindClick(tv_commit) {
            submitPayment()
            trackPayMethodChange()
        }
        rv_pay?.setCallBack(object : IAdapterCallBackListener<UIPayMethodBean>{
            override fun onCallBack(
                key: Int,
                @Nullable extra: String?,
                @Nullable t: UIPayMethodBean?,
                @Nullable view: View?,
                position: Int
            ) {
                // Callback key 5 is a row event. The extra "hint_type" marks a tap on a row's
                // remark button, which requests access info and is tracked; any other key-5 event
                // selects the row.
                if (key == 5) {
                    if (extra == "hint_type") {
                        if (t is UIPayMethodBean) {
                            requestPayType(t.remark_btn?.request_type)
                            SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10186")
                                .withString("operation_module", t.payment_name)
                                .withString("operation_module_name", t.remark_btn?.name).track()
                        }
                        return
                    }
                    if (!BeanUtils.isEmpty(t) && t is UIPayMethodBean) {
                        // The dialog appears only while the initially selected method has item
                        // type 4 and isFriendPaySent is still false; in that case selection
                        // happens in the cancel callback.
                        if (previousPayMethod?.itemType == 4 && !isFriendPaySent){
                            DialogUtils.showConfirmDialog(context, "提示",
                                "当前您已经发送了好友代付，如果继续操作会使已发送的邀请失效",
                                "继续操作", "算了", object : ConfirmDialog.ICallback {
                                    override fun onConfirm(action: Int) {
                                    }

                                    override fun onCancel(action: Int) {
                                        isFriendPaySent = true
                                        selectPayMethod(t, position)
                                    }

                                }).show()
                        } else {
                            selectPayMethod(t, position)
                        }
                    }
                }
            }

        })
        // Tapping the list closes the keyboard, for instance after typing an amount into a row.
        bindClick(rv_pay) { hideSoftInput(currentFocus) }
    }

    /**
     * 配置状态页面相关
     */
    private fun setupStatusView() {
        // The retry button on the error state reloads the pay info.
        val holder = StatusViewHolder(this, ll_container)
        status_view?.setHolder(holder)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener{
            override fun onRetry() {
                requestPayInfo()
            }
        })
    }

    /**
     * 选择支付方式
     */
    private fun selectPayMethod(data: UIPayMethodBean?, position: Int) {
        // selectedPayMethod is set before the index check, so an out-of-range position still
        // changes the selection while every row flag stays as it was.
        selectedPayMethod = data
        // For item type 3 the chosen row scrolls to the top, and for other types the keyboard is
        // hidden instead.
        if (isPayMethodType(3)) {
            (rv_pay?.layoutManager as? ScrollControlLinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        } else {
            hideSoftInput(currentFocus)
        }
        rv_pay?.data?.let {
            if (it.isNotEmpty() && BeanUtils.containIndex(it, position)) {
                it.forEachIndexed { index, t ->
                    if (t != null) {
                        // Only the row at position gets is_selected "1" and every other non-null
                        // row gets "0". For example, position 1 in a three-row list gives "0",
                        // "1", "0".
                        t.is_selected = if (index == position) "1" else "0"
                        rv_pay?.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 是否是当前支付方式
     * @param paymentId  支付方式类型
     */
    private fun isPayMethodType(paymentId:Int):Boolean {
        // Compares against the selected row's itemType, so with no selection it returns false for
        // every id.
        return selectedPayMethod?.itemType == paymentId
    }

    /**
     * 当前分期是否选中
     */
    private fun isInstallmentChosen():Boolean {
       // Delegates to OrderPayCoreHelper.isHirePriceValid with the current selection;
       // submitPayment blocks payment while it is false.
       return OrderPayCoreHelper.isHirePriceValid(selectedPayMethod)
    }

    /**
     * 取消倒计时
     */
    private fun cancelCountDown() {
        // Can be called when no countdown exists; it disposes a live observer and always clears
        // the field.
        if (countDownObserver != null && !countDownObserver!!.isDisposed) {
            countDownObserver?.dispose()
        }
        countDownObserver = null
    }

    private fun handleBackAction() {
        // When SureCommodityOrderActivity is still in the stack, this posts event 151553 and opens
        // the order detail before closing; otherwise it only closes.
        if (ActivityUtils.isActivityInStack("SureCommodityOrderActivity")) {
            postEvent(createEvent("", 151553))
            openOrderDetail()
        }
        finish()
    }

    private fun trackPayOrder() {
        // Item type 4 is never reported as a paid order here.
        if (!isPayMethodType(4)) {
            ZLJDataTracker.getInstance().newDataProperty(this, "pay_order").putPageInfoOf(this::class.java)
                .putString("m_order_id", mOrderNo).putString("order_payment", selectedPayMethod?.total_amount)
                .putString("pay_method", selectedPayMethod?.payment_id).putString("order_id", orderNo)
                .putBoolean("is_used_coupon", StringUtils.parseInt(bonusAmount) > 0).putString("coupon_cost", bonusAmount)
                .putString("order_type", orderType)
                .send()
        }
    }

    /**
     * The WeChat error code is wrapped in message 1210 and delivered only when the page is
     * resumed; extData is not used.
     */
    private fun postWechatPayResult(errCode: Int?, extData: String?) {
        Logger2.log(
            className,
            "wechat pay errcode is $errCode"
        )
        val msg = Message()
        msg.what = 1210
        msg.obj = errCode
        lifeCycleHandler.sendMessageOnResume(msg)
    }

    private fun handleAlipayResult(msg: Message) {
        val alipayResult = msg.obj as? AliPayResult
        alipayResult?.let {
            // "9000" shows success and then finishes for types 1 and 9, or opens the combination
            // page for type 3; any other type only gets the toast. "8000" reloads the pay info.
            // Every other status counts as failure.
            when (it.getResultStatus()) {
                "9000" -> {
                    showToast("支付成功")
                    when {
                        isPayMethodType(1) -> finishPaySuccess()
                        isPayMethodType(3) -> openPaySuccess()
                        isPayMethodType(9) -> finishPaySuccess()
                    }
                }
                "8000" -> {
                    showToast("支付结果确认中")
                    reloadPayInfo()
                }
                else -> {
                    showToast("还没有支付成功哦~")
                    // For source "2" this closes the page, so the reload on the next line only
                    // matters for the other sources.
                    handlePayFailure("支付失败")
                    reloadPayInfo()
                }
            }
        }
    }

    private fun handleWechatPayResult(msg: Message) {
        val errCode = msg.obj as? Int
        // Error code 0 is success. Types 0 and 10 finish and also notify the order state, type 3
        // opens the combination page, and other types get no action besides hiding the keyboard.
        if (errCode == 0) {
            when {
                isPayMethodType(0) || isPayMethodType(10) -> {
                    finishPaySuccess()
                    notifyOrderStatus()
                }
                isPayMethodType(3) -> openPaySuccess()
            }

        } else {
            // On failure, types 0 and 10 still post the order status event before the reload and
            // the failure report.
            if (isPayMethodType(0) || isPayMethodType(10)) {
                notifyOrderStatus()
            }
            reloadPayInfo()
            handlePayFailure("支付失败")
        }
        hideSoftInput(currentFocus)
    }

    private fun handleJdPayResult(message: Message) {
        // The obj must be the String posted by postJdPayResult, because this is a hard cast.
        // Success is detected only by the substring "JDP_PAY_SUCCESS".
        val result = message.obj as String
        if (result.contains("JDP_PAY_SUCCESS")) {
            showToast("支付成功")
            when {
                isPayMethodType(5) -> finishPaySuccess()
                isPayMethodType(3) -> openPaySuccess()
            }
        } else {
            showToast("还没有支付成功哦~")
            reloadPayInfo()
            handlePayFailure("支付失败")
        }
    }

    /**
     * Posts event 151554 with "bargain" when is_bargain_order is exactly "1", and with "finish"
     * for any other value, including null.
     */
    private fun notifyOrderStatus() {
        if (TextUtils.equals("1", isBargainOrder)) {
             postEvent(createEvent("bargain", 151554))
        } else {
            postEvent(createEvent("finish", 151554))
        }
    }

    private fun showCountDownTime(payInfoBean: PayInfoBean.DataBean?) {
        val cancelStamp = payInfoBean?.cancel_stamp
        // A missing or empty cancel_stamp hides the hint. A value that parses to 0 or less, or
        // fails to parse and yields -1, returns early and leaves the hint's visibility as it was.
        if (cancelStamp == null || cancelStamp.isEmpty()) {
            tv_count_down_hint?.visibility = View.GONE
            return
        }
        val totalTime = StringUtils.parseLong(cancelStamp, -1L)
        if (totalTime <= 0) return
        tv_count_down_hint?.visibility = View.VISIBLE
        cancelCountDown()
        // cancel_stamp is the number of seconds to count, for example "900". The stream is bound
        // to DESTROY, so it also ends with the page.
        countDownObserver = RxCountDown.countDownSeconds(totalTime).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeWith(object : DisposableObserver<Any>(){
                override fun onComplete() {
                    cancelCountDown()
                }
                override fun onNext(secondsLeft: Any) {
                    // Each tick carries the seconds left, which are passed on as a Long to redraw
                    // the hint.
                    updateCountDownHint(payInfoBean, (secondsLeft as Number).toLong())
                }

                override fun onError(@NotNull e: Throwable) {
                }

            })
    }

    /**
     * Every "%s" in cancel_string is replaced by the formatted remaining time, and that time is
     * then highlighted in red. For a template "剩余%s" and a formatted time T, the hint reads "剩余T"
     * with T colored. An empty template leaves the hint unchanged.
     */
    private fun updateCountDownHint(payDataBean: PayInfoBean.DataBean?, remainTime: Long) {
        val cancelString = payDataBean?.cancel_string
        if (cancelString == null || cancelString.isEmpty()) {
            return;
        }
        val formatTime = DateUtil.formatSeconds(remainTime.toInt())
        val cancelStr = cancelString.replace("%s", formatTime)
        val spannableStr = HighLightKeyWordUtil.highLightKeyWord(
            ContextCompat.getColor(context, R.color.text_color_FF1A1A),
            cancelStr,
            formatTime
        )
        tv_count_down_hint?.run { text = spannableStr }
    }

    /**
     * 提交支付
     */
    private fun submitPayment() {
        // An empty or missing list returns silently, while a missing selection gets a toast.
        if (BeanUtils.isEmpty(rv_pay?.data)) {
            return;
        }
        if (selectedPayMethod == null) {
            showToast("请选择支付方式")
            return
        }
        if (isPayMethodType(3)) {
            val orderBlend = selectedPayMethod?.order_blend
            if (orderBlend == null || orderBlend.isEmpty()) {
                return
            }
            // For item type 3 the entered amounts must cover the total. With a total of "100" and
            // inputs of 60 and 30, the sum of 90 triggers the "还需支付" toast with the gap of 10.
            // With 60 and 40, the amount check passes.
            val orderPrice = StringUtils.parseDouble(selectedPayMethod?.total_amount, 0.0)
            var combinationPayPrice = 0.0
            orderBlend.forEach {
                combinationPayPrice = NumberUtils.add2(it.inputPrice, combinationPayPrice)
            }
            if (combinationPayPrice <= 0.0) {
                showToast("组合支付方式金额不能为空")
                return
            }
            if (combinationPayPrice < orderPrice) {
                showToast("您还需支付" + NumberUtils.subtract2(orderPrice, combinationPayPrice) + "元")
                return
            }
            val list = orderBlend.filter {
                "1" == it.is_select && it.inputPrice > 0.0
            }
            // At least two rows must be selected with a positive amount. A single row carrying the
            // whole 100 is rejected, but when no row qualifies the list is empty and this check
            // passes.
            if (list.isNotEmpty() && list.size < 2) {
                showToast("组合支付不能低于2种支付方式")
                return
            }
        }


        if (!isInstallmentChosen()) {
            showToast("请选定具体期数")
            return
        }
        hideSoftInput(currentFocus)
        // Posts event 12293 with this class's simple name before any pay request is sent.
        postEvent(createEvent(OrderCashierDeskActivity::class.java.simpleName, 12293))
        //额度支付时，非额度用户先获取授信信息
        if (isPayMethodType(8)) {
            if (TextUtils.equals(selectedPayMethod?.has_quota_user, "1")) {
                requestPayment()
            } else {
                requestQuotaPay()
            }
        } else {
            requestPayment()
        }
    }

    /**
     * Joins the payment ids with commas for the exposure event; for example, ids 1, 2 and 3 give
     * "1,2,3".
     */
    private fun trackPayMethodsShown(payMethodList: MutableList<UIPayMethodBean>) {
        val sb = StringBuilder()
        payMethodList.forEachIndexed { index, uiPayMethodBean ->
            uiPayMethodBean?.run {
                sb.append(uiPayMethodBean.payment_id)
                if (index != payMethodList.size - 1) {
                    sb.append(",")
                }
            }
        }
        SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10186")
            .withString("operation_module", sb.toString()).trackExposure()
    }

    private fun trackPayMethodChange() {
        ZLJDataTracker.getInstance().newDataProperty(context, "change_pay_method").putPageInfoOf(this::class.java)
            .putString("old_pay_method", previousPayMethod?.payment_id).putString("pay_method", selectedPayMethod?.payment_id)
            .putString("is_change", if (previousPayMethod?.payment_id == selectedPayMethod?.payment_id) "0" else "1").send()
        SensorDataTracker.getInstance().newSensorData("change_pay_method").withPageInfoClass(this::class.java)
            .withString("old_pay_method", previousPayMethod?.payment_id)
            .withString("pay_method", selectedPayMethod?.payment_id)
            .withString("is_change", if (previousPayMethod?.payment_id != selectedPayMethod?.payment_id) "1" else "0")
            .withString("order_id", orderNo)
            .track()
    }

    /**
     * Mirrors postWechatPayResult for JD, using payResultWhat and a String payload.
     */
    private fun postJdPayResult(errCode: String) {
        val msg = Message()
        msg.what = payResultWhat
        msg.obj = errCode
        lifeCycleHandler.sendMessageOnResume(msg)
        Logger2.log(className, "jd pay result is $errCode")
    }


    ///////////////////////////////////////////////////////////////////////////
    // presenter
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 请求付款
     */
    private fun requestPayment() {
        // The body runs only when a presenter exists. The hire-price free flag, the installment
        // count and the group_pay JSON all come from OrderPayCoreHelper, based on the current
        // selection.
        presenter?.let { presenter ->
            if (isRequestCancelled(payRequestId)) {
                isRequestInProgress(payRequestId)
            }
            val params = ParamsMap()
            params.putParamsWithNotNull("token", getUserToken())
            params.putParamsWithNotNull("m_order_no", mOrderNo)
            params.putParamsWithNotNull("order_no", orderNo)
            params.putParamsWithNotNull("is_free", OrderPayCoreHelper.getSelectedHirePriceFree(selectedPayMethod))
            params.putParamsWithNotNull("payment_id", selectedPayMethod?.payment_id)
            params.putParamsWithNotNull("fq_num", OrderPayCoreHelper.getSelectedHirePriceNum(selectedPayMethod))
            params.putParamsWithNotNull("group_pay", OrderPayCoreHelper.buildOrderBlendJson(selectedPayMethod))
            // The answer returns under tag 331778, either to handleCheckCanPay or to
            // handleCheckCanPayError.
            payRequestId = presenter.checkCanPay(params, 331778)
        }
    }

    private fun requestPayInfo() {
        // Without a login it only logs, so the status view keeps its current state.
        if (!isLogin()) {
            Logger2.log(className, "the user is not login")
            return;
        }
        val presenter = presenter
        if (presenter != null) {
            status_view?.showLoading()
            // The old rows are dropped before loading, so the list is empty until handlePayInfo
            // installs the new one.
            rv_pay?.data?.clear()
            rv_pay?.removeAllViews()
            val params = ParamsMap()
            params.putParamsWithNotNull("token", getUserToken())
            params.putParamsWithNotNull("order_no", orderNo)
            params.putParamsWithNotNull("source", orderSource)
            params.putParamsWithNotNull("m_order_no", mOrderNo)
            presenter.getPayInfo(params, 299016)
        } else {
            status_view?.showEmpty()
        }
    }


    private fun requestPayType(payId : String?) {
        // Unlike the other requests, a missing login opens the login dialog here.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this)
            return
        }
        val params = ParamsMap()
        params.putOpt("token", getUserToken())
        params.putOpt("type", payId)
        // financeChannel is always sent as "spxq", and the fenqi_ab_number comes from the last pay
        // info load.
        params.putOpt("financeChannel", "spxq")
        params.putOpt("fenqi_ab_number", fenqiAbNumber)
        presenter?.getAccessInfo(params, 294921)
    }

    /**
     * 请求分期价格
     */
    private fun requestHirePrice(payInfoBean: PayInfoBean.DataBean?) {
        // Skipped without a login; handlePayInfo calls this on each load, with the order total as
        // the price.
        if (!isLogin()) {
            Logger2.log(className, "the user is not login")
            return;
        }
        presenter?.let { presenter ->
            val params = ParamsMap()
            params.putParamsWithNotNull("token", getUserToken())
            params.putParamsWithNotNull("price", payInfoBean?.total_amount)
            params.putParamsWithNotNull("phone", getPhoneNumber2())
            params.putParamsWithNotNull("fq_num", payInfoBean?.fq_num)
            presenter.getHirePrice(params, 294917)
        }
    }

    /**
     * 额度支付
     */
    private fun requestQuotaPay() {
        // Sent instead of the pay check for item type 8 users without quota; handleXYAuth opens
        // the returned openUrl and closes the page.
        presenter?.let { presenter ->
            val params = ParamsMap()
            params.putParamsWithNotNull("token", getUserToken())
            params.putParamsWithNotNull("phone", getPhoneNumber2())
            params.putParamsWithNotNull("user_id", getUserId2())
            params.putParamsWithNotNull("type", selectedPayMethod?.payment_id)
            params.putParamsWithNotNull("order_no", orderNo)
            params.putParamsWithNotNull("is_free", OrderPayCoreHelper.getSelectedHirePriceFree(selectedPayMethod))
            params.putParamsWithNotNull("fq_num", OrderPayCoreHelper.getSelectedHirePriceNum(selectedPayMethod))

            if (isRequestCancelled(quotaRequestId)) {
                isRequestInProgress(quotaRequestId)
            }
            quotaRequestId = presenter.getXYAuth(params, 294920)
        }
    }



    ///////////////////////////////////////////////////////////////////////////
    // 支付相关
    ///////////////////////////////////////////////////////////////////////////

    /***
     * 支付宝
     * @param alipayInfo 支付宝订单信息
     */
    private fun launchAlipay(alipayInfo: String?) {
       // A null order string does nothing. The result is delivered to lifeCycleHandler, and
       // onHandlerMessage reads what 1 as an AliPayResult.
       alipayInfo?.run {
           if (AppAvilibleUtil.isAlipayInstalled(context)) {
               AliPay(context as? Activity).pay(alipayInfo, lifeCycleHandler)
           } else {
               showToast("请先下载支付宝！")
           }
        }
    }

    private fun dispatchPayType(data: CheckCanPayBean.DataBean) {
        // Used only for item type 3, and keyed by the server's pay_type. A missing value becomes
        // "0", which matches no branch, so nothing is launched. "1" and "2" both go to Alipay with
        // pay_config.sign, "3" goes to WeChat and "4" to JD.
        val newPayType = data.pay_type ?: "0"
        when (newPayType) {
            "1" -> launchAlipay(data.pay_config?.sign)
            "2" -> launchAlipay(data.pay_config?.sign)
            "3" -> if (AppAvilibleUtil.isWeChatInstalled(context)) {
                // The API object is rebuilt and registered for each payment, and the
                // application-wide wxAppId is set to the same id.
                wxApi = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WECHAT_APP_ID")
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
                ApplicationContext.getInstance2().wxAppId = "YOUR_WECHAT_APP_ID"
                data.pay_config?.run {
                    val req = PayReq()
                    req.appId = appid
                    req.partnerId = partnerid
                    req.prepayId = prepayid
                    req.packageValue = wxpackage
                    req.nonceStr = noncestr
                    req.timeStamp = timestamp
                    req.sign = sign
                    wxApi?.sendReq(req)
                } ?: showToast("pay_config is null~")
            } else {
                showToast("请先下载微信~")
            }
            "4" -> {
                val payConfig = data.pay_config
                if (payConfig != null) {
                    OrderPayCoreHelper.startJdPayAuthor(context, payConfig.orderId, payConfig.signData)
                } else {
                    showToast("pay_config is null~")
                }
            }
        }
    }


    /**
     * 根据不同支付方式去处理
     */
    private fun dispatchPayByItemType(data : CheckCanPayBean.DataBean) {
        // Item types 0 and 10 pay by WeChat, 1 and 9 by Alipay, 5 by JD, 2 by Ixlelor, 8 by the
        // win_info cashier URL, 4 through the friend-pay page and 11 through data.url. Any other
        // type, or no selection, does nothing.
        when (selectedPayMethod?.itemType ?: "-1") {
            0, 10 -> {
                launchWechatPayByType(data)
            }
            1, 9 -> {
                launchAlipay(data.alipay_info)
            }
            5 -> {
                OrderPayCoreHelper.startJdPayAuthor(context, data.orderId, data.signData)
            }
            2 -> {
                handleIxlelorPay(data)
            }
            8 -> {
                handleXYPay(data)
            }
            4 -> {
                openWechatPayAnother()
            }
            11 -> {
                ActivityUrlInterceptUtils.interceptActivityUrl(data.url, this)
            }
        }
    }

    /**
     * 跳转到订单详情
     */
    private fun openOrderDetail() {
        // Opens the order detail for orderNo, if an activity can handle the intent.
        startActivityIfResolvable(Intent(this, NewOrderDetailActivity::class.java)
            .putExtra("order_no", orderNo))
    }

    /**
     * 打开组合支付页面
     */
    private fun openPaySuccess() {
        // Passes both order numbers, plus whether SureCommodityOrderActivity is still stacked, to
        // OrderCombinationPayActivity. It then posts the same events as finishPaySuccess, tracks
        // the order and closes.
        val bundle  = Bundle()
        bundle.putString("extra_m_order_no", mOrderNo)
        bundle.putString("extra_order_no", orderNo)
        bundle.putBoolean("extra_return_order_detail", ActivityUtils.isActivityInStack(
            "SureCommodityOrderActivity"))
        startActivitySafely(OrderCombinationPayActivity::class.java, bundle)
        postEvent(createEvent("pay_success", 151555))
        postEvent(createEvent("dismiss", 151556))
        trackPayOrder()
        finish()
    }

    private fun launchWechatPayByType(data: CheckCanPayBean.DataBean) {
        when {
            // Type 0 and type 10 register different WeChat app ids. For any other type the
            // previous wxApi, if there is one, is used as it is.
            AppAvilibleUtil.isWeChatInstalled(context) -> {
                if (isPayMethodType(0) ){
                    wxApi = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WECHAT_APP_ID")
                    wxApi?.registerApp("YOUR_WECHAT_APP_ID")
                    ApplicationContext.getInstance2().wxAppId = "YOUR_WECHAT_APP_ID"
                } else if(isPayMethodType(10)) {
                    wxApi = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WECHAT_SECOND_APP_ID")
                    wxApi?.registerApp("YOUR_WECHAT_SECOND_APP_ID")
                    ApplicationContext.getInstance2().wxAppId = "YOUR_WECHAT_SECOND_APP_ID"
                }
                // A missing winxin_info sends no request, so no result event follows.
                data.winxin_info?.run {
                    launchWechatPay(this)
                }
            }
            else -> {
                showToast("请先下载微信！")
            }
        }
    }

    private fun launchWechatPay(wxInfo: CheckCanPayBean.WXInfo) {
        wxApi?.apply {
            val req = PayReq()
            req.appId = wxInfo.appid
            req.partnerId = wxInfo.partnerid
            req.prepayId = wxInfo.prepayid
            req.nonceStr = wxInfo.noncestr
            req.timeStamp = wxInfo.timestamp
            req.packageValue = wxInfo.wxpackage
            req.sign =  wxInfo.sign
            sendReq(req)
        }
    }

    /**
     * The friend-pay page opens on top, and this page stays open.
     */
    private fun openWechatPayAnother() {
        val bundle = Bundle()
        bundle.putString("extra_order_no", orderNo)
        startActivitySafely(WechatPayAnotherActivity::class.java, bundle)
    }


    private fun handleXYPay(data: CheckCanPayBean.DataBean) {
        // When win_info exists, its cashierUrl is opened if non-empty and the page then closes.
        // The toast on the last line is shown whether or not win_info exists.
        data.win_info?.run {
            if (!BeanUtils.isEmpty(cashierUrl)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(cashierUrl, context)
            }
            finish()
        }
        showToast("create order xy success")
    }

    private fun handleIxlelorPay(data: CheckCanPayBean.DataBean) {
        // A missing ixlelor_info starts nothing.
        data.ixlelor_info?.apply {
            try {
                // An attach that is not valid JSON is caught and logged, and the Ixlelor pay is
                // not started.
                val jsonObject = JSONObject(attach)
                launchFqlPay(redirect_url, jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun launchFqlPay(lfqRedirectUrl: String, attach: JSONObject) {
        // Code 0 ends through finishPaySuccess; codes -1 and -2 reload the pay info directly and
        // then report the failure.
        PayUtils.startFqlPay(lfqRedirectUrl, attach, object : PayUtils.FqlPayListener{
            override fun onOpenSuccess() {
            }

            // Only codes 0, -1 and -2 are acted on; any other code from the Ixlelor SDK leaves the
            // page as it is, with no toast and no reload.
            override fun onPayResult(@NotNull payResult: PayResult) {
                when (payResult.code) {
                    0 -> { finishPaySuccess() }
                    -1, -2 -> {
                        showToast("还没有支付成功哦~")
                        requestPayInfo()
                        handlePayFailure("支付失败")
                    }
                }
            }
        })
    }

    private fun finishPaySuccess() {
        // Source "2" skips navigation and only posts the events and closes. Otherwise an empty
        // successJumpUrl, which is the case for item type 3 and before any pay check, opens
        // PaySucceedActivity with order_no set to mOrderNo, orig_order_no set to orderNo and a
        // count of 1; any other successJumpUrl is opened as a URL.
        if (!TextUtils.equals(orderSource, "2")) {
            if (BeanUtils.isEmpty(successJumpUrl) ){
                val bundle = Bundle()
                bundle.putString("order_no", mOrderNo)
                bundle.putString("orig_order_no", orderNo)
                bundle.putInt("shop_cart_order_num", 1)
                startActivitySafely(PaySucceedActivity::class.java, bundle)
            } else {
                ActivityUrlInterceptUtils.interceptActivityUrl(successJumpUrl, context)
            }
        }
        // Events 151555 and 151556 are posted on every success path, which openPaySuccess also
        // does, before tracking and closing.
        postEvent(createEvent("pay_success", 151555))
        postEvent(createEvent("dismiss", 151556))
        trackPayOrder()
        finish()
    }


}
