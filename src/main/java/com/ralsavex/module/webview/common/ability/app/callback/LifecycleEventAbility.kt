/*
 * Reports page lifecycle signals to script. It sends a one-time ready reply with display and
 * cookie data, and it stores show and hide callbacks that the host's visibility changes trigger.
 * onVisibleChanged completes the hide request, or completes the show request through invokeOnShow.
 * The show reply carries a flag that is true only on the first delivered show.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.init.WebViewGlobal
import com.ralsavex.module.webview.common.util.StatusBarUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.IOnVisibleChanged
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForRN
@AbilityGroupForWeb
class LifecycleEventAbility : AbilityForJs(), IOnVisibleChanged {

    private var onHideReq: JsReq<InvokeParam>? = null
    private var onShowReq: JsReq<InvokeParam>? = null
    /**
     * Cleared only after a show is actually delivered, so visibility changes before
     * registerLifecycleEventShow don't consume it.
     */
    private var isFirstShow = true

    private fun invokeOnShow() {
        onShowReq?.let { invokeParamJsReq ->
            invokeParamJsReq.complete(
                0, null,
                mapOf("isFirstShow" to isFirstShow)
            )
            // Example: registered while visible, the page gets isFirstShow=true. After hiding and
            // showing again, it gets false.
            if (isFirstShow) {
                isFirstShow = false
            }
        }
    }

    /**
     * 原型为 [IOnVisibleChanged]
     */
    override fun onVisibleChanged(visible: Boolean) {
        ZLog.log("LifecycleEventAbility onVisibleChanged -> visible=$visible isFirstShow=$isFirstShow")
        if (visible) {
            invokeOnShow()
        } else {
            // Does nothing until registerLifecycleEventHide has stored a request.
            onHideReq?.complete(0)
        }
    }

    /**
     * 注册页面准备就绪信号
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun registerLifecycleEventReady(req: JsReq<InvokeParam>) {
        if (req.data.callback == null) return
        val data: MutableMap<String, Any?> = LinkedHashMap()

        data["isStatusBarSupportTransparent"] = "1"
        data["isStatusBarSupportDarkMode"] = if (StatusBarUtils.isSupportStatusBarDarkMode()) "1" else "0"
        data["statusBarHeight"] = StatusBarUtils.getStatusBarHeight()
        // Null when there is no host activity, and the reply is still sent.
        data["screenScale"] = hostActivity?.resources?.displayMetrics?.density
        // Sent as a string, or null when there is no container.
        data["webViewInitTimestamp"] = jsContainer?.initializeStartTime?.toString()
        data["cookieFromNative"] = WebViewGlobal.delegate().cookieDelegate.getCookie()

        req.complete(0, null, data)
    }

    /**
     * 注册页面被展示信号
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun registerLifecycleEventShow(req: JsReq<InvokeParam>) {
        if (req.data.callback == null) return
        onShowReq = req
        jsContainer?.let {
            // Fires immediately if the container is already visible, since the visibility change
            // that made it visible may have happened before registration.
            if (it.isVisible) {
                invokeOnShow()
            }
        }
    }

    /**
     * 注册页面被隐藏信号
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun registerLifecycleEventHide(req: JsReq<InvokeParam>) {
        if (req.data.callback == null) return
        onHideReq = req
    }
}
