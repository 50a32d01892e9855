/*
 * Shows a bottom-sheet dialog that loads payment methods for a coupon purchase and then starts an
 * Alipay or WeChat payment. The presenter runs two requests, each tagged with a number that
 * onSuccess uses to route the reply. The method list fills two checkable rows, and the pay button
 * sends the chosen row's pay_type to get a signature. That signature reply decides which SDK is
 * launched. Both payment outcomes are handled as messages on lifeCycleHandler, with WeChat's first
 * arriving as an RxBus event; a success posts a pay_success event and closes the dialog.
 */
package com.ralbenor.module_recycle.dialog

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
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecCouponCenterPaySignResp
import com.ralbenor.module_recycle.bean.data.RecCouponCenterPayTypeInfo
import com.ralbenor.module_recycle.bean.data.RecCouponCenterPayTypeResp
import com.ralbenor.module_recycle.bean.data.RecCouponCenterWeixinInfo
import com.ralbenor.module_recycle.controller.RecCouponCenterContract
import com.ralbenor.platformsdk.logic.core.alipay.AliPay
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult
import com.ralbenor.module_recycle.base.BaseRecycleDialogFragment
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.RTextView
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

import io.reactivex.functions.Consumer

import java.util.HashMap

/**
 * @Filename: RecCouponCenterPayDialogFragment
 * @Description: 优惠券支付 对话框
 */
@Route(path = "/recycle/couponCenterDialog")
class RecCouponCenterPayDialogFragment: BaseRecycleDialogFragment<RecCouponCenterContract.IRecCouponCenterPresenter>(), RecCouponCenterContract.IRecCouponCenterView {
    /**
     * Read from the "extra_custom_id" argument in parseArguments and sent as custom_id in the sign
     * request, or as an empty string when absent.
     */
    private var customId: String? = null
    /**
     * Created again on each WeChat payment attempt in startWeChatPay and null until the first one.
     */
    private var wxApi: IWXAPI? = null

    override fun initData9() {
        presenter = RecCouponCenterContract.RecCouponCenterPresenterImpl(context)
    }

    override fun getLayoutId(): Int = R.layout.recycle_coupon_center_pay_dialog

    override fun getAnimationRes() = R.style.Recycle_AnimSlideBottom

