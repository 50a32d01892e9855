/*
 * Hands the cookie held by the global WebView delegate to web and RN callers; getCookie reads it
 * at call time and returns it with code "0" under the key "cookie", so the value reflects the
 * delegate's current state rather than a cached copy.
 */
package com.ralsavex.module.webview.common.ability.app.cookie

import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.init.WebViewGlobal
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForRN
@AbilityGroupForWeb
class CookieAbility : AbilityForJs() {

    @AbilityMethodForJs(param = InvokeParam::class)
    fun getCookie(req: JsReq<InvokeParam>) {
        val cookie = WebViewGlobal.delegate().cookieDelegate.getCookie()
        req.complete("0", "获取成功", "cookie", cookie)
    }

}
