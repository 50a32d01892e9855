/*
 * Copies text sent by the web page to the system clipboard. copyTextToClipBoard needs the host
 * Activity as a Context and gets the ClipboardManager from it through getClipboardManager. It
 * completes with 0 on success, or with -1 when the Activity or the service is missing or the
 * clipboard write throws.
 */
package com.ralsavex.module.webview.common.ability.system.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class ClipBoardAbility : AbilityForWeb() {

    @AbilityMethodForWeb(param = ClipParam::class)
    fun copyTextToClipBoard(req: WebViewReq<ClipParam>) {
        // Without a host Activity the method reports a failure through complete, so the caller still
        // gets a result.
        val activity = hostActivity as? Context
            ?: run { req.complete(-1, "复制异常"); return }
        val clipboardManager = getClipboardManager(activity)
        if (clipboardManager != null) {
            try {
                // The clip is built with a null label, and clipText is passed to newPlainText as
                // it is, even when null.
                clipboardManager.primaryClip = ClipData.newPlainText(null, req.data.clipText)
                req.complete(0, "复制成功")
            } catch (e: Exception) {
                req.complete(-1, "复制异常")
                e.printStackTrace()
            }
        } else {
            req.complete(-1, "复制异常")
        }
    }

    /**
     * Returns null instead of throwing when the system service is absent or is not a
     * ClipboardManager, and the caller then reports -1.
     */
    private fun getClipboardManager(context: Context): ClipboardManager? {
        val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE)
        return if (systemService is ClipboardManager) {
            systemService
        } else null
    }

    class ClipParam(@AbilityRequiredFiled val clipText: String?) : InvokeParam() {}
}
