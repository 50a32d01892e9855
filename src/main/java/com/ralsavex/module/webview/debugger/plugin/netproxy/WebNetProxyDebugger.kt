/*
 * Debugger plugin for the proxied network requests of one web container, shown with priority 500
 * and a fixed display name. isHit is true only when the records looked up by the container's
 * uniqueId are non-null and non-empty. createPluginFragment builds the fragment that lists those
 * records.
 */
package com.ralsavex.module.webview.debugger.plugin.netproxy

import com.ralsavex.module.webview.common.ability.app.netproxy.NetProxyAbility
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerHost
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin

/**
 * @description: 网络代理
 */
class WebNetProxyDebugger(host: IWebDebuggerHost, webContainerLayout: WebContainerLayout) : IWebDebuggerPlugin(host, webContainerLayout) {

    override fun getPluginPriority(): Int {
        return 500
    }

    override fun getPluginName(): String {
        return "代理请求"
    }

    override fun isHit(): Boolean {
        val data = NetProxyAbility.getRequestRecordsForDebugger(webContainerLayout.uniqueId)
        return !data.isNullOrEmpty()
    }

    override fun createPluginFragment(): WebNetProxyDebuggerFragment {
        return WebNetProxyDebuggerFragment(this)
    }
}
