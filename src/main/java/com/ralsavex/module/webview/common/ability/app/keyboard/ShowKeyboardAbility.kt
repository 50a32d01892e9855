/*
 * Opens the soft keyboard on the container's WebView when the page calls showSoftInput, then
 * completes the request with no result data.
 */
package com.ralsavex.module.webview.common.ability.app.keyboard

import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class ShowKeyboardAbility : AbilityForWeb() {

    @AbilityMethodForWeb(param = CallbackParam::class)
    fun showSoftInput(req: WebViewReq<CallbackParam>) {
        KeyboardUtil.showKeyboard(webContainer.webView)
        req.complete()
    }
}
