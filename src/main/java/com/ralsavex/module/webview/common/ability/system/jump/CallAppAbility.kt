/*
 * Opens a URL from the web page as a VIEW intent in a new task, for example to launch another app
 * by its link scheme. It reports through complete whether the launch went through.
 */
package com.ralsavex.module.webview.common.ability.system.jump

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class CallAppAbility : AbilityForWeb() {

    @AbilityMethodForWeb(param = App::class)
    fun callApp(req: WebViewReq<App>) {
        try {
            val uri = Uri.parse(req.data.url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Limiting the intent to the browsable category and clearing its component and
            // selector makes it resolve through the URI alone. NEW_TASK is required when the
            // context is not an Activity.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            req.context().startActivity(intent)
            req.complete("0", "跳转成功")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w("CallAppAbility", "Exception: $e")
            req.complete("-1", "未安装", arrayOf("installed", "0"))
        }
    }

    data class App(
        @AbilityRequiredFiled
        val url : String
    ) : InvokeParam()
}
