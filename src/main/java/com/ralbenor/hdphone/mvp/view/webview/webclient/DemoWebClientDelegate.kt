/*
 * Adds nothing to WebViewClientDelegate except lifecycle observer typing; ScreenShotManager
 * compares its instances to match each attach with its detach.
 */
package com.ralbenor.hdphone.mvp.view.webview.webclient

import androidx.lifecycle.DefaultLifecycleObserver
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate

open class DemoWebClientDelegate : WebViewClientDelegate(),
        DefaultLifecycleObserver {

}
