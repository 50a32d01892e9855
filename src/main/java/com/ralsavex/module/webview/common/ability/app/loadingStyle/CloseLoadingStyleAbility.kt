/*
 * Lets a page hide the container's loading indicator for a given style;
 * closeUrlCtrLoadingWithStyle accepts only style "1", hides the loading through the host when it
 * is shown, and rejects every other style with code "-1".
 */
package com.ralsavex.module.webview.common.ability.app.loadingStyle

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class CloseLoadingStyleAbility : AbilityForWeb() {

    /**
     * Carries the style string sent by the page.
     */
    class CloseLoadingStyleParam(@AbilityRequiredFiled val style: String) : InvokeParam()

    @AbilityMethodForWeb(param = CloseLoadingStyleParam::class)
    fun closeUrlCtrLoadingWithStyle(req: NMReq<CloseLoadingStyleParam>) {
        val style: String = req.data.style
        if ("1" == style) {
            // Host is read once into a local; if it is null nothing is hidden but the request
            // still completes as a success.
            val host = host
            host?.apply {
                // Hiding happens only when this style's loading is shown, so a repeated call does
                // nothing and still succeeds.
                if (isLoadingShown(style)) {
                    hideLoading(style)
                }
            }
            req.complete()
        } else {
            req.complete("-1", "不支持的style")
        }

    }
}
