/*
 * Reads an ARGB background colour from the "bgARGB" query parameter, matched case-insensitively,
 * or else from the arguments bundle, and applies it to the web view.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb

/**
 * <pre>
 * url参数"bgARGB"
 *
 * 背景色，Color.parseColor不支持8位，单独处理一下
 * 例#100714
 * 例#181F75D2
 *  */
@AbilityGroupForWeb
class BackgroundAbility : AbilityForWeb() {
    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        var bgColor: String? = uri.safeGetQueryParameterIgnoreCase("bgARGB")
        if (bgColor == null) {
            bgColor = arguments?.getString("bgARGB")
        }
        if (bgColor == null) {
            return
        }
        // A bare value such as "181F75D2" gains a leading '#'. After that only 9-character strings
        // pass, so a 6-digit value like "#100714" is not applied.
        if (bgColor.length == 8) {
            bgColor = "#$bgColor"
        }
        if (bgColor.length != 9) {
            return
        }
        var color: Int
        try {
            color = Color.parseColor(bgColor)
        } catch (ignored: IllegalArgumentException) {
            // A malformed hex string leaves the background as it was.
            ignored.printStackTrace()
            return
        }
        webContainer.setWebViewBackgroundColor(color)
    }
}
