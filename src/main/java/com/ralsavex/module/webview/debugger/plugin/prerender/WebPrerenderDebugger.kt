/*
 * Registers the prerender tab with the web debugger host. It reports a hit when WebPrerender marks
 * this container's uniqueId as prerendered, and it labels itself "预渲染" with priority 300.
 */
package com.ralsavex.module.webview.debugger.plugin.prerender

import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerHost
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin
import com.ralsavex.module.webview.prerender.WebPrerender

class WebPrerenderDebugger(host: IWebDebuggerHost, webContainerLayout: WebContainerLayout) : IWebDebuggerPlugin(host, webContainerLayout) {


    override fun isHit(): Boolean {
        return WebPrerender.isHitPrerenderForDebugger(webContainerLayout.uniqueId)
    }

    override fun getPluginName(): String {
        return "预渲染"
    }

    override fun getPluginPriority(): Int {
        return 300;
    }

    /**
     * Each call builds a new fragment instance bound to this plugin.
     */
    override fun createPluginFragment(): WebPrerenderDebuggerFragment {
        return WebPrerenderDebuggerFragment(this)
    }

}
