/*
 * Bottom dialog that pays a renewal order's remaining balance through WeChat or Alipay.
 * initRequest loads the pay types, and onSuccess routes each response by its request tag: the
 * pay-type list fills two checkable options, and the pay button sends a sign request built from
 * the checked option, order number and amount. The sign response then launches one of the two
 * SDKs. Both outcomes come back into handleMessage on lifeCycleHandler. Alipay results arrive
 * there directly, while WeChat results arrive first as RxBus event 12290 and are re-posted as
 * message 1210. Success and failure each post a bus event and dismiss the dialog.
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
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecCouponCenterPaySignResp
import com.ralbenor.module_recycle.bean.data.RecCouponCenterPayTypeInfo
import com.ralbenor.module_recycle.bean.data.RecCouponCenterPayTypeResp
import com.ralbenor.module_recycle.bean.data.RecCouponCenterWeixinInfo
import com.ralbenor.module_recycle.controller.RecOnDoorRenewPayDialogContract
import com.ralbenor.platformsdk.logic.core.alipay.AliPay
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult
import com.ralbenor.module_recycle.base.BaseRecycleDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.Otherwise
import com.ralbenor.platformsdk.util.TransferData
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.recycle_ondoor_renew_final_pay_dialog.*

/**
 * 上门续租尾款支付对话框（底部弹出）。
 * 入参：`extra_re_order_no`（续租订单号）、`extra_pay_money`（尾款金额）。
 */
