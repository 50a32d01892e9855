/*
 * Overview plugin whose hit check always returns true and whose priority is the smallest Int
 * value; it creates a WebSummaryDebuggerFragment bound to itself.
 */
package com.ralsavex.module.webview.debugger.plugin

import com.ralsavex.module.webview.container.widget.WebContainerLayout

class WebOverviewDebugger(
    host: IWebDebuggerHost,
    webContainerLayout: WebContainerLayout
) : IWebDebuggerPlugin(host, webContainerLayout) {
    override fun getPluginName(): String = "概览"
    override fun getPluginPriority(): Int = Int.MIN_VALUE
    override fun isHit(): Boolean = true

    override fun createPluginFragment(): WebSummaryDebuggerFragment {
        return WebSummaryDebuggerFragment(this)
    }

}
