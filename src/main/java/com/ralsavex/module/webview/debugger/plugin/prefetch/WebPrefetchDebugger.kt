/*
 * Registers the prefetch tab as a debugger plugin for one web container. It supplies the tab's
 * priority, its display name and a fragment bound to this plugin.
 */
package com.ralsavex.module.webview.debugger.plugin.prefetch

import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerHost
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin
import com.ralsavex.module.webview.prefetch.WebPrefetch

class WebPrefetchDebugger(host: IWebDebuggerHost, webContainerLayout: WebContainerLayout) :
    IWebDebuggerPlugin(host, webContainerLayout) {
    override fun getPluginPriority(): Int {
        return 400
    }

    override fun getPluginName(): String {
        return "预请求"
    }

    override fun createPluginFragment(): WebPrefetchDebuggerFragment {
        return WebPrefetchDebuggerFragment(this)
    }

    override fun isHit(): Boolean {
        val records = WebPrefetch.getRequestRecordsForDebugger(
            this.webContainerLayout.uniqueId
        )
        // True when any prefetch record for this container's uniqueId has its flag set. Both an
        // empty list and a null list give false.
        return records?.any { it.second } ?: false
    }
}
