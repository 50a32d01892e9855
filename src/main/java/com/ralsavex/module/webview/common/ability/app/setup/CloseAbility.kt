/*
 * Exposes a close method to the web, RN and Kraken bridges: it asks the container host to close
 * the page, optionally turns off the window transition, then completes the request.
 */
package com.ralsavex.module.webview.common.ability.app.setup

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 关闭H5容器的能力类
 *
 */

/**
 * [animated]  是否需要动画,"1":需要, "0"：不需要，默认需要
 *
 */

@AbilityGroupForKraken
@AbilityGroupForRN
@AbilityGroupForWeb
class CloseAbility : AbilityForJs() {

    @AbilityMethodForJs(CloseParam::class)
    fun close(req: JsReq<CloseParam>) {
        val param = req.data
        val animated = param.animated
        // Closing comes first because overridePendingTransition only adjusts a transition that has
        // already been requested; both calls are skipped quietly when the host or activity is
        // null.
        jsContainerHost?.closeWebPage()

        // Only the exact string "0" turns off the animation; null, "1" or any other value keeps
        // the default transition.
        if (animated == "0") {
            hostActivity?.overridePendingTransition(0, 0)
        }
        req.complete()
    }

    data class CloseParam(val animated: String?) : InvokeParam()

}
