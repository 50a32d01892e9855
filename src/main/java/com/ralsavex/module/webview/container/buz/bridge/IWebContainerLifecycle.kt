/*
 * Lifecycle callbacks with empty default bodies, so implementers override only the ones they need.
 */
package com.ralsavex.module.webview.container.buz.bridge

interface IWebContainerLifecycle {
    fun onCreate() {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
