/*
 * Exposes two web-callable bridge methods that end a slide captcha screen. Each packs the page's
 * tip into an Intent, and the second also packs the session id and success token. Each sets the
 * host activity's result to 1 when isSuccess is exactly "1" and to 2 otherwise, then finishes the
 * activity. The request is completed whether or not a host activity is attached.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic

import android.content.Intent
import com.ralbenor.platformsdk.util.Logger2
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class SlideCaptchaAbility : AbilityForWeb() {
    private val TAG: String = "SlideCaptchaAbility"

    @AbilityMethodForWeb(param = SlideCompleteParams::class)
    fun noticeSlideComplete(req: NMReq<SlideCompleteParams>) {
        // With no host activity nothing is logged, set or finished, and only req.complete() runs.
        hostActivity?.let {
            Logger2.log(TAG, "SlideResultParamsV1-->" + req.data)
            val intent = Intent()
            intent.putExtra("extra_tip", req.data.tip)
            // A null isSuccess, or any value other than "1" such as "0" or "true", gives result
            // code 2.
            if ("1" == req.data.isSuccess) {
                it.setResult(1, intent)
            } else {
                it.setResult(2, intent)
            }
            it.finish()
        }
        req.complete()
    }

    @AbilityMethodForWeb(param = SlideResultParams::class)
    fun notifySlideResult(req: NMReq<SlideResultParams>) {
        hostActivity?.let {
            // the success token is masked before logging
            Logger2.log(TAG, "SlideResultParamsV2-->" + req.data.copy(successtoken = "***"))
            val intent = Intent()
            intent.putExtra("extra_tip", req.data.tip)
            intent.putExtra("extra_session_id", req.data.sessionid)
            // The result Intent carries the unmasked token, and only the logged copy hides it.
            intent.putExtra("extra_success_token", req.data.successtoken)
            if ("1" == req.data.isSuccess) {
                it.setResult(1, intent)
            } else {
                it.setResult(2, intent)
            }
            it.finish()
        }
        req.complete()
    }

    data class SlideCompleteParams(
        val isSuccess: String?, //1滑动成功，其他失败
        val tip: String?        //提示
    ) : InvokeParam()

    data class SlideResultParams(
        val isSuccess: String?,      //1滑动成功，其他失败
        val tip: String?,            //提示
        val sessionid: String?,
        val successtoken: String?
    ) : InvokeParam()
}
