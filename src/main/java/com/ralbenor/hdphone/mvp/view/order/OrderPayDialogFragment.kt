/*
 * Shows a bottom-sheet payment chooser for an order: it loads the pay methods from the server,
 * lets the user pick one (including split "combination" payments and installment counts),
 * validates that choice, asks the server whether the order can be paid, and then hands the
 * returned signing data to Alipay, WeChat, JD Pay or a URL-based credit flow. Every network call
 * goes through the presenter, and each reply comes back through onResponseSuccess or
 * onResponseError keyed by a numeric request id. Payment SDK results arrive either as handler
 * messages or as RxBus events that are re-posted as messages deferred until resume, and
 * handleMessage routes them by their what-code. The chosen method in mSelectPayMethodBean drives
 * most branches through its itemType, so refreshPayWay or selectPayMethod must have set it before
 * submitPay runs. On success the dialog opens a result screen, posts pay_success and dismiss
 * events and closes; when source is "2", failures also close it with an event.
 */
package com.ralbenor.hdphone.mvp.view.order

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.activity.PaySucceedActivity
import com.ralbenor.hdphone.app.ApplicationContext
import com.ralbenor.hdphone.databinding.OrderFragmentPayDialogBinding
import com.ralbenor.hdphone.dialog.HintOderDialog
import com.ralbenor.hdphone.mvp.contract.order.OrderPayDialogContract
import com.ralbenor.hdphone.mvp.contract.order.OrderPayDialogPresenterImpl
import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.hdphone.mvp.utils.DialogUtils
import com.ralbenor.hdphone.mvp.utils.HighLightKeyWordUtil
import com.ralbenor.hdphone.mvp.utils.RxCountDown
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.hdphone.utils.DateUtil
import com.ralbenor.platformsdk.logic.core.alipay.AliPay
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.ScrollControlLinearLayoutManager
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.ActivityUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.NumberUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.UIPayMethodBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.observers.DisposableObserver

/**
 * 支付弹窗页面
 */
@Route(path = "/pay/payTypeDialog")
class OrderPayDialogFragment : BaseMvpDialogFragment<OrderPayDialogContract.IOrderPayDialogPresenter>(), OrderPayDialogContract.IOrderPayDialogView {

    /**
     * The method the user has chosen; every isPayMethodType check reads its itemType, and it is
     * replaced on each list load and on each tap in the list.
     */
    private var mSelectPayMethodBean: UIPayMethodBean? = null
    /**
     * The method the server marked as selected at the last load; tracking compares the current
     * choice against it, and if its itemType is 4 (friend pays), switching away first shows a
     * warning.
     */
    private var mDefaultPayMethod: UIPayMethodBean? = null
    /**
     * Order number from the arguments, sent with every request this dialog makes.
     */
    private var mOrderNo: String? = ""
    /**
     * Parent order number: it starts from the extra_m_order_no argument and is then overwritten by
     * m_order_no from each pay-info reply, so later checks and result screens use the server's
     * value.
     */
    private var mMOrderNo: String? = ""
    /**
     * order_type from the last pay-info reply, read only by the pay_order tracking event.
     */
    private var mOrderType: String? = null
    /**
     * Becomes true after the friend-pay warning's cancel callback runs, so that warning appears at
     * most once per dialog instance.
     */
    private var checkFriendPay = false

