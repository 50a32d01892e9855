/*
 * Registers the storage viewer as a debugger plugin, reporting the name "Storage" and priority 700
 * to the IWebDebuggerPlugin base; each createPluginFragment call builds a new
 * WebNativeStorageFragment bound to this plugin.
 */
package com.ralsavex.module.webview.debugger.plugin.nativestorage

import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerFragment
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerHost
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin

class WebNativeStorageDebugger constructor(
    host: IWebDebuggerHost,
    webContainerLayout: WebContainerLayout
) : IWebDebuggerPlugin(host, webContainerLayout) {

    override fun getPluginName(): String {
        return "Storage"
    }

    override fun getPluginPriority(): Int {
        return 700
    }

    override fun createPluginFragment(): IWebDebuggerFragment {
        return WebNativeStorageFragment(this)
    }

    /**
     * Returns false unconditionally, whatever the page state.
     */
    override fun isHit(): Boolean {
        return false
    }
}
