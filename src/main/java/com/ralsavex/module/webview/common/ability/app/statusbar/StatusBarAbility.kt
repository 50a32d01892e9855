/*
 * Gives page scripts three status-bar methods, each answering through the request's complete call
 * with a string code: "0" on success, and "-1" where an exception is caught. The height query
 * returns one StatusBarUtils value under two keys. The dark-mode check puts "1" or "0" in its
 * payload. The setter turns an optional color and a dark flag into an immersive status bar on the
 * host activity.
 */
package com.ralsavex.module.webview.common.ability.app.statusbar

import android.graphics.Color
import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.common.util.StatusBarUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
class StatusBarAbility : AbilityForJs() {

    @AbilityMethodForJs(param = InvokeParam::class)
    fun getStatusBarHeight(req: JsReq<InvokeParam>) {
        // Both keys hold the same number, and the message argument is null here while the other
        // methods pass a message.
        req.complete("0", null, HashMap<String, String>().apply {
            this["height"] = StatusBarUtils.getStatusBarHeight().toString()
            this["pixelHeight"] = StatusBarUtils.getStatusBarHeight().toString()
        })
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun isStatusBarSupportDarkMode(req: JsReq<InvokeParam>) {
        req.apply {
            // On failure "-1" is reported and nothing else is sent
            val supported = try {
                if (StatusBarUtils.isSupportStatusBarDarkMode()) "1" else "0"
            } catch (e: Exception) {
                e.printStackTrace()
                complete("-1")
                // Returning from the whole method skips the success call below, so the request is
                // completed only once.
                return
            }
            // This runs only when the check succeeded.
            complete(
                "0",
                "success",
                "supported",
                supported
            )
        }
    }

    @AbilityMethodForJs(param = StatusBarDarkModeParam::class)
    fun setStatusBarDarkMode(req: JsReq<StatusBarDarkModeParam>) {
        try {
            // Only the exact string "1" in dark turns dark mode on; null or any other value passes
            // false.
            val statusBarColor = req.data.color
            StatusBarUtils.setImmersionStatusBar(
                hostActivity,
                if (!statusBarColor.isNullOrEmpty()) {
                    Color.parseColor(statusBarColor)
                } else {
                    0
                },
                "1" == req.data.dark
            )
            req.complete("0", "success")
        } catch (e: Exception) {
            req.complete("-1")
        }
    }

    /**
     * Both fields are nullable, so a page may leave out either one.
     */
    data class StatusBarDarkModeParam(val color: String?, val dark: String?) : InvokeParam()
}