    companion object {
        /**
         * WeChat app id used for itemType 0 and for combination payments with pay_type "3"; it is
         * also stored on ApplicationContext when registered.
         */
        private const val WECHAT_APP_ID = "wx_app_id_placeholder"
        /**
         * WeChat app id registered instead of WECHAT_APP_ID when the chosen itemType is 10.
         */
        private const val WECHAT_APPLET_ID = "wx_applet_app_id_placeholder"

        /**
         * Builds the dialog from just an order number and a page id; parseArguments then falls
         * back to null for the parent order number and "1" for source.
         */
        @JvmStatic
        fun newInstance(orderNo: String?,
                        pageId: Int): OrderPayDialogFragment {
            val fragment = OrderPayDialogFragment()
            val bundle = Bundle()
            bundle.putString("extra_order_no", orderNo)
            bundle.putInt("extra_page_id", pageId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Uses a caller-built bundle as it is, so callers can also pass extra_m_order_no and
         * extra_source.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): OrderPayDialogFragment {
            val fragment = OrderPayDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    //提交订单的id
    private var checkCanPayId = 0
    //鉴权id
    private var mXyAuthId = 0

    //微信Api
    private var wxApi: IWXAPI? = null
    /**
     * Tracking page id. Bundle.getInt returns 0 for a missing key, so parseArguments leaves it
     * non-null; initView6 looks the id up from the top screen only while it is still null.
     */
    private var pageId: Int? = null
    /**
     * "1" by default. When it is "2", showPaySuccess skips PaySucceedActivity, and failure paths
     * post a 151557 event and dismiss; with any other value the dialog stays open after a failure.
     */
    private var source = "1"

    //红包金额
    private var bonusAmount: String? = null

    /**
     * Subscription for the cancel countdown; at most one is live, because startCancelCountdown
     * disposes the previous one before it subscribes.
     */
    private var countDownObserver: DisposableObserver<*>? = null

    /**
     * What-code that carries JD Pay results from the RxBus event into handleMessage.
     */
    private val jdPayMessageWhat = 14

    /**
     * Assigned in getCustomView; getBinding force-unwraps it, so any view access before inflation
     * throws.
     */
    private var binding: OrderFragmentPayDialogBinding? = null

    /**
     * 鉴权授信
     */
    private fun requestXYAuth() {
        // Used for the XY credit method when the user has no quota yet. Without a presenter it
        // returns silently; the reply (id 294920) goes to handleXYAuthResponse.
        val presenter = presenter ?: return
        val params = ParamsMap()
        params.putParamsWithNotNull("token", userToken)
        params.putParamsWithNotNull("phone", userPhone)
        params.putParamsWithNotNull("user_id", userId)
        params.putParamsWithNotNull("type", mSelectPayMethodBean?.payment_id)
        params.putParamsWithNotNull("order_no", mOrderNo)
        // is_free and fq_num come from the installment option selected inside the chosen method,
        // so the period must be chosen before this runs.
        params.putParamsWithNotNull("is_free",
            OrderPayCoreHelper.getSelectedHirePriceFree(mSelectPayMethodBean))
        params.putParamsWithNotNull("fq_num",
            OrderPayCoreHelper.getSelectedHirePriceNum(mSelectPayMethodBean))
        // An earlier auth request that is still running is cancelled, so only the newest reply can
        // open a URL and dismiss the dialog.
        if (isRequesting(mXyAuthId)) {
            cancelRequest(mXyAuthId)
        }
        mXyAuthId = presenter.requestXyAuth(params, 294920)
    }

    override fun onReceivedEvent(rxBusEvent: RxBusEvent) {
        super.onReceivedEvent(rxBusEvent)
        // Code 12290 carries a WeChat result code and 12291 a JD Pay result string; both become
        // handler messages, so they are handled only while the fragment is resumed.
        when (rxBusEvent.code) {
            12290 -> handleWechatErrCode(rxBusEvent.data as? Int, null)
            12291 -> {
                handleJdPayEvent(rxBusEvent)
            }
        }
    }

    private fun handleJdPayEvent(rxBusEvent: RxBusEvent) {
        val jdPayResult = rxBusEvent.data as String
        val msg = Message()
        msg.what = jdPayMessageWhat
        msg.obj = jdPayResult
        // Deferred until resume because handling may start activities and dismiss the dialog,
        // which should wait until the user is back from the JD app.
        lifeCycleHandler.sendMessageOnResume(msg)
        Logger2.log(className, "jd pay result is $jdPayResult")
    }

    /**
     * A null sign does nothing. AliPay reports back on lifeCycleHandler, and handleMessage routes
     * what-code 1 to handleAliPayResult.
     */
    private fun payByAlipay(sign: String?) {
        if (sign == null) {
            return
        }
        if (AppAvilibleUtil.isAliPayInstalled(context)) {
            AliPay(context as? Activity).pay(sign, lifeCycleHandler)
        } else {
            showToast("请先下载支付宝！")
        }
    }

    private fun dispatchPayConfig(dataBean: CheckCanPayBean.DataBean) {
        // For combination payments the server's pay_type picks the channel, not the list item: "1"
        // or "2" means Alipay, "3" WeChat and "4" JD. A missing pay_type becomes "0" and matches
        // no branch.
        val payType = dataBean.pay_type ?: "0"
        when (payType) {
            "1", "2" ->                 //支付宝支付
                payByAlipay(dataBean.pay_config?.sign)
            "3" ->                 //微信支付
                if (AppAvilibleUtil.isWeChatInstalled(context)) {
                    wxApi = WXAPIFactory.createWXAPI(context.applicationContext, WECHAT_APP_ID)
                    wxApi?.registerApp(WECHAT_APP_ID)
                    ApplicationContext.getInstance2().wxAppId = WECHAT_APP_ID
                    val payConfig = dataBean.pay_config
                    // sendResult is null when pay_config is missing or when wxApi is null, and in
                    // either case the toast appears; a false return from sendReq shows nothing.
                    val sendResult = if (payConfig != null) {
                        val req = PayReq()
                        req.appId = payConfig.appid
                        req.partnerId = payConfig.partnerid
                        req.prepayId = payConfig.prepayid
                        req.packageValue = payConfig.wxpackage
                        req.nonceStr = payConfig.noncestr
                        req.timeStamp = payConfig.timestamp
                        req.sign = payConfig.sign
                        wxApi?.sendReq(req)
                    } else {
                        null
                    }
                    if (sendResult == null) {
                        showToast("pay_config is null~")
                    }
                } else {
                    showToast("请先下载微信~")
                }
            "4" ->                 //京东支付
                if (dataBean.pay_config?.let {
                        OrderPayCoreHelper.startJdPayAuthor(context, it.orderId,
                                it.signData)
                        true
                    } == null) {
                    showToast("pay_config is null~")
                }
        }
    }

    private fun dispatchByItemType(dataBean: CheckCanPayBean.DataBean) {
        // Non-combination methods: itemType picks both the channel and the matching part of the
        // reply (winxin_info, alipay_info, the JD fields or win_info). Any itemType not listed
        // does nothing.
        when (mSelectPayMethodBean?.itemType) {
            // 微信支付、微信小程序支付
            0, 10 -> payWithWeChat(dataBean)
            // 支付宝支付、支付宝小程序支付
            1, 9 -> payByAlipay(dataBean.alipay_info)
            5 ->                 //京东支付
                OrderPayCoreHelper.startJdPayAuthor(context,
                    dataBean.orderId, dataBean.signData)
            8 -> handleXYPay(dataBean)
            4 ->                 //好友代付
                openWechatPayPage()
        }
    }

    //跳转微信支付中转页面
    private fun openWechatPayPage() {
        val bundle = Bundle()
        bundle.putString("extra_order_no", mOrderNo)
        // The friend-pay flow continues on its own page, so the dialog is dismissed right after
        // that page is started.
        startActivityForClass(WechatPayAnotherActivity::class.java, bundle)
        dismiss()
    }

    /**
     * 处理XY支付
     */
    private fun handleXYPay(dataBean: CheckCanPayBean.DataBean) {
        // The cashier URL is opened only when it is non-empty, and the dialog is dismissed only
        // when win_info is present; the toast is shown in every case.
        dataBean.win_info?.let {
            if (!BeanUtils.isEmpty(it.cashierUrl)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(it.cashierUrl, context)
            }
            dismiss()
        }
        showToast("create order xy success")
    }

    /**
     * 处理查询是否支付信息的结果
     */
    private fun handleCheckCanPayResponse(info: RespInfo<*>?) {
        // Reply to the check-can-pay request (331778). Missing or unparsable data does nothing;
        // combination payments (itemType 3) read pay_config, all others read the per-channel
        // fields.
        val payBean = parseResponseData<CheckCanPayBean>(info)
        payBean?.data?.let {
            // 3: 组合支付
            if (isPayMethodType(3)) {
                dispatchPayConfig(it)
            } else {
                dispatchByItemType(it)
            }
        }
    }

    /**
     * 跳转组合支付页面
     */
    private fun showCombinationPaySuccess() {
        // Opens the combination payment page with both order numbers whatever the source is, then
        // posts the same success and dismiss events as showPaySuccess.
        val bundle = Bundle()
        bundle.putString("extra_m_order_no", mMOrderNo)
        bundle.putString("extra_order_no", mOrderNo)
        startActivityForClass(OrderCombinationPayActivity::class.java, bundle)

        postEvent(newRxBusEvent("pay_success", 151555))
        postEvent(newRxBusEvent("dismiss", 151556))
        dismiss()
    }

    /**
     * 显示支付结果页
     */
    private fun showPaySuccess() {
        if (source != "2") {
            val bundle = Bundle()
            // The result page receives the parent number as order_no and the dialog's own order
            // number as orig_order_no, with a fixed order count of 1.
            bundle.putString("order_no", mMOrderNo)
            bundle.putString("orig_order_no", mOrderNo)
            bundle.putInt("shop_cart_order_num", 1)
            startActivityForClass(PaySucceedActivity::class.java, bundle)
        }
        // The success and dismiss events are posted for every source, so listeners hear about
        // success even in source "2" mode, where no result page opens.
        postEvent(newRxBusEvent("pay_success", 151555))
        postEvent(newRxBusEvent("dismiss", 151556))
        dismiss()
    }

    private fun payWithWeChat(dataBean: CheckCanPayBean.DataBean) {
        if (!AppAvilibleUtil.isWeChatInstalled(context)) {
            showToast("请先下载微信！")
            return
        }
        // The SDK is registered under the id that matches the chosen type (0 or 10) before the
        // request is sent. The result returns via RxBus code 12290, then what-code 1210, then
        // handleWechatPayMessage.
        if (isPayMethodType(0)) {
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, WECHAT_APP_ID)
            wxApi?.registerApp(WECHAT_APP_ID)
            ApplicationContext.getInstance2().wxAppId = WECHAT_APP_ID
        } else if (isPayMethodType(10)) {
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, WECHAT_APPLET_ID)
            wxApi?.registerApp(WECHAT_APPLET_ID)
            ApplicationContext.getInstance2().wxAppId = WECHAT_APPLET_ID
        }
        // If winxin_info is missing, nothing is sent and no message is shown.
        dataBean.winxin_info?.let { sendWeChatRequest(it) }
    }

    /**
     * 发起微信的请求
     */
    private fun sendWeChatRequest(wxInfo: CheckCanPayBean.WXInfo) {
        // Depends on wxApi having been created by payWithWeChat; if it is null the request is not
        // sent.
        wxApi?.let {
            val req = PayReq()
            req.appId = wxInfo.appid
            req.partnerId = wxInfo.partnerid
            req.prepayId = wxInfo.prepayid
            req.nonceStr = wxInfo.noncestr
            req.timeStamp = wxInfo.timestamp
            req.packageValue = wxInfo.wxpackage
            req.sign = wxInfo.sign
            it.sendReq(req)
        }
    }

    /**
     * 刷新支付方式列表的数据
     */
    private fun refreshPayWay(totalAmount: String?, payMethodList: List<UIPayMethodBean>) {
        // Both fields take the server's selected method. Later taps change only
        // mSelectPayMethodBean, so mDefaultPayMethod keeps the loaded choice for the friend-pay
        // warning and for tracking.
        OrderPayCoreHelper.setPayWayData(totalAmount, payMethodList)
        mSelectPayMethodBean = OrderPayCoreHelper.getSelectedPayMethod(payMethodList)
        //需要备份一个UIPayMethodBean
        mDefaultPayMethod = OrderPayCoreHelper.getSelectedPayMethod(payMethodList)
        mSelectPayMethodBean?.let {
            // For a preselected combination method, the list scrolls so that item (payWayIndex)
            // sits at the top.
            if (isPayMethodType(3)) {
                (getBinding().rvPay?.layoutManager as? ScrollControlLinearLayoutManager)
                    ?.scrollToPositionWithOffset(it.payWayIndex, 0)
            }
        }
    }

    private fun handleAliPayResult(message: Message) {
        val aliPayObject = message.obj
        // Messages whose obj is not an AliPayResult are ignored.
        val result = if (aliPayObject is AliPayResult) aliPayObject else null
        if (result != null) {
            // "9000" counts as paid, "8000" as still being confirmed (the list is reloaded), and
            // any other status as failure. On success only itemType 1, 3 and 9 open a result
            // screen; other types show only the toast.
            when (result.resultStatus) {
                "9000" -> {
                    showToast("支付成功")
                    when (mSelectPayMethodBean?.itemType) {
                        1 -> showPaySuccess()
                        3 -> showCombinationPaySuccess()
                        9 -> showPaySuccess()
                    }
                }
                "8000" -> {
                    showToast("支付结果确认中")
                    requestPayInfo()
                }
                else -> {
                    showToast("还没有支付成功哦~")
                    dismissWithEvent("支付失败")
                    requestPayInfo()
                }
            }
        }
    }

    /**
     * Replaces %s in cancel_string with the formatted remaining time and colours that time red.
     * For example, with the template "pay within %s" and a formatSeconds output of "01:30", the
     * hint reads "pay within 01:30" with "01:30" highlighted. An empty template leaves the hint
     * untouched.
     */
    private fun updateCancelCountdown(dataBean: PayInfoBean.DataBean?, timeLong: Long) {
        val cancelStr = dataBean?.cancel_string
        if (cancelStr.isNullOrEmpty()) {
            return
        }
        val formatTime = DateUtil.formatSeconds(timeLong.toInt())
        val contentStr = cancelStr.replace("%s", formatTime)
        val highContentStr = HighLightKeyWordUtil.highLightKeyWord(ContextCompat.getColor(context,
            R.color.text_color_FF1A1A), contentStr, formatTime)
        Logger2.log(className, "highLightKeyWord ->$highContentStr")
        getBinding().vIncludeOrderCountDownHint.hintText?.text = highContentStr
    }

    /**
     * 刷新取消倒计时的展示
     */
    private fun startCancelCountdown(dataBean: PayInfoBean.DataBean?) {
        // cancel_stamp is parsed as a number of seconds and handed to the countdown. An empty
        // value hides the hint; a non-numeric or non-positive value parses to -1 or less and
        // returns with the hint's visibility unchanged.
        val expire = dataBean?.cancel_stamp
        if (expire.isNullOrEmpty()) {
            getBinding().vIncludeOrderCountDownHint.hintText?.visibility = View.GONE
            return
        }
        val timeLong = StringUtils.parseLong(expire, -1L)
        if (timeLong <= 0) {
            return
        }
        getBinding().vIncludeOrderCountDownHint.hintText?.visibility = View.VISIBLE
        // Disposing the old timer first keeps a reload from running two timers that both write to
        // the same text view.
        cancelCountDown()
        val observable = RxCountDown.countDownSeconds(timeLong)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
        countDownObserver = observable.subscribeWith(object : DisposableObserver<Any>() {
            override fun onNext(aLong: Any) {
                // Each emitted value is treated as the number of seconds to display.
                updateCancelCountdown(dataBean, (aLong as Number).toLong())
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {
                cancelCountDown()
            }
        })
    }

    /**
     * Can be called any number of times: it disposes only a live observer and always clears the
     * field.
     */
    private fun cancelCountDown() {
        if (countDownObserver != null && !countDownObserver!!.isDisposed) {
            countDownObserver!!.dispose()
        }
        countDownObserver = null
    }

    /***
     * 获取支付方式数据
     */
    private fun requestPayInfo() {
        // A logged-out user gets a log line and no change to the view. Otherwise the list is
        // cleared and loading is shown before the request (id 299016); without a presenter the
        // empty state is shown.
        if (!isLogin) {
            Logger2.log(className, "the user is not login")
            return
        }
        val presenter = presenter
        if (presenter != null) {
            getBinding().statusView?.showLoading()
            val data = getBinding().rvPay?.data
            data?.clear()
            getBinding().rvPay?.removeAllViews()
            val params = ParamsMap()
            params.putParamsWithNotNull("token", userToken)
            params.putParamsWithNotNull("order_no", mOrderNo)
            params.putParamsWithNotNull("source", source)
            params.putParamsWithNotNull("m_order_no", mMOrderNo)
            presenter.requestPayInfo(params, 299016)
        } else {
            getBinding().statusView?.showEmpty()
        }
    }

    /**
     * 处理支付方式列表的数据
     */
    private fun handlePayInfoResponse(info: RespInfo<*>?) {
        // A missing body or a missing method list shows the empty state. The steps must run in
        // this order: refreshPayWay sets the selection that the later requests and the tracking
        // read.
        val payInfoBean = parseResponseData<PayInfoBean>(info)
        val payMethodList = payInfoBean?.data?.pay_method_list
        if (payInfoBean == null || payMethodList == null) {
            getBinding().statusView?.showEmpty()
            return
        }
        getBinding().statusView?.showContent()
        getBinding().tvPay?.visibility = View.VISIBLE
        //刷新支付方式列表的数据
        refreshPayWay(payInfoBean.data?.total_amount, payMethodList)
        //霸王期数
        requestHirePrice(payInfoBean.data)
        //刷新支付方式列表的数据
        getBinding().rvPay?.setData(payMethodList)
        // Shows the total on the button; for example, total_amount "199.00" gives "去支付 (¥199.00)".
        getBinding().tvPay?.text =
                "去支付 (¥${payInfoBean.data?.total_amount})"
        // The server's parent order number replaces the argument value, so later check requests
        // and result screens use it.
        mMOrderNo = payInfoBean.data?.m_order_no
        bonusAmount = payInfoBean.data?.bonus_amount
        mOrderType = payInfoBean.data?.order_type
        //刷新取消倒计时的展示
        startCancelCountdown(payInfoBean.data)
    }

    /**
     * 处理XY授信的结果
     */
    private fun handleXYAuthResponse(info: RespInfo<*>?) {
        // When data exists, the returned URL is opened (or a toast explains that it is empty) and
        // the dialog always dismisses; with no data, a failure toast is shown and the dialog stays
        // open.
        val xyAuthBean = parseResponseData<XYAuthBean>(info)
        xyAuthBean?.data?.let {
            val openUrl = it.openUrl
            if (TextUtils.isEmpty(openUrl)) {
                showToast("openUrl is empty~")
            } else {
                ActivityUrlInterceptUtils.interceptActivityUrl(openUrl, context)
            }
            dismiss()
        } ?: showToast("获取授信信息失败~")

    }

    /**
     * 处理霸王期数的结果
     */
    private fun handleHirePriceResponse(info: RespInfo<*>?) {
        // Replies without data are ignored, so the installment rows stay as the pay-info load left
        // them.
        val hirePriceBean = parseResponseData<HirePriceBean>(info)
        if (hirePriceBean?.data != null) {
            dealHirePriceResponse(hirePriceBean.data)
        }
    }

    /**
     * 刷新借机期数的数据
     */
    private fun dealHirePriceResponse(hirePrices: HirePriceBean.DataBean) {
        // Merges the installment prices into the list's current data through the helper; nothing
        // happens if the list or its data is null.
        val rhPayWayDialogAdapter = getBinding().rvPay
        if (rhPayWayDialogAdapter != null) {
            val data = rhPayWayDialogAdapter.data
            if (data != null) {
                OrderPayCoreHelper.refreshHirePrices(rhPayWayDialogAdapter,
                    data, hirePrices)
            }
        }
    }

    /**
     * 初始化状态视图
     */
    private fun initStatusView() {
        // The retry button on the error state reloads the pay methods.
        val holder = StatusViewHolder(context, getBinding().llContainer)
        getBinding().statusView?.setHolder(holder)
        holder.setRetryBtnListener { retryLoad() }
    }

    private fun retryLoad() {
        requestPayInfo()
    }

    override fun initData9() {
        // The presenter is created here; every request method checks it for null, because it may
        // not exist yet.
        presenter = OrderPayDialogPresenterImpl(context)
    }

    override fun parseArguments(bundle: Bundle) {
        super.parseArguments(bundle)
        mOrderNo = bundle.getString("extra_order_no")
        mMOrderNo = bundle.getString("extra_m_order_no")
        pageId = bundle.getInt("extra_page_id")
        // A missing extra_source falls back to "1".
        source = bundle.getString("extra_source") ?: "1"
    }

    override fun initView5(view: View?) {
        //设置背景
        getBinding().rootContainer?.let {
            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            // cornerRadii takes an (x, y) pair for each corner, so the first four values round the
            // two top corners by 8dp and the zeros keep the bottom edge square.
            val cornerRadius = Dimen2Utils.dpToPx(context, 8f).toFloat()
            //左上角,右上角,右下角,左下角.
            drawable.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, 0f, 0f, 0f, 0f)
            it.background = drawable
        }
        initStatusView()
    }

    override fun initView6() {
        // Runs only when the arguments gave no page id.
        if (pageId == null) {
            resolveCurrentPage()
        }
    }

    /**
     * 解析当前页面的信息
     */
    private fun resolveCurrentPage() {
        // Inside NewMainActivity the page is its default fragment; otherwise it is the top
        // activity itself. If that class has no PageInfo, pageId stays null and tracking sends 0.
        val topActivity = ActivityUtils.getTopActivity() ?: return
        var targetClass: Class<*>? = null
        if (topActivity is NewMainActivity) {
            val topFragment = topActivity.defaultFragment ?: return
            targetClass = topFragment.javaClass
        } else {
            targetClass = topActivity.javaClass
        }
        targetClass?.getAnnotation(PageInfo::class.java)?.let {
            pageId = it.id
            Logger2.log(className, "mPageId -> $pageId")
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The first pay-info load happens on lazy load, not during view setup.
        requestPayInfo()
    }

    override fun initRequest() {
        subscribeClick(getBinding().ivClose) { dismiss() }
        // Tracking runs after submitPay even when validation made submitPay return early.
        subscribeClick(getBinding().tvPay) {
            submitPay()
            trackChangePayMethod()
        }
        getBinding().rvPay?.setCallBack { _, _, data, _, position ->
            if (BeanUtils.isEmpty(data) || data !is UIPayMethodBean) {
                return@setCallBack
            }
            // 4: 好友代付
            if (mDefaultPayMethod?.itemType == 4 && !checkFriendPay) {
                DialogUtils.showConfirmDialog(context, "提示",
                        "当前您已经发送了好友代付，如果继续操作会使已发送的邀请失效",
                        "继续操作", "算了", object : ConfirmDialog.ICallback {
                    override fun onConfirm(dialog: Int) {}
                    override fun onCancel(dialog: Int) {
                        checkFriendPay = true
                        selectPayMethod(data, position)
                    }
                }).show()
            } else {
                selectPayMethod(data, position)
            }
        }
        // Tapping the list closes the keyboard that the combination amount inputs may have opened.
        subscribeClick(getBinding().rvPay) { hideInputMethod() }
    }

    /**
     * A combination item is scrolled to the top so its inputs stay usable; any other choice closes
     * the keyboard. is_selected becomes "1" only at position and "0" everywhere else. A position
     * out of range still changes mSelectPayMethodBean but leaves every flag as it was.
     */
    private fun selectPayMethod(data: UIPayMethodBean?, position: Int) {
        mSelectPayMethodBean = data
        if (isPayMethodType(3)) {
            (getBinding().rvPay?.layoutManager as? ScrollControlLinearLayoutManager)
                ?.scrollToPositionWithOffset(position, 0)
        } else {
            hideInputMethod()
        }
        val payMethodList = getBinding().rvPay?.data
        if (payMethodList != null && payMethodList.isNotEmpty() && BeanUtils.containIndex(payMethodList, position)) {
            payMethodList.forEachIndexed { index, bean ->
                if (bean != null) {
                    bean.is_selected = if (index == position) "1" else "0"
                    getBinding().rvPay?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun handleCheckCanPayError(info: RespInfo<*>?) {
        // businessCode "-2" means the order holds goods that are no longer valid and opens an
        // explanatory dialog; any other error shows a toast.
        if ("-2" == info?.businessCode) {
            val hintOderDialog = HintOderDialog(context, "商品失效啦~", "订单中包含已失效商品，无法支付啦~",
                    "明白了", "明白了")
            hintOderDialog.show()
        } else {
            showResponseToast(info, "check can pay err")
        }
        // In source "2" mode the dialog also closes, passing the server's message (or a default
        // text) with the 151557 event.
        if (source == "2") {
            val data = info?.data
            dismissWithEvent((data as BaseResponse?)?.msg ?: "订单中包含已失效商品，无法支付啦~")
        }
    }

    override fun getCustomView(): View {
        // This must run before any getBinding call, because the binding is created only here.
        binding = OrderFragmentPayDialogBinding.inflate(LayoutInflater.from(context))
        return getBinding().root
    }

    override fun shouldSubscribeEvents(): Boolean {
        return true
    }

    override fun getAnimationRes(): Int {
        return R.style.AnimBottom
    }

    override fun getLayoutId(): Int {
        return R.layout.order_fragment_pay_dialog
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = window.attributes
                lp.width = ScreenUtils.getScreenWidth()
                // The dialog spans the full width and three fifths of the height. The division
                // happens first, so a height of 2400 gives 480 * 3 = 1440, and 2404 also gives
                // 1440.
                lp.height = ScreenUtils.getScreenHeight() / 5 * 3
                lp.gravity = Gravity.BOTTOM
                window.attributes = lp
            }
        }
    }

    /**
     * Unregisters the WeChat API and stops the countdown before the base class tears down.
     */
    override fun onDestroy() {
        //取消注册微信支付
        if (wxApi != null) {
            wxApi?.unregisterApp()
            wxApi?.detach()
        }
        wxApi = null
        cancelCountDown()
        hideInputMethod()
        super.onDestroy()
    }

    override fun onRequestStart(requestId: Int) {}

    override fun onResponseSuccess(info: RespInfo<*>?, requestId: Int) {
        // Request ids: 294920 is XY auth, 299016 pay info, 331778 check-can-pay and 294917 hire
        // price.
        when (requestId) {
            294920 -> handleXYAuthResponse(info)
            299016 -> handlePayInfoResponse(info)
            331778 -> handleCheckCanPayResponse(info)
            294917 -> handleHirePriceResponse(info)
        }
    }

    override fun onResponseError(info: RespInfo<*>?, requestId: Int) {
        // Hire-price errors are ignored. A pay-info error shows the error state, from which retry
        // reloads.
        when (requestId) {
            299016 -> {
                getBinding().statusView?.showError()
                showResponseToast(info, "支付方式获取失败")
            }
            331778 -> handleCheckCanPayError(info)
            294920 -> showResponseToast(info, "获取授信信息失败~")
        }
    }

    override fun onCancelled(requestId: Int) {}
    override fun onMergedSuccess(info: RespInfo<*>?, requestId: Int) {
        when (requestId) {
            299016 -> {
                getBinding().statusView?.showError()
                showHttpErrorToast(info)
            }
            331778 -> showHttpErrorToast(info)
            294920 -> showHttpErrorToast(info)
        }
    }

    override fun onRequestEnd(requestId: Int) {
        // The presenter's observers (getProgressObserver) never call this, so a load that ends
        // never switches the status view to error.
        getBinding().statusView?.showError()
        showNetworkUnreachableToast()
    }

    /**
     * What-code 1 comes from AliPay on lifeCycleHandler, jdPayMessageWhat from handleJdPayEvent,
     * and 1210 from handleWechatErrCode.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> handleAliPayResult(msg)
            jdPayMessageWhat -> handleJdPayMessage(msg)
            1210 -> handleWechatPayMessage(msg)
        }
    }

    private fun handleWechatPayMessage(msg: Message) {
        // Only a result code of 0 counts as success; a null or non-integer obj becomes null and is
        // handled as a failure.
        val resultCode = msg.obj as? Int
        if (resultCode == 0) {
            if (isPayMethodType(0) || isPayMethodType(10)) {
                showPaySuccess()
                sendFinishEvent()
            } else if (isPayMethodType(3)) {
                showCombinationPaySuccess()
            }
        } else {
            // For plain WeChat types the finish event is posted on failure as well as on success;
            // every failure reloads the methods and, in source "2" mode, dismisses.
            if (isPayMethodType(0) || isPayMethodType(10)) {
                sendFinishEvent()
            }
            requestPayInfo()
            dismissWithEvent("支付失败")
        }
        hideInputMethod()
    }

    private fun handleJdPayMessage(msg: Message) {
        val jdPayResultStr = msg.obj as String
        // Success is detected by the substring JDP_PAY_SUCCESS anywhere in the result text. On
        // success only itemType 5 and 3 open a result screen.
        if (jdPayResultStr.contains("JDP_PAY_SUCCESS")) {
            showToast("支付成功")
            if (isPayMethodType(5)) {
                showPaySuccess()
            } else if (isPayMethodType(3)) {
                showCombinationPaySuccess()
            }
        } else {
            showToast("还没有支付成功哦~")
            requestPayInfo()
            dismissWithEvent("支付失败")
        }
    }

    private fun handleWechatErrCode(errCode: Int?, wxPayCode: String?) {
        Logger2.log(className, "wechat pay errcode is $errCode")
        val msg = Message()
        msg.what = 1210
        msg.obj = errCode
        // Sent on resume so the result is processed after the user returns from WeChat.
        lifeCycleHandler.sendMessageOnResume(msg)
    }

    private fun sendFinishEvent() {
        postEvent(newRxBusEvent("finish", 151554))
    }

    /**
     * Does nothing unless source is "2"; in the default mode the dialog stays open showing the
     * reloaded methods.
     */
    private fun dismissWithEvent(msg: String) {
        if (source == "2") {
            postEvent(newRxBusEvent(msg, 151557))
            dismiss()
        }
    }

    // 用户选择好支付方式后,点击去支付
    private fun submitPay() {
        // Checks run in order: the list is non-empty, a method is chosen, the combination amounts
        // are valid, and the period is valid.
        if (BeanUtils.isEmpty(getBinding().rvPay?.data)) {
            return
        }
        if (mSelectPayMethodBean == null) {
            showToast("请选择支付方式")
            return
        }
        if (isPayMethodType(3)) {
            val orderBlend = mSelectPayMethodBean?.order_blend
            if (orderBlend == null || orderBlend.isEmpty()) {
                return
            }
            // For example, with a total of 100 and inputs of 60 and 30, inputTotal is 90, so the
            // user is told 10 more is needed and nothing is sent.
            val totalAmount = StringUtils.parseDouble(mSelectPayMethodBean?.total_amount, 0.0)
            var inputTotal = 0.0
            for (blend in orderBlend) {
                inputTotal = NumberUtils.add2(blend.inputPrice, inputTotal)
            }
            if (inputTotal <= 0.0) {
                showToast("组合支付方式金额不能为空")
                return
            }
            if (inputTotal < totalAmount) {
                showToast("您还需支付" + NumberUtils.subtract2(totalAmount, inputTotal) + "元")
                return
            }
            // Exactly one selected blend with a positive amount is rejected; zero selected blends
            // pass this check.
            val selectedBlend = orderBlend.filter { "1" == it.is_select && it.inputPrice > 0.0 }
            if (selectedBlend.isNotEmpty() && selectedBlend.size < 2) {
                showToast("组合支付不能低于2种支付方式")
                return
            }
        }
        if (!isPeriodValid()) {
            showToast("请选定具体期数")
            return
        }
        hideInputMethod()
        // Posted before any request, carrying the class name, so listeners learn that payment was
        // submitted.
        postEvent(newRxBusEvent(OrderPayDialogFragment::class.java.simpleName, 12293))
        // 8: XY授信支付
        if (isPayMethodType(8)) {
            // A has_quota_user value of "1" means credit is already granted, so the dialog checks
            // payability directly; otherwise it requests authorization first.
            if (TextUtils.equals(mSelectPayMethodBean?.has_quota_user, "1")) {
                requestCheckCanPay()
            } else {
                requestXYAuth()
            }
        } else {
            requestCheckCanPay()
        }
    }

    /**
     * 校验订单是否可支付
     */
    private fun requestCheckCanPay() {
        val presenter = presenter
        if (presenter != null) {
            // A check still in flight is cancelled, so repeated taps leave only the latest request
            // live.
            if (isRequesting(checkCanPayId)) {
                cancelRequest(checkCanPayId)
            }
            val params = ParamsMap()
            params.putParamsWithNotNull("token", userToken)
            params.putParamsWithNotNull("order_no", mOrderNo)
            params.putParamsWithNotNull("m_order_no", mMOrderNo)
            params.putParamsWithNotNull("is_free",
                OrderPayCoreHelper.getSelectedHirePriceFree(mSelectPayMethodBean))
            params.putParamsWithNotNull("payment_id", mSelectPayMethodBean?.payment_id)
            params.putParamsWithNotNull("fq_num",
                OrderPayCoreHelper.getSelectedHirePriceNum(mSelectPayMethodBean))
            // group_pay carries the combination split built from order_blend.
            params.putParamsWithNotNull("group_pay",
                OrderPayCoreHelper.buildOrderBlendJson(mSelectPayMethodBean))
            checkCanPayId = presenter.requestCheckCanPay(params, 331778)
        }
    }

    /**
     * 请求霸王期数
     */
    private fun requestHirePrice(dataBean: PayInfoBean.DataBean?) {
        // Uses the total and the fq_num from the pay-info reply; the reply (id 294917) reaches
        // handleHirePriceResponse.
        if (!isLogin) {
            Logger2.log(className, "the user is not login")
            return
        }
        val presenter = presenter
        if (presenter != null) {
            val params = ParamsMap()
            params.putParamsWithNotNull("token", userToken)
            params.putParamsWithNotNull("price", dataBean?.total_amount)
            params.putParamsWithNotNull("phone", userPhone)
            params.putParamsWithNotNull("fq_num", dataBean?.fq_num)
            presenter.requestHirePrice(params, 294917)
        }
    }

    /**
     * 是否是合适的支付期数
     */
    private fun isPeriodValid(): Boolean {
        return OrderPayCoreHelper.isHirePriceValid(mSelectPayMethodBean)
    }

    private fun isPayMethodType(methodItemType: Int): Boolean {
        // Returns false whenever no method is chosen, whatever type is asked for.
        return mSelectPayMethodBean != null
                && mSelectPayMethodBean?.itemType == methodItemType
    }

    private fun getBinding(): OrderFragmentPayDialogBinding {
        return binding!!
    }


    private fun trackChangePayMethod() {
        // is_change is "1" when the payment_id differs from the one loaded as default. Both
        // trackers get the same values.
        val oldPayMethod = mDefaultPayMethod?.payment_id
        val newPayMethod = mSelectPayMethodBean?.payment_id
        ZLJDataTracker.getInstance().newDataProperty(context, "change_pay_method")
            .putInt("page_id", pageId ?: 0)
            .putString("old_pay_method", oldPayMethod)
            .putString("pay_method", newPayMethod)
            .putString("is_change", if (oldPayMethod == newPayMethod) "0" else "1")
            .send()
        SensorDataTracker.getInstance().newSensorData("change_pay_method")
            .withInt("page_id", pageId ?: 0)
            .withString("old_pay_method", oldPayMethod)
            .withString("pay_method", newPayMethod)
            .withString("is_change", if (oldPayMethod != newPayMethod) "1" else "0")
            .track()
        // The pay_order event is skipped for friend pay (itemType 4). is_used_coupon is true when
        // bonusAmount converts to a number above 0.
        if (!isPayMethodType(4)) {
            ZLJDataTracker.getInstance().newDataProperty(context, "pay_order")
                .putInt("page_id", pageId ?: 0)
                .putString("m_order_id", mMOrderNo)
                .putString("order_payment", mSelectPayMethodBean?.total_amount)
                .putString("pay_method", mSelectPayMethodBean?.payment_id)
                .putString("order_id", mOrderNo)
                .putBoolean("is_used_coupon", StringUtils.toDouble(bonusAmount) > 0.0)
                .putString("coupon_cost", bonusAmount)
                .putString("order_type", mOrderType)
                .send()
        }
    }

}
