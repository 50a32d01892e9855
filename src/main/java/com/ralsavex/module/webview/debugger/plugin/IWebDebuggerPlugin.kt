/*
 * Base for a debugger plugin bound to a host and a WebContainerLayout; subclasses supply a name, a
 * priority, a hit check and their fragment.
 */
package com.ralsavex.module.webview.debugger.plugin

import com.ralsavex.module.webview.container.widget.WebContainerLayout

abstract class IWebDebuggerPlugin(
    val host: IWebDebuggerHost,
    val webContainerLayout: WebContainerLayout
) {
    abstract fun getPluginName(): String
    abstract fun getPluginPriority(): Int
    abstract fun isHit(): Boolean
    abstract fun createPluginFragment(): IWebDebuggerFragment
}
