/*
 * Web bridge ability that lets a page start a share through AnonymousShareDelegate and get back a
 * numeric result. baseShare checks for a host activity, forwards scene, type and data from the
 * request, and maps the callback outcome onto req.complete: 0 for success, -2 for cancel, -3 for
 * an unsupported channel, -4 for an unsupported type, and -1 for a missing activity or any other
 * error. ShareParam describes the request payload, with all three fields marked required.
 */
package com.ralsavex.module.share.web_ability

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity

import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.channel.AnonymousShareDelegate
import com.ralsavex.module.share.channel.IAnonymousShare
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class WebShareAbility : AbilityForWeb() {

    @AbilityMethodForWeb(param = ShareParam::class)
    fun baseShare(req: WebViewReq<ShareParam>) {
        val activity: FragmentActivity? = hostActivity
        // Without an activity the share cannot start, so the request completes at once with -1 and
        // no share is attempted.
        if (activity == null) {
            req.complete(-1, "宿主Activity为空")
            return
        }

        // The result arrives later through the callback; each of its paths completes the request
        // exactly once.
        AnonymousShareDelegate.share(activity, req.data.scene, req.data.type, req.data.data, object :
            IShareCallback {
            override fun onSuccess() {
                req.complete(0, "分享成功")
            }

            override fun onCancel() {
                req.complete(-2, "分享取消")
            }

            override fun onError(exception: ShareException) {
                when (exception) {
                    is IAnonymousShare.UnSupportShareChannelException -> {
                        req.complete(-3, exception.message)
                    }
                    is IAnonymousShare.UnSupportShareTypeException -> {
                        req.complete(-4, exception.message)
                    }
                    else -> {
                        // Other failures share -1 with the missing-activity case, but carry the
                        // exception message so the page can tell them apart.
                        req.complete(-1, "分享失败：${exception.message}")
                    }
                }
            }
        })
    }

    @Keep
    data class ShareParam(
        @AbilityRequiredFiled val scene: String,
        @AbilityRequiredFiled val type: String,
        @AbilityRequiredFiled val data: IAnonymousShare.ShareData
    ) : InvokeParam()
}
