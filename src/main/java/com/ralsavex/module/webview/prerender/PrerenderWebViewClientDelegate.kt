/*
 * When a WebView's render process is gone, the base handling still runs and its result is
 * returned, but prerendering is switched off first.
 */
package com.ralsavex.module.webview.prerender

import android.webkit.WebView
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate

internal class PrerenderWebViewClientDelegate : WebViewClientDelegate() {
    override fun onRenderProcessGone(view: WebView?): Int {
        val result = super.onRenderProcessGone(view)
        WebPrerender.setEnable(false)
        return result
    }
}