    fun isFullWidth(): Boolean {
        return true
    }

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        customId = args.getString("extra_custom_id")
    }

    override fun initView5(createView: View?) {
        // The status view wraps the payment content so loading and empty states can replace it,
        // and its retry button reruns initRequest to fetch the methods again.
        val holder: StatusViewHolder = StatusViewHolder(context, requireView().findViewById<ConstraintLayout>(R.id.csl_pay_content))
        requireView().findViewById<StatusView>(R.id.pay_status_view).run {
            setHolder(holder)
            holder.setRetryBtnListener(object: StatusViewHolder.RetryBtnListener {
                override fun onRetry() {
                    initRequest()
                }
            })
        }

        requireView().findViewById<LinearLayout>(R.id.pay_root)?.let {
            val gradientDrawable = GradientDrawable().apply {
                setColor(Color.WHITE)
                val round = Dimen2Utils.dpToPx(context, 8f).toFloat()
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top corners are rounded, fitting a sheet anchored to
                // the bottom.
                cornerRadii = floatArrayOf(round, round, round, round, 0f, 0f, 0f, 0f)
            }
            it.background = gradientDrawable
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background lets the rounded pay_root drawable show instead of
            // the default dialog frame.
            setBackgroundDrawable(ColorDrawable(0))
            attributes.apply {
                width = ScreenUtils.getScreenWidth()
                // Height is three fifths of the value from ScreenUtils.getScreenHeight(); the division happens
                // first, so 1920 gives 1920 / 5 * 3 = 1152.
                height = ScreenUtils.getScreenHeight() / 5 * 3
                gravity = Gravity.BOTTOM
                // The changed attributes are written back with setAttributes so the size and
                // gravity take effect.
                setAttributes(this)
            }
        }
    }

    override fun initView6() {
        // The two rows act as a radio pair: clicking either checks it and unchecks the other, and
        // getPayType reads the result.
        subscribeClick(requireView().findViewById<CheckedTextView>(R.id.ctv_weChat), Consumer<Any> {
            requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).isChecked = true
            requireView().findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = false
        })

        subscribeClick(requireView().findViewById<CheckedTextView>(R.id.ctv_ali), Consumer<Any> {
            requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).isChecked = false
            requireView().findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = true
        })

        subscribeClick(requireView().findViewById<RTextView>(R.id.rtv_pay), Consumer<Any> {
            onPayClick()
        })
    }

    override fun initRequest() {
        presenter?.run {
            // Loading is shown before the request, and the numeric tag passed to loadPayType comes
            // back in onSuccess, which routes the reply to onPayTypeResult to show content or the
            // empty state.
            requireView().findViewById<StatusView>(R.id.pay_status_view).showLoading()
            val params: MutableMap<String, String> = HashMap()
            params["token"] = userToken
            // 请求支付方式
            loadPayType(params, 196692)
        }
    }

    /**
     * onPayClick: 支付点击
     */
    private fun onPayClick() {
        presenter?.run {
            val params: MutableMap<String, String> = HashMap()
            // A missing token, phone or custom id is sent as an empty string rather than left out,
            // and the tag on loadPaySign routes the reply to onPaySignResult.
            params["token"] = userToken ?: ""
            params["pay_type"] = getPayType()
            params["mobile"] = UserInfoHelper.getMobilePhone() ?: ""
            params["custom_id"] = customId ?: ""
            // 请求支付签名
            loadPaySign(params, 196693)
        }
    }


    /**
     * getPayType: 获取支付类型
     */
    private fun getPayType(): String {
        // Returns the pay_type that showPayTypes stored in the checked row's tag. If the
        // ctv_weChat row is unchecked, the ctv_ali row is used without checking its state, and a
        // row with no tag yields an empty string.
        if (requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).isChecked) {
            return (requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).tag as? RecCouponCenterPayTypeInfo)?.pay_type ?: ""
        }
        return (requireView().findViewById<CheckedTextView>(R.id.ctv_ali).tag as? RecCouponCenterPayTypeInfo)?.pay_type ?: ""
    }

    private fun startAliPay(alipayInfo: String?) {
        alipayInfo?.also {
            // A null sign string does nothing. Otherwise lifeCycleHandler is handed to AliPay.pay,
            // and handleAliPayMessage reads any AliPayResult that reaches that handler with what
            // 1.
            if (AppAvilibleUtil.isAliPayInstalled(context)) {
                val aliPay =  AliPay(activity)
                aliPay.pay(it, lifeCycleHandler)
            } else showToast("请先下载支付宝！")
        }
    }

    private fun startWeChatPay(wxInfo: RecCouponCenterWeixinInfo?) {
        wxInfo?.also { info ->
            if (AppAvilibleUtil.isWeChatInstalled(context)) {
                // A new IWXAPI is created and registered on every attempt before the PayReq is
                // sent. The outcome is not returned here; it is handled later in onReceivedEvent.
                wxApi = WXAPIFactory.createWXAPI(requireContext().applicationContext, "WECHAT_APP_ID")
                wxApi?.registerApp("WECHAT_APP_ID")
                wxApi?.let {
                    // 调起微信支付
                    val payReq = PayReq().apply {
                        // Each PayReq field is copied from the server's weixin_info, with
                        // packageValue taken from the packagex field.
                        appId = info.appid
                        partnerId = info.partnerid
                        prepayId = info.prepayid
                        nonceStr = info.noncestr
                        timeStamp = info.timestamp
                        packageValue = info.packagex
                        sign = info.sign
                    }
                    it.sendReq(payReq)
                }
            } else showToast("请先下载微信！")
        }
    }

    override fun onCancel(reqTag: Int) {
        super<BaseRecycleDialogFragment>.onCancel(reqTag)
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Tags must match those passed to loadPayType and loadPaySign, and any other tag is
        // ignored.
        when (reqTag) {
            196692 -> {
                onPayTypeResult(info)
            }

            196693 -> {
                onPaySignResult(info)
            }
            else -> {

            }
        }
    }

    private fun onPaySignResult(info: RespInfo<*>?) {
        parseResponseData<RecCouponCenterPaySignResp>(info)?.data?.let { data ->
            // 没有支付宝签名时走微信支付
            if (data.alipay_info.isNullOrEmpty()) {
                startWeChatPay(data.weixin_info)
            } else startAliPay(data.alipay_info)
        }
    }

    private fun onPayTypeResult(info: RespInfo<*>?) {
        val type = parseResponseData<RecCouponCenterPayTypeResp>(info)?.data
        // A null data or an empty list shows the empty state; otherwise the rows are filled.
        if (type.isNullOrEmpty()) {
            requireView().findViewById<StatusView>(R.id.pay_status_view).showEmpty()
        } else showPayTypes(type)
    }


    private fun onWeChatPayResult(errCode: Int?, extData: String?) {
        Logger2.log(javaClass.simpleName, "wechat pay errcode is $errCode")
        // The error code is posted as a message with what 1210 so it is handled in handleMessage
        // alongside Alipay results; a null code is still posted and ends as a failure toast.
        val message = Message().apply {
            what = 1210
            obj = errCode
        }
        lifeCycleHandler.sendMessage(message)
    }

    override fun shouldSubscribeEvents(): Boolean = true

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        // 微信支付结果事件
        if (event.code == 12290) {
            // A payload that is not an Int becomes null, which handleWeChatPayMessage treats as a
            // failure.
            onWeChatPayResult(event.data as? Int, null)
        }
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        when (message.what) {
            1210 -> {
                handleWeChatPayMessage(message)
            }
            1 -> {
                handleAliPayMessage(message)
            }
            else -> {

            }
        }
    }

    private fun handleWeChatPayMessage(message: Message) {
                (message.obj as? Int)?.also {
                    when (it) {
                        // Only error code 0 counts as success, posting the pay_success event with
                        // code 86032 and closing the dialog; any other code or a missing code
                        // shows a failure toast.
                        0 -> {
                            postEvent(newRxBusEvent("pay_success", 86032))
                            dismiss()
                        }
                        else -> showToast("支付失败")
                    }
                } ?: showToast("支付失败")

    }

    private fun handleAliPayMessage(message: Message) {
                (message.obj as? AliPayResult)?.also {
                    // Status 9000 succeeds the same way as WeChat code 0. Status 8000 only reports
                    // that the result is being confirmed and leaves the dialog open, any other
                    // status shows a not-yet-paid toast, and a message without an AliPayResult is
                    // ignored.
                    when ((it.resultStatus)) {
                        "9000" -> {
                            showToast("支付成功")
                            postEvent(newRxBusEvent("pay_success", 86032))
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

    private fun showPayTypes(payTypes: List<RecCouponCenterPayTypeInfo>) {
        requireView().findViewById<StatusView>(R.id.pay_status_view).showContent()
        // Rows are filled by list position, not by pay type: item 0 goes to the ctv_weChat row and
        // is preselected, item 1 goes to ctv_ali, and extra items are dropped. With one item the
        // ctv_ali row is hidden, and with an empty list the ctv_weChat row is hidden.
        payTypes.getOrNull(0)?.also {
            requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).run {
                tag = it
                setVisible(true)
                text = it.alisa_name
                isChecked = true
            }

            (requireView().findViewById<ImageView>(R.id.iv_wechat)).let { icon ->
                icon.loadImage(context, it.image)
            }

            payTypes.getOrNull(1)?.also {
                requireView().findViewById<CheckedTextView>(R.id.ctv_ali).run {
                    tag = it
                    setVisible(true)
                    text = it.alisa_name
                }

                (requireView().findViewById<ImageView>(R.id.iv_ali)).let { icon ->
                    icon.loadImage(context, it.image)
                }
            } ?: requireView().findViewById<CheckedTextView>(R.id.ctv_ali).setVisible(false)
        } ?: requireView().findViewById<CheckedTextView>(R.id.ctv_weChat).setVisible(false)
    }

}
