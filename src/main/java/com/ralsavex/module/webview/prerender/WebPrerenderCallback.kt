package com.ralsavex.module.webview.prerender

/**
 * Told of each change of the prerender state.
 */
interface WebPrerenderCallback {
    fun onAvailablePoolChange()

    fun onBlacklistChange()

    fun onConfigDataChange()

    fun onEnableStateChange()

    fun onRenderingPoolChange()
}
