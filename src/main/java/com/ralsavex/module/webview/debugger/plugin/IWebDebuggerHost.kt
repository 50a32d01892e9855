/*
 * Container that lists its plugins and switches to a given one.
 */
package com.ralsavex.module.webview.debugger.plugin

interface IWebDebuggerHost {
    fun switchToPlugin(plugin: IWebDebuggerPlugin)
    fun getPlugins(): List<IWebDebuggerPlugin>
}
