/*
 * Runs a membership payment screen where the user picks WeChat or Alipay, submits a payment
 * request through the presenter, launches the chosen payment app, and reacts to the result
 * delivered over RxBus. Data flows from the intent's parcelable params into the screen, the chosen
 * item's payment_id joins them in onClick, and the request uses tag 36876 so onResponseSuccess can
 * hand the returned payment info to the matching pay method. Result events 12289 (Alipay) and
 * 12290 (WeChat) then decide whether openSuccessPage runs. payParams, paymentId and orderNo are
 * the state shared across these steps.
 */
package com.ralbenor.module_lease.mvp.view.activity

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.entity.PayInfoBean
import com.ralbenor.module_lease.entity.params.BlackCardPayParams
import com.ralbenor.module_lease.helper.WXAppIdHolder
import com.ralbenor.module_lease.mvp.contract.LeaseContract
import com.ralbenor.module_lease.mvp.entity.BlackPayTypeAdapterModel
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl
import com.ralbenor.module_lease.mvp.view.adapter.BlackPayTypeAdapter
import com.ralbenor.module_lease.utils.ButtonUnableUtils
import com.ralbenor.module_lease.utils.DialogUtils
import com.ralbenor.hdphone.mvp.utils.PayUtils
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * @Description: 黑卡支付页
 */
