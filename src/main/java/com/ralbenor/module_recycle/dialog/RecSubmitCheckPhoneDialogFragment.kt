/*
 * Verifies a phone number by SMS code inside a routed bottom dialog. initData9 creates the
 * presenter, parseArguments reads the phone, and initRequest sends a code request tagged 196710,
 * also sent again by tv_get_code. A successful send toasts the server data and starts a countdown
 * that locks the resend button. Commit sends the entered code tagged 196711, and both success and
 * failure of that check go to handleVerifyResult. That method shows an error unless businessCode
 * is "1", and otherwise posts "succ" with 86040 and dismisses.
 */
package com.ralbenor.module_recycle.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.SMSCodeSendResp
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.controller.RecCheckPhoneContract
import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralbenor.module_recycle.base.BaseRecycleDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.RxCountDown
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap

import kotlinx.android.synthetic.main.recycle_dialog_submit_check_phone.*

@Route(path = "/recycle/checkPhone")
class RecSubmitCheckPhoneDialogFragment : BaseRecycleDialogFragment<RecCheckPhoneContract.IRecCheckPhonePresenter>(),
        RecCheckPhoneContract.IRecCheckPhoneView {
    // Taken from "extra_express_phone", shown in tv_phone and sent with both requests. An empty
    // string is sent when it is absent.
    private var phone: String? = null
    private var expressType: RecycleConfirmOrderDetailBean.DataBean.ExpressType? = null

    // The qualified super call selects BaseRecycleDialogFragment's implementation among the
    // supertypes.
    override fun onCancel(reqTag: Int) {
        super<BaseRecycleDialogFragment>.onCancel(reqTag)
    }

    // 196710: request the SMS code, 196711: check the entered code
    override fun onSuccess(it: RespInfo<out Any?>?, reqTag: Int) {
        // Any other tag is ignored.
        when (reqTag) {
            196710 -> handleSendCodeResult(it)
            196711 -> handleVerifyResult(it)
        }
    }

    private fun handleSendCodeResult(info: RespInfo<out Any?>?) {
        // The data is toasted only when parsing yields a non-null value. The countdown starts
        // either way, because the request itself succeeded.
        parseResponseData<SMSCodeSendResp>(info)?.data?.let {
            showToast(it)
        }
        startCountDown()
    }

    private fun startCountDown() {
        // Binding to DESTROY_VIEW stops the ticks with the view, so no tick writes to views that
        // are gone.
        RxCountDown.countDown(GlobalConfig.countDownSeconds).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(it: Int) {
                        tv_get_code?.isEnabled = false
                        tv_get_code?.setTextColor(ColorTools.parseColor("#DBDBDB"))
                        // The tick value fills %s, so a tick of 59 shows "已发送(59s)" while the
                        // button stays disabled.
                        tv_get_code?.text = String.format("已发送(%ss)", it)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        // When the countdown completes, the button is re-enabled in blue as
                        // "重新获取".
                        tv_get_code?.text = "重新获取"
                        tv_get_code?.setTextColor(ColorTools.parseColor("#4293FB"))
                        tv_get_code?.isEnabled = true
                    }
                })
    }

    private fun handleVerifyResult(info: RespInfo<out Any?>?) {
        // A null response fails this check, because "1".equals(null) is false, and then the error
        // text is set from a null message.
        if (!"1".equals(info?.businessCode)) {
            tv_code_error.text = info?.businessMsg
            tv_code_error.setVisible(true)
        } else {
            tv_code_error.setVisible(false)
            // The result is posted before dismiss so the caller gets "succ" with 86040 when the
            // dialog closes.
            postEvent(newRxBusEvent("succ", 86040))
            dismiss()
        }
    }

    override fun initRequest() {
        // The token falls back to an empty string when no user token exists.
        presenter?.requestSMSCode(HashMap<String, String>().apply {
            put("token", getUserToken() ?: "")
            put("phone", phone ?: "")
        }, 196710)
    }

    override fun initView6() {
        // Resending reuses initRequest, so a resend is the same request with the same tag. The
        // countdown's disabled state blocks repeat taps until it ends.
        subscribeClick(tv_get_code, Consumer<Any> {
            initRequest()
        })
        subscribeClick(rtv_commit, Consumer<Any> {
            verifyCode()
        })
        subscribeClick(iv_close, Consumer<Any> {
            // The keyboard is hidden first because tv_code may still hold input focus.
            KeyboardUtils.hideSoftInput(tv_code)
            dismiss()
        })
    }

    private fun verifyCode() {
        // Trimming means input made only of spaces counts as empty and gets the "请输入验证码" toast
        // without any request.
        val code = tv_code?.text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码")
            return
        }
        presenter?.requestCheckSMSCode(HashMap<String, String>().apply {
            put("token", getUserToken() ?: "")
            put("phone", phone ?: "")
            put("phone_code", StringUtils.replaceNull(code))
        }, 196711)
    }

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        phone = args.getString("extra_express_phone")
        // The cast is nullable, so a missing key gives null instead of throwing.
        expressType = args.getSerializable("extra_express_type") as RecycleConfirmOrderDetailBean.DataBean.ExpressType?
    }

    @Override
    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_submit_check_phone
    }

    override fun initView5(createView: View?) {
        tv_phone?.let {
            it.text = phone
        }
    }

    override fun initData9() {
        // Both requests call presenter?., so they are silently skipped until this has run.
        presenter = RecCheckPhoneContract.RecCheckPhonePresenterImpl(context)
    }

    // A failed send falls back to the base handling. A failed check goes through
    // handleVerifyResult, so its businessMsg appears in tv_code_error.
    override fun onFailed(it: RespInfo<out Any?>?, reqTag: Int) {
        when (reqTag) {
            196710 -> super.onFailed(it, reqTag)
            196711 -> handleVerifyResult(it)
        }
    }

    @Override
    override fun getAnimationRes(): Int {
        return R.style.Recycle_AnimSlideBottom
    }

    override fun onStart() {
        super.onStart()
        // The transparent, full-width, bottom-gravity window lets the layout show as a bottom
        // sheet, and the height is left as the window already had it.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.apply {
                width = ScreenUtils.getScreenWidth()
                gravity = Gravity.BOTTOM
                window.attributes = this
            }
        }
    }

    companion object
}
