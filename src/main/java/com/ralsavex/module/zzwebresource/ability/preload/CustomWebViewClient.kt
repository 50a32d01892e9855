/*
 * WebView client for a one-shot preload view: it logs each resource the page loads and tears the
 * WebView down as soon as the page finishes.
 */
package com.ralsavex.module.zzwebresource.ability.preload

import android.webkit.WebView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.ralsavex.module.zzwebresource.common.log.Logger

@NBSInstrumented
class CustomWebViewClient : NBSWebViewClient() {
    /**
     * super is not called, so this override only logs.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        Logger.d("[ResourcePreload] onLoadResource url=$url")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.d("[ResourcePreload] onPageFinished url=$url")
        // The view is stopped, pointed at about:blank, paused and destroyed, in that order. Any
        // exception is swallowed, and after destroy the view must not be used again.
        try {
            view?.apply {
                stopLoading()
                NBSWebLoadInstrument.loadUrl(view, "about:blank")
                onPause()
                destroyDrawingCache()
                destroy()
            }
        } catch (e: Throwable) {
        }
    }
}
