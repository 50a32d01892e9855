/*
 * Web view version of the JS bridge. It names its container "webview", builds every request as a
 * WebViewReq bound to the WebContainerLayout, and stores that layout when the bridge is
 * initialised.
 */
package com.ralsavex.module.webview.container.buz.bridge

import android.content.Context

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.container.widget.WebContainerLayout

abstract class IWebBridge : AbsJsBridge() {

    private lateinit var _webContainerLayout: WebContainerLayout

    val webContainerLayout: WebContainerLayout
        get() = _webContainerLayout


    override fun <T : InvokeParam> generateJsReq(
        protocolVersion: String,
        interfaceName: String,
        containerName: String,
        jsContainer: IJsContainer,
        interfaceParamWrapper: T
    ): JsReq<T> {
        // This cast throws ClassCastException for a container that is not a WebContainerLayout.
        // initBridge, by contrast, only skips storing such a container.
        return WebViewReq(
                protocolVersion,
                interfaceName,
                containerName,
                jsContainer as WebContainerLayout,
                interfaceParamWrapper)
    }

    override fun initBridge(context: Context, jsContainer: IJsContainer, abilityGroups: List<AbilityForJs>?, abilityMethods: Map<String, AbilityMethodInfo>?) {
        // The parent class is initialised first. The layout is stored only for a
        // WebContainerLayout, so for any other container webContainerLayout stays unset and
        // reading it throws.
        super.initBridge(context, jsContainer, abilityGroups, abilityMethods)
        if (jsContainer is WebContainerLayout) {
            _webContainerLayout = jsContainer
        }
    }

    override val containerName: String get() {
        return "webview"
    }


}