@Route(path = "/recycle/onDoorRenewPayDialog")
class RecOnDoorRenewPayDialogFragment :
    BaseRecycleDialogFragment<RecOnDoorRenewPayDialogContract.IPresenter>(),
    RecOnDoorRenewPayDialogContract.IView {

    // Both are filled only in parseArguments, and requestPay sends either one as an empty string
    // while it is still null.
    private var mReOrderNo: String? = null
    private var mPayMoney: String? = null

    // Replaced on each WeChat payment with an API built and registered for the appid in that sign
    // response.
    private var mWxApi: IWXAPI? = null

    override fun initView5(createView: View?) {
        // The status view swaps csl_pay_content between loading, empty and content states, and
        // retry simply reissues initRequest.
        val statusViewHolder = StatusViewHolder(context, csl_pay_content)
        pay_status_view.setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                initRequest()
            }
        })

        // Rounds only the top corners by 8dp. cornerRadii takes x/y pairs for top-left, top-right,
        // bottom-right and bottom-left, so the last four zeros keep the bottom edge square against
        // the screen.
        pay_root?.run {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(Color.WHITE)
            val radius = Dimen2Utils.dpToPx(context, 8f).toFloat()
            gradientDrawable.cornerRadii = arrayOf(
                    radius, radius,
                    radius, radius,
                    0f, 0f,
                    0f, 0f
            ).toFloatArray()
            background = gradientDrawable
        }
    }

    override fun initData9() {
        // initRequest and requestPay both return early while this is null.
        presenter = RecOnDoorRenewPayDialogContract.PresenterImpl(context)
    }

    override fun getLayoutId(): Int = R.layout.recycle_ondoor_renew_final_pay_dialog

    override fun getAnimationRes(): Int = R.style.Recycle_AnimSlideBottom

    override fun initView6() {
        // The two options act as a radio pair: each click checks its own option and unchecks the
        // other.
        subscribeClick(ctv_weChat, Consumer<Any> {
            ctv_weChat.isChecked = true
            ctv_ali.isChecked = false
        })

        subscribeClick(ctv_ali, Consumer<Any> {
            ctv_weChat.isChecked = false
            ctv_ali.isChecked = true
        })

        subscribeClick(rtv_pay, Consumer<Any> { requestPay() })
    }

    fun isBackCancelable(): Boolean = true

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        mReOrderNo = args.getString("extra_re_order_no")
        mPayMoney = args.getString("extra_pay_money")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // A transparent window background lets the rounded pay_root drawable show its corners.
            it.setBackgroundDrawable(ColorDrawable(0))
            val params = it.attributes
            params.width = ScreenUtils.getScreenWidth()
            // The dialog sits at the bottom, full width and three fifths of the value from
            // ScreenUtils.getScreenHeight(). Division happens first, so a value of 1920 gives 384 * 3 = 1152.
            params.height = ScreenUtils.getScreenHeight() / 5 * 3
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        // The tags match the ones passed in initRequest and requestPay, and responses with any
        // other tag are ignored.
        when (reqTag) {
            196692 -> handlePayTypeResult(info)
            196693 -> handlePaySignResult(info)
            else -> {}
        }
    }

    override fun onCancel(reqTag: Int) {
        super<BaseRecycleDialogFragment>.onCancel(reqTag)
    }

    override fun shouldSubscribeEvents(): Boolean = true

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        // A non-Int payload becomes null, which handleWeChatPayResult treats as a failure.
        if (event.code == 12290) {
            postWeChatPayResult(event.data as? Int, null)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // 1210 is the what value set in postWeChatPayResult, and 1 is the value matched for
            // Alipay results.
            1210 -> handleWeChatPayResult(msg)
            1 -> handleAliPayResult(msg)
            else -> {
            }
        }
    }

    private fun handleWeChatPayResult(msg: Message) {
        val result = msg.obj as? Int
        when (result) {
            // A code of 0 posts success and dismisses. A code of -2 posts nothing and leaves the
            // dialog open. Any other code, including null, posts failure and dismisses.
            0 -> {
                postEvent(newRxBusEvent("pay_success", 86034))
                this.dismiss()
            }

            -2 -> {
            }

            else -> {
                postEvent(newRxBusEvent("pay_faild", 86035))
                this.dismiss()
            }
        }
    }

    private fun postWeChatPayResult(errCode: Int?, extData: String?) {
        Logger2.log(className, "wechat pay errcode is $errCode")
        // Re-posting onto lifeCycleHandler sends the WeChat result through handleMessage, the same
        // entry point the Alipay result uses.
        val message = Message().apply {
            what = 1210
            obj = errCode
        }
        lifeCycleHandler.sendMessage(message)
    }

    private fun handleAliPayResult(msg: Message) {
        // Messages whose obj is not an AliPayResult are dropped.
        val aliPayResult = msg.obj as? AliPayResult ?: return
        // Statuses 6001 and 8000 only show a toast and keep the dialog open for another attempt.
        // Any status other than the three listed counts as a failure.
        when (aliPayResult.resultStatus) {
            "9000" -> {
                showToast("支付成功")
                postEvent(newRxBusEvent("pay_success", 86034))
                this.dismiss()
            }
            "6001" -> {
                showToast("支付已取消")
            }
            "8000" -> {
                showToast("支付结果确认中")
            }
            else -> {
                postEvent(newRxBusEvent("pay_faild", 86035))
                this.dismiss()
            }
        }
    }

    override fun initRequest() {
        val presenter = presenter ?: return
        // The loading state lasts until handlePayTypeResult switches to content or empty.
        pay_status_view.showLoading()
        presenter.requestPayType(
                hashMapOf<String, String>().apply {
                    put("token", userToken)
                },
                196692
        )
    }

    private fun requestPay() {
        val presenter = presenter ?: return
        presenter.requestPaySign(
                hashMapOf<String, String>().apply {
                    put("token", userToken.orEmpty())
                    // The value is taken from the tag that showPayTypes stored on the checked
                    // option.
                    put("pay_type", getSelectedPayType())
                    put("re_order_no", mReOrderNo.orEmpty())
                    put("pay_money", mPayMoney.orEmpty())
                },
                196693
        )
    }

    private fun getSelectedPayType(): String {
        // Alipay is chosen whenever WeChat is unchecked, which also covers the case where neither
        // option is checked.
        val selectPayInfo = if (ctv_weChat.isChecked) {
            ctv_weChat.tag as? RecCouponCenterPayTypeInfo
        } else {
            ctv_ali.tag as? RecCouponCenterPayTypeInfo
        }
        // Returns an empty string when the chosen option carries no pay-type tag, for example
        // before the pay types have loaded.
        return selectPayInfo?.pay_type.orEmpty()
    }

    private fun startWeChatPay(wxInfo: RecCouponCenterWeixinInfo?) {
        wxInfo ?: return
        // A missing WeChat app stops the payment here with a toast, before any API object is
        // created.
        if (!AppAvilibleUtil.isWeChatInstalled(context)) {
            showToast("请先下载微信！")
            return
        }
        mWxApi = WXAPIFactory.createWXAPI(context, wxInfo.appid)
        mWxApi?.registerApp(wxInfo.appid)
        val iwxapi = mWxApi ?: return
        val payRequest = PayReq().apply {
            appId = wxInfo.appid
            partnerId = wxInfo.partnerid
            prepayId = wxInfo.prepayid
            nonceStr = wxInfo.noncestr
            timeStamp = wxInfo.timestamp
            packageValue = wxInfo.packagex
            sign = wxInfo.sign
        }
        // No result is read here. The fragment learns the WeChat outcome only through the event
        // handled in onReceivedEvent.
        iwxapi.sendReq(payRequest)
    }

    private fun startAliPay(alipayInfo: String?) {
        alipayInfo ?: return
        if (!AppAvilibleUtil.isAliPayInstalled(context)) {
            showToast("请先下载支付宝！")
            return
        }
        // Passing lifeCycleHandler routes the AliPayResult into handleMessage. The cast yields
        // null when the context is not an Activity.
        AliPay(context as? Activity).pay(alipayInfo, lifeCycleHandler)
    }

    // 第一项展示在微信选项上，第二项展示在支付宝选项上
    private fun showPayTypes(payTypeList: List<RecCouponCenterPayTypeInfo>) {
        // For a one-entry list, WeChat shows that entry and is checked, and the Alipay option is
        // hidden. For two entries, both are shown and WeChat remains checked by default.
        pay_status_view.showContent()

        val weChatPayType = payTypeList.getOrNull(0)
        if (weChatPayType == null) {
            ctv_weChat.setVisible(false)
        } else {
            ctv_weChat.tag = weChatPayType
            ctv_weChat.setVisible(true)
            ctv_weChat.text = weChatPayType.alisa_name
            ctv_weChat.isChecked = true
            iv_wechat.loadImage(context, weChatPayType.image)

            // The second entry is looked at only when the first one exists.
            val aliPayType = payTypeList.getOrNull(1)
            if (aliPayType == null) {
                ctv_ali.setVisible(false)
            } else {
                ctv_ali.tag = aliPayType
                ctv_ali.setVisible(true)
                ctv_ali.text = aliPayType.alisa_name
                iv_ali.loadImage(context, aliPayType.image)
            }
        }
    }

    private fun handlePayTypeResult(info: RespInfo<*>?) {
        val resp = parseResponseData<RecCouponCenterPayTypeResp>(info)
        val data = resp?.data
        // A failed parse, a null list and an empty list all lead to the same empty state.
        if (data.isNullOrEmpty()) {
            pay_status_view.showEmpty()
        } else {
            showPayTypes(data)
        }
    }

    private fun handlePaySignResult(info: RespInfo<*>?) {
        val resp = parseResponseData<RecCouponCenterPaySignResp>(info)
        // A missing sign payload ends the flow silently, with no toast and no dismiss.
        val data = resp?.data ?: return
        // 没有支付宝签名信息时走微信支付
        val payChoice = if (data.alipay_info.isNullOrEmpty()) {
            startWeChatPay(data.weixin_info)
            TransferData(Unit)
        } else {
            Otherwise
        }
        // The Otherwise branch means alipay_info was non-empty, so Alipay launches here. The
        // WeChat launch already happened inside the if above.
        when (payChoice) {
            is Otherwise -> {
                startAliPay(data.alipay_info)
            }
            is TransferData -> {
                payChoice.getData()
            }
        }
    }
}
