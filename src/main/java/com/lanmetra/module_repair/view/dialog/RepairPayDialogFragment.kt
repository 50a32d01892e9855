/*
 * Shows a bottom dialog that loads the payment types for a repair order, lets the user pick one of
 * two, asks the server to sign a payment, then starts Alipay or WeChat pay. initRequest sends
 * request 593928, whose result reaches bindPayTypes, which stores each RepairPayTypeInfo as a view
 * tag; the pay button sends request 593929 with the tagged value, and onPaySignResult picks the
 * SDK. Both SDK results end in handleMessage on lifeCycleHandler: what 1 is read as an Alipay
 * result, and what 1210 is the WeChat error code reposted from RxBus event 12290. A successful
 * payment posts RxBus code 69633 and dismisses the dialog.
 */
package com.lanmetra.module_repair.view.dialog

import io.reactivex.functions.Consumer
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.entity.RepairPaySignResp
import com.lanmetra.module_repair.entity.RepairPayTypeInfo
import com.lanmetra.module_repair.entity.RepairPayTypeResp
import com.lanmetra.module_repair.entity.RepairWeixinInfo
import com.lanmetra.module_repair.widget.base.view.RTextView2
import com.ralbenor.platformsdk.logic.core.alipay.AliPay
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * ARouter can open this dialog by this path; the order number must come in the arguments under
 * RepairParamsConstants.getOrderNoKey().
 */
