/*
 * Sets how the web view loads images from "disableLazyImage", taken from the query
 * case-insensitively or else from the arguments bundle.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.net.Uri
import android.os.Bundle

import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb

/**
 * <pre>
 * url参数"disableLazyImage"
 * 关闭懒加载
 * ## disableLazyImage:
 *      0: 关闭懒加载
 *      1：开启懒加载
 *      2: 阻断图片网络请求
 *  */
@AbilityGroupForWeb
class LazyImageAbility : AbilityForWeb() {
    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        var disableLazyImage: String? = uri.safeGetQueryParameterIgnoreCase("disableLazyImage")
        if (disableLazyImage == null) {
            disableLazyImage = arguments?.getString("disableLazyImage")
        }
        val webView = webContainer.webView
        // With no web view, no settings or no value, nothing changes.
        val settings = (webView ?: return).settings
        if (settings == null || disableLazyImage == null) {
            return
        }
        // "0" stops automatic image loading and leaves blockNetworkImage untouched. "1" loads
        // images and allows network fetches, while "2" loads images but blocks network ones. Any
        // other value leaves the settings as they are.
        when (disableLazyImage) {
            "0" -> settings.loadsImagesAutomatically = false
            "1" -> {
                settings.loadsImagesAutomatically = true
                settings.blockNetworkImage = false
            }
            "2" -> {
                settings.loadsImagesAutomatically = true
                settings.blockNetworkImage = true
            }
            else -> {}
        }
    }
}
