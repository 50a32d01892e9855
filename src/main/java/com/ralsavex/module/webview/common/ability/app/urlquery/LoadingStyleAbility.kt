/*
 * Shows the host's loading indicator with its own background when "loadingStyle" is "1".
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.net.Uri
import android.os.Bundle

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb

/**
 * <pre>
 * url参数"loadingStyle"
 * 加载页面时，等待过程中的loading样式
 * ## loadingStyle
 *      1：loading自带背景
 *      0 或 不传: loading无背景
 *  */
@AbilityGroupForWeb
class LoadingStyleAbility : AbilityForWeb() {
    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        // This lookup is case-sensitive, unlike the other parameters. The arguments bundle is read
        // only when the query lacks the key.
        var style: String? = uri.getQueryParameter("loadingStyle")
        if (style == null) {
            style = arguments?.getString("loadingStyle")
        }
        if ("1" == style) {
            if (host != null) {
                host!!.showLoading(style)
            }
        }
    }
}
