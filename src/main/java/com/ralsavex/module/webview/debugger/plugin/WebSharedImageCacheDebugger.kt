/*
 * Exposes the shared image cache debugger for one web container. It counts as hit only when the
 * cache ability holds at least one record for the container's uniqueId, and it opens
 * WebSharedImageCacheDebuggerFragment under a fixed name at priority 600.
 */
package com.ralsavex.module.webview.debugger.plugin

import com.ralsavex.module.shared_image_cache.webview_ability.SharedImageCacheWebViewAbility
import com.ralsavex.module.webview.container.widget.WebContainerLayout

class WebSharedImageCacheDebugger(
    host: IWebDebuggerHost,
    webContainerLayout: WebContainerLayout
) : IWebDebuggerPlugin(host, webContainerLayout) {
    override fun isHit(): Boolean {
        return !SharedImageCacheWebViewAbility.getRecordsForDebugger(webContainerLayout.uniqueId).isNullOrEmpty()
    }

    override fun createPluginFragment() = WebSharedImageCacheDebuggerFragment(this)

    override fun getPluginName() = "图片缓存复用"

    override fun getPluginPriority() = 600
}
