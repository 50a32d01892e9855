/*
 * Lets a page take over the back key: setPageBackAction stores the request, and while one is
 * stored onBackMayBeIntercept completes it with code "0" and returns true. cancelPageBackAction
 * clears it so back presses are no longer intercepted.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.IOnBack
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForRN
@AbilityGroupForWeb
class SetPageBackAction : AbilityForJs(), IOnBack {

    /**
     * Null means back is not intercepted; it is not cleared after a back press, so every later
     * press completes the same request again.
     */
    var request: JsReq<InvokeParam>? = null

    override fun onBackMayBeIntercept(): Boolean {
        return request?.run {
            complete("0", "点击返回键回调")
            true
        } ?: false
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun setPageBackAction(req: JsReq<InvokeParam>) {
        request = req
        req.complete()
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun cancelPageBackAction(req: JsReq<InvokeParam>) {
        request = null
        req.complete()
    }
}