@PageInfo(name = "黑卡会员支付页", id = 10181)
class LeaseBlackCardPayActivity : BaseMvpActivity<LeasePresenterImpl>(), LeaseContract.ILeaseView, TitleBar.OnTitleClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Stays null until initRequest builds it around adapterModel.
     */
    private var payTypeAdapter:BlackPayTypeAdapter? = null
    /**
     * Set only by onItemClick; while it is empty, onClick refuses to submit and asks the user to
     * choose a method.
     */
    private var paymentId: String? = null
    /**
     * Created and registered in initView2 and released in onDestroy.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Read from the intent. When it is null, trackPayClick sends nothing and openSuccessPage only
     * finishes the page.
     */
    private var payParams:BlackCardPayParams? = null
    /**
     * Shared with payTypeAdapter, so list edits show only after notifyDataSetChanged.
     */
    private var adapterModel = BlackPayTypeAdapterModel()
    /**
     * Filled from the payment response and reused when result events are tracked. It is an empty
     * string when the response carries no order number.
     */
    private var orderNo = ""
    override fun initListener() {
        // The presenter is created here; onClick reaches it through a safe call.
        presenter = LeasePresenterImpl(this)
    }

    fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.lease_black_card_activity_pay
    }

    override fun initView2() {
        // Runs first because the amount and title below are read from payParams.
        readIntentParams()
        findViewById<TitleBar>(R.id.tb_title).setOnTitleClickListener(this)
        findViewById<TitleBar>(R.id.tb_title).setBackRes(R.drawable.lease_back)
        findViewById<RTextView>(R.id.btn_commit).setOnClickListener(this)
        // The commit button gets a horizontal gradient from #2D2D2D to #030303; the last argument
        // is 25dp converted to pixels.
        findViewById<RTextView>(R.id.btn_commit).background = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#2D2D2D"), ColorTools.parseColor("#030303"), Dimen2Utils.dipToPx(this, 25).toFloat())

        //支付相关
        val api = WXAppIdHolder.getInstance()
        // The same app id string is given to the holder, used to create and register the WeChat
        // API, and set on the holder again below.
        api.setAppId("YOUR_WECHAT_APP_ID")
        //微信支付
        wxApi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID")
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        WXAppIdHolder.getInstance().setAppId("YOUR_WECHAT_APP_ID")
        // The amount string is shown exactly as passed in.
        findViewById<TextView>(R.id.tv_pay_money).text = payParams?.pay_amount
        // The title bar keeps its layout title unless the params supply a non-empty one.
        if (!TextUtils.isEmpty(payParams?.title)) {
            findViewById<TitleBar>(R.id.tb_title).setTitle(payParams?.title)
        }

        // The page view is reported to both trackers.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page")
                .putPageInfoOf(LeaseBlackCardPayActivity::class.java)
                .putString("event_type", "pageview").send()
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(LeaseBlackCardPayActivity::class.java)
                .withString("event_type", "pageview").track()
    }

    override fun initRequest() {
        payTypeAdapter = BlackPayTypeAdapter(adapterModel)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data)?.layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_data)?.adapter = payTypeAdapter

        //配置监听
        payTypeAdapter?.onItemClickListener = this

        // The list is cleared before filling, so a repeated initRequest does not duplicate rows.
        // It ends with WeChat at index 0 and Alipay at index 1; only the names are set here.
        adapterModel.list.clear()
        adapterModel.list.add(BlackPayTypeAdapterModel.ItemBean("微信"))
        adapterModel.list.add(BlackPayTypeAdapterModel.ItemBean("支付宝"))
        payTypeAdapter?.notifyDataSetChanged()
        findViewById<RTextView>(R.id.btn_commit)?.visibility = View.VISIBLE
    }

    override fun initData2() {
        StatusBarUtils.applyStyle(this)
    }

    /**
     * Only BACK is handled. In the dialog, the confirm button is "留在此地" and keeps the user on the
     * page, while the cancel button "去意已决" closes it.
     */
    override fun onTitleItemClick(type: TitleBar.ClickType) {
        when(type) {
            TitleBar.ClickType.BACK -> {
                trackClick("10181", "返回")
                DialogUtils.createConfirmDialog(this,
                        "去意已决？",
                        "超过时效后订单可能会被取消", "去意已决", "留在此地", object : ConfirmDialog.ICallback {
                    override fun onConfirm(action: Int) {
                        trackClick("10181", "留在此地")
                    }
                    override fun onCancel(action: Int) {
                        trackClick("10181", "去意已决")
                        finish()
                    }
                }).setCancelColor(R.color.lease_color_262626)
                        .setConfirmColor(R.color.lease_more_no_obvious_text_color)
                        .show()
            }
            else -> {}
        }
    }

    private fun readIntentParams() {
        if (null != intent) {
            // A missing extra gives null through the nullable cast.
            payParams = intent.getParcelableExtra<Parcelable>("extra_pay_params") as BlackCardPayParams?
        }
        // Missing params are logged, toasted and end the page.
        if (null == payParams) {
            Logger2.log(className, "数据错误")
            showToast("数据错误")
            finish()
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // A merged result for the payment request shows an HTTP error toast, with "支付失败" as
            // fallback text.
            36876 -> showHttpErrorToast(info, "支付失败")
        }
    }

    override fun onRequestEnd(reqTag: Int) {
        showToastById(R.string.network_unreachable)
    }

    override fun onRequestStart(reqTag: Int) {}
    override fun onCancelled(reqTag: Int) {}

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        when(reqTag) {
            36876 -> {
                // Alipay info is checked first, so Alipay wins if both are present. payType
                // becomes 2 for Alipay, 18 for WeChat, and stays -1 when neither applies; that
                // value is reported as pay_method.
                val payInfoBean = parseResponseData<BaseResponse>(info) as PayInfoBean
                var payType = -1
                if (payInfoBean.data != null) {
                    if (!TextUtils.isEmpty(payInfoBean.data!!.alipay_info)) {
                        payWithAlipay(payInfoBean.data!!.alipay_info)
                        payType = 2
                    } else if (payInfoBean.data!!.weixin_info != null) {
                        payWithWeixin(payInfoBean.data!!.weixin_info!!)
                        payType = 18
                    }

                }
                // orderNo is stored even when no payment app was launched.
                orderNo = payInfoBean.data?.order_no ?: ""
                trackPayClick("10181", "支付", orderNo, payType)
            }
            else -> {}
        }
    }

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            36876 -> showResponseErrorToast(info, "支付失败")
        }
    }

    /**
     * Returning true makes the base class deliver RxBus events to onReceivedEvent.
     */
    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when(event.code) {
            // The event carries an AliPayResult. Status "9000" tracks success with pay_method 2
            // and opens the success page. "8000" closes the page and toasts that the result is
            // being confirmed. Any other status leaves the user on the page.
            12289 -> {
                //支付宝
                val aliPayResult = event.data as AliPayResult
                val resultCode: String = aliPayResult.getResultStatus()
                when {
                    TextUtils.equals(resultCode, "9000") -> {
                        //支付成功
                        trackPayClick("10181", "支付成功", orderNo, 2)
                        openSuccessPage()
                    }
                    TextUtils.equals(resultCode, "8000") -> {
                        //正在支付
                        finish()
                        showToast("支付结果确认中")
                    }
                    else -> {
                        //支付失败
                    }
                }
            }
            // The event carries an Int. Only 0 counts as success, tracked with pay_method 18;
            // other values are ignored.
            12290 -> {
                //微信
                val result = event.data as Int
                when (result) {
                    0 -> {
                        trackPayClick("10181", "支付成功", orderNo, 18)
                        openSuccessPage()
                    }
                }
            }
        }
    }

    private fun openSuccessPage() {
        // Navigation runs as a task posted to lifeCycleHandler, so it happens after the current
        // event callback returns.
        postEvent(createEvent( null, 167937))
        lifeCycleHandler.post {
            if (null == payParams){
                finish()
            } else {
                val bundle = Bundle()
                // The complete page receives jumpType -1 and the success URL and message from
                // payParams. This page finishes afterwards, so back does not return to it.
                bundle.putInt("jumpType", -1)
                bundle.putString("give_back_url", payParams?.pay_success_url)
                bundle.putString("hint_text", payParams?.successMsg)
                startActivitySafely(
                    LeaseBlackCardPayCompleteActivity::class.java,
                    bundle
                )
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        when {
            (v.id == R.id.btn_commit) -> {
                // The double-click guard stops duplicate payment requests.
                if (WidgetUtils.isFastDoubleClick(v)) return
                if (TextUtils.isEmpty(paymentId)) {
                    showToast("请先选择支付方式")
                } else {
                    // Request fields come from payParams, plus the user token and the chosen
                    // paymentId. Tag 36876 routes the reply to onResponseSuccess or
                    // onResponseError.
                    val paramsMap = ParamsMap()
                    paramsMap.putOpt("token", userToken)
                    paramsMap.putOpt("pay_amount", payParams?.pay_amount)
                    paramsMap.putOpt("vip_type", payParams?.vip_type)
                    paramsMap.putOpt("payment_id", paymentId)
                    paramsMap.putOpt("combo_id", payParams?.combo_id)
                    paramsMap.putOpt("pay_type", payParams?.pay_type)
                    paramsMap.putOpt("month", payParams?.month)
                    paramsMap.putOpt("coupon_record_ids", payParams?.coupon_record_ids)
                    paramsMap.putOpt("overdue_violate_amount", payParams?.overdueViolateAmount)
                    presenter?.startPayment(paramsMap, 36876)
                }
            }
        }
    }
    //微信支付
    private fun payWithWeixin(wxPay: PayInfoBean.DataBean.WeixinInfoBean) {
        // If WeChat is installed, payment is launched and the commit button gets a 3-count
        // countdown to block repeat taps. Otherwise the user is asked to install WeChat.
        if (AppAvilibleUtil.isWeChatInstalled(this)) {
            PayUtils.payWeixin(wxApi, wxPay)
            ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3,findViewById<RTextView>(R.id.btn_commit))
        } else
            showToast("请先下载微信！")
    }

    //支付宝支付
    private fun payWithAlipay(payInfo: String) {
        // Alipay follows the same install check and commit-button countdown as WeChat.
        if (AppAvilibleUtil.isAliPayInstalled(this)) {
            PayUtils.payAlipay(this, payInfo)
            ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3,findViewById<RTextView>(R.id.btn_commit))
        } else
            showToast("请先下载支付宝！")
    }

    override fun onDestroy() {
        // The WeChat API is unregistered and detached before super.onDestroy and then dropped.
        if (wxApi != null) {
            wxApi?.unregisterApp()
            wxApi?.detach()
            wxApi = null
        }
        super.onDestroy()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Fast repeat taps and out-of-range positions are ignored, and tapping the already
        // selected row changes nothing.
        if (WidgetUtils.isFastDoubleClick(view) || !BeanUtils.containIndex(adapterModel.list, position)) return
        if (adapterModel.list[position].isSelect) return

        paymentId = adapterModel.list[position].payment_id
        // Selection is single: each item's isSelect becomes whether its index equals position. For
        // example, tapping 1 in the two-row list gives [false, true].
        adapterModel.list.forEachIndexed { index, itemBean ->
            itemBean.isSelect = position == index
        }
        payTypeAdapter?.notifyDataSetChanged()
    }

    private fun trackPayClick(pageId: String, operationModule: String, orderNo: String, payType: Int) {
        // Without payParams nothing is sent, because order_type comes from them.
        if (null == payParams) return
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
                .putString("page_id", pageId)
                .putString("event_type", "click")
                .putString("operation_module", operationModule)
                .putString("order_type", payParams?.vip_type)
                .putString("order_id", orderNo)
                .putInt("pay_method", payType)
                .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("page_id", pageId)
                .withString("event_type", "click")
                .withString("operation_module", operationModule)
                .withString("order_type", payParams?.vip_type)
                .withString("order_id", orderNo)
                .withInt("pay_method", payType)
                .track()
    }

    /**
     * Sends the same click event to both trackers without order fields; the back dialog uses it.
     */
    private fun trackClick(pageId: String, operationModule: String) {
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
                .putString("page_id", pageId)
                .putString("event_type", "click")
                .putString("operation_module", operationModule)
                .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("page_id", pageId)
                .withString("event_type", "click")
                .withString("operation_module", operationModule)
                .track()
    }

    companion object

}