@Route(path = "/repair/frag/orderPay")
class RepairPayDialogFragment : BaseMvpDialogFragment<IRepairBasePresenter<IBaseRePairView>>(),
    IBaseRePairView {
    /**
     * Set by payWithWeChat and replaced by a new instance on each WeChat payment.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Set by parseArguments before any request and sent as order_no by requestPay.
     */
    private lateinit var mOrderNo: String

    override fun getLayoutId(): Int {
        return R.layout.repair_dialog_pay
    }

    override fun getAnimationRes(): Int {
        return R.style.Repair_AnimBottom
    }

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        // A missing key yields an empty order number rather than an exception.
        mOrderNo = args.getString(RepairParamsConstants.getOrderNoKey(), "")
    }

    override fun initData9() {
        // initRequest and requestPay do nothing until this presenter exists.
        presenter = RepairPresenter(requireContext())
    }

    override fun initView5(rootView: View?) {
        val statusViewHolder =
            StatusViewHolder(requireContext(), requireView().findViewById<ConstraintLayout>(R.id.csl_pay_content))
        requireView().findViewById<StatusView>(R.id.pay_status_view).apply {
            setHolder(statusViewHolder)
            statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
                override fun onRetry() {
                    // Retry fetches the pay types again with request 593928.
                    initRequest()
                }
            })
        }
        requireView().findViewById<LinearLayout>(R.id.pay_root)?.apply {
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                val radius = Dimen2Utils.dpToPx(requireContext(), 8f).toFloat()
                // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the top two corners are rounded; 8dp at density 2 gives 16px.
                cornerRadii = (floatArrayOf(
                    radius, radius, radius, radius, 0f, 0f, 0f, 0f
                ))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background lets the rounded white drawable of pay_root show its
            // corners.
            setBackgroundDrawable(ColorDrawable(0x00000000))
            val param = this.attributes
            param.width = ScreenUtils.getScreenWidth()
            // Integer division runs first: a 2400px screen gives 2400 / 5 * 3 = 1440px, and 2404px
            // also gives 1440px.
            param.height = ScreenUtils.getScreenHeight() / 5 * 3
            param.gravity = Gravity.BOTTOM
            attributes = param
        }
    }

    override fun initView6() {
        // The two CheckedTextViews act as a radio pair: a click checks one and clears the other,
        // and payType later reads this state.
        subscribeClick(requireView().findViewById<CheckedTextView>(R.id.ctv_weChat), Consumer<Any> {
            requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).isChecked = true
            requireView().findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = false
        })
        subscribeClick(requireView().findViewById<CheckedTextView>(R.id.ctv_ali), Consumer<Any> {
            requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).isChecked = false
            requireView().findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = true
        })
        subscribeClick(requireView().findViewById<RTextView2>(R.id.rtv_pay), Consumer<Any> {
            requestPay()
        })
    }

    override fun initRequest() {
        presenter?.let {
            val token = getUserToken()
            // The loading state stays until onPayTypeResult shows the empty view or bindPayTypes
            // shows the content.
            requireView().findViewById<StatusView>(R.id.pay_status_view).showLoading()
            val params = hashMapOf<String, String>()
            params["token"] = token
            it.request(593928, params = params)
        }
    }

    override fun onRequestSuccess(info: RespInfo<*>?, requestTag: Int) {
        // The request tags split the two server calls: 593928 returns pay types and 593929 returns
        // the payment signature.
        when (requestTag) {
            593928 -> {
                onPayTypeResult(info)
            }
            593929 -> {
                onPaySignResult(info)
            }
            else -> {
            }
        }
    }


    override fun onRequestError(info: RespInfo<*>?, requestTag: Int) {
        // These overrides pass each callback to IBaseRePairView's implementation, not the base
        // fragment's.
        super<IBaseRePairView>.onRequestError(info, requestTag)
    }

    override fun onNetworkUnavailable(requestTag: Int) {
        super<IBaseRePairView>.onNetworkUnavailable(requestTag)
    }

    override fun onRequestComplete(requestTag: Int) {
        super<IBaseRePairView>.onRequestComplete(requestTag)
    }


    override fun onRequestCancel(requestTag: Int) {
        super<IBaseRePairView>.onRequestCancel(requestTag)
    }


    override fun onRequestFailed(info: RespInfo<*>?, requestTag: Int) {
        super<IBaseRePairView>.onRequestFailed(info, requestTag)
    }

    // The WeChat pay result arrives through RxBus
    override fun shouldSubscribeEvents(): Boolean {
        return true
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        // The data of event 12290 is the WeChat errCode; data that is not an Int becomes null,
        // which handleWeChatPayMessage treats as a failure.
        if (event.code == 12290) {
            val errCode = event.data
            onWeChatPayResult(errCode as? Int, null)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // lifeCycleHandler also goes to AliPay.pay, so Alipay results and reposted WeChat results
        // both arrive here.
        when (msg.what) {
            1 -> {
                handleAliPayMessage(msg)
            }
            1210 -> {
                handleWeChatPayMessage(msg)
            }
        }
    }

    private fun requestPay() {
        presenter?.let {
            val params = hashMapOf<String, String>()
            // A null token is sent as an empty string.
            params["token"] = getUserToken() ?: ""
            params["order_no"] = mOrderNo
            // An empty string is sent if no pay type has been bound yet.
            params["pay_type"] = payType()
            it.request(593929, params = params)
        }
    }

    private fun onPayTypeResult(info: RespInfo<*>?) {
        val response = parseResponseData(info) as RepairPayTypeResp?
        val data = response?.data
        // A null response, null data or an empty list all show the empty state, so bindPayTypes
        // always gets at least one item.
        if (data == null || data.isEmpty()) {
            requireView().findViewById<StatusView>(R.id.pay_status_view).showEmpty()
        } else {
            bindPayTypes(data)
        }
    }

    private fun onPaySignResult(info: RespInfo<*>?) {
        val signResp = parseResponseData(info) as RepairPaySignResp?
        val signInfo = signResp?.data
        signInfo?.let {
            val aliPay = it.alipay_info
            // A non-empty alipay_info wins; otherwise weixin_info is used, and if that is also
            // null nothing happens.
            if (aliPay.isNullOrEmpty()) {
                payWithWeChat(it.weixin_info)
            } else {
                payWithAlipay(aliPay)
            }
        }
    }

    private fun onWeChatPayResult(errCode: Int?, msg: String?) {
        Logger2.log(className, "wechat pay errcode is $errCode")
        // The errCode is reposted as message 1210 so the WeChat result finishes in handleMessage,
        // as the Alipay result does.
        val bundle = Message()
        bundle.what = 1210
        bundle.obj = errCode
        lifeCycleHandler.sendMessage(bundle)
    }

    private fun handleAliPayMessage(msg: Message) {
        val payResult = msg.obj as? AliPayResult
        if (payResult != null) {
            // In Alipay's result codes, "9000" is success and "8000" is still pending. Pending
            // keeps the dialog open, as any other status does.
            when (payResult.getResultStatus()) {
                "9000" -> {
                    showToast("支付成功")
                    // This event is named "pay_success", while the WeChat path uses
                    // "repair_pay_success"; both use code 69633.
                    postEvent(newRxBusEvent("pay_success", 69633))
                    dismiss()
                }
                "8000" -> {
                    showToast("支付结果确认中")
                }
                else -> {
                    showToast("还没有支付成功哦~")
                }
            }
        }
    }

    private fun handleWeChatPayMessage(msg: Message) {
        val errorCode = msg.obj as? Int
        // Only errCode 0 counts as success.
        if (errorCode == null || errorCode != 0) {
            showToast("支付失败")
        } else {
            postEvent(newRxBusEvent("repair_pay_success", 69633))
            dismiss()
        }
    }

    private fun payType(): String {
        // The result is the value of the tagged RepairPayTypeInfo of the checked view, whichever
        // server type was bound to it; with no tag it is "".
        return (if (requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).isChecked) {
            requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).tag as? RepairPayTypeInfo
        } else {
            requireView().findViewById<CheckedTextView>(R.id.ctv_ali).tag as? RepairPayTypeInfo
        })?.value ?: ""
    }

    private fun payWithAlipay(aliPayParam: String?) {
        if (aliPayParam == null) return
        if (AppAvilibleUtil.isAliPayInstalled(context)) {
            // The SDK gets lifeCycleHandler to report its result.
            AliPay(context as? Activity).pay(aliPayParam, lifeCycleHandler)
        } else {
            showToast("请先下载支付宝！")
        }
    }

    private fun payWithWeChat(weChatPay: RepairWeixinInfo?) {
        weChatPay ?: return
        // Nothing is sent when WeChat is not installed; the user only gets a toast.
        if (!AppAvilibleUtil.isWeChatInstalled(context)) {
            showToast("请先下载微信！")
            return
        }

        // A new API instance is created and registered before each payment request.
        val wxApi = WXAPIFactory.createWXAPI(
            requireContext().applicationContext,
            "YOUR_WECHAT_APP_ID"
        )
        this.wxApi = wxApi
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        this.wxApi?.let { api ->
            val payReq = PayReq()
            payReq.appId = weChatPay.appid
            payReq.partnerId = weChatPay.partnerid
            payReq.prepayId = weChatPay.prepayid
            payReq.nonceStr = weChatPay.noncestr
            payReq.timeStamp = weChatPay.timestamp
            payReq.packageValue = weChatPay.packagex
            payReq.sign = weChatPay.sign
            api.sendReq(payReq)
        }
    }

    private fun bindPayTypes(data: List<RepairPayTypeInfo>) {
        // Items are placed by position, not by type: item 0 fills ctv_weChat and item 1 fills
        // ctv_ali. From a list of three, the third is never shown.
        requireView().findViewById<StatusView>(R.id.pay_status_view).showContent()
        val first = data.getOrNull(0)
        // onPayTypeResult never passes an empty list, so this branch cannot be reached from there.
        if (first == null) {
            setVisible(requireView().findViewById<CheckedTextView>(R.id.ctv_weChat), false)
        } else {
            requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).apply {
                tag = first
                setVisible(this, true)
                text = first.alisa_name
                // The first item is selected by default, so payType returns its value if the user
                // never taps.
                isChecked = true
            }
            loadImage(
                requireView().findViewById<ImageView>(R.id.iv_wechat),
                context,
                first.image
            )
            val second = data.getOrNull(1)
            if (second == null) {
                // With a single pay type, the second option is hidden and only the first can be
                // chosen.
                setVisible(requireView().findViewById<CheckedTextView>(R.id.ctv_ali), false)
            } else {
                requireView().findViewById<CheckedTextView>(R.id.ctv_ali).apply {
                    tag = second
                    setVisible(this, true)
                    text = second.alisa_name
                }
                loadImage(
                    requireView().findViewById<ImageView>(R.id.iv_ali),
                    context,
                    second.image
                )
            }
        }
    }

}
