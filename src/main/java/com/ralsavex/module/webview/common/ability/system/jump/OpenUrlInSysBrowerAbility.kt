/*
 * Hands a URL from a script caller to the system through a VIEW intent started from the host
 * Activity. The URL is first checked with UriUtil.isUrl; a URL that fails the check completes with
 * "-1" and starts nothing.
 */
package com.ralsavex.module.webview.common.ability.system.jump

import android.content.Intent
import android.net.Uri

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.common.util.UriUtil
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
class OpenUrlInSysBrowerAbility: AbilityForJs() {

    @AbilityMethodForJs(param = UrlParam::class)
    fun openUrlInSysBrower(req: JsReq<UrlParam>) {
        if (UriUtil.isUrl(req.data.url)) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val content_url = Uri.parse(req.data.url)
            intent.data = content_url
            // No NEW_TASK flag is set, so the start depends on an Activity context. When
            // hostActivity is null the start is skipped, yet the method still completes with "0".
            hostActivity?.startActivity(intent)
            req.complete("0", "调用成功")
        } else {
            req.complete("-1", "url格式错误")
        }
    }

    data class UrlParam(
        @AbilityRequiredFiled
        val url: String,
    ): InvokeParam()
}
