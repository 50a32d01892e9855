/*
 * Plugs the invoke-log view into the web debugger. isHit is true only when the monitor holds at
 * least one invoke-native log under this container's unique id, and createPluginFragment builds
 * the list fragment bound to this plugin.
 */
package com.ralsavex.module.webview.debugger.plugin.invokelog

import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerHost
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin

class WebInvokeLogDebugger(
    host: IWebDebuggerHost,
    webContainerLayout: WebContainerLayout
) : IWebDebuggerPlugin(host, webContainerLayout) {

    override fun isHit(): Boolean {
        return JSInvokeLogMonitor.getInvokeNativeLogs(webContainerLayout.uniqueId)
            ?.isNotEmpty() == true
    }

    override fun createPluginFragment(): WebInvokeLogDebuggerFragment {
        return WebInvokeLogDebuggerFragment(this)
    }

    override fun getPluginName(): String = "接口调用"
    override fun getPluginPriority(): Int = 150
}
