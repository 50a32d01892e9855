/*
 * Answers whether the container offers a named ability method. hasSupportFeature looks the
 * requested name up on the request's container. It always completes with status "0" and puts the
 * lookup result in a one-entry map under "code".
 */
package com.ralsavex.module.webview.common.ability.app.usable

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
@AbilityGroupForRN
class SupportAbility : AbilityForJs() {

    @AbilityMethodForJs(param = SupportParams::class)
    fun hasSupportFeature(req: JsReq<SupportParams>) {
        val data = HashMap<String, String>(1)
        // Starts at "-1", so a null method name and an unknown one both report "-1"; only a name
        // the container contains changes it to "1".
        var code = "-1"
        req.data.method?.let {
            if (req.jsContainer.containsAbilityMethod(it)) {
                code = "1"
            }
        }
        data["code"] = code
        req.complete("0", null, data)
    }

    data class SupportParams(
        val method: String?
    ) : InvokeParam()
}
