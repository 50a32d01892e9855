/*
 * Loads the Eruda in-page console into a container's WebView by running a JavaScript snippet when
 * a layout is registered and again after each page finishes loading. The enable flag is read from
 * ZZKitSPUtil, defaulting to true, and setEnable writes it back. A weak-keyed set gives each
 * layout one page-load observer while still letting the layout be garbage-collected. Observers
 * stay attached, and inject checks the flag on every call.
 */
package com.ralsavex.module.webview.debugger.utils

import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap

import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.zzkit.entry.utils.ZZKitSPUtil

/**
 * Description: Eruda 工具注入器.
 */
internal object ErudaToolInjector {
    private const val ERUDA_SWITCH_ENABLE_KEY = "erudaSwitchEnable"
    var enable =
        ZZKitSPUtil.getBoolean(ERUDA_SWITCH_ENABLE_KEY, true)
        private set

    private val observedLayouts: MutableSet<WebContainerLayout> =
        Collections.newSetFromMap(WeakHashMap<WebContainerLayout, Boolean>())

    private fun inject(webContainerLayout: WebContainerLayout) {
        if (enable) {
            try {
                // The snippet exits if window.eruda already exists. It hides window.define until
                // the loaded script has run eruda.init(), then restores it. The result callback
                // ignores the value.
                webContainerLayout.webView?.evaluateJavascript("""
                    (function () {
                        if (window.eruda) return;
                        var define;
                        if (window.define) {
                            define = window.define;
                            window.define = null;
                        }
                        var script = document.createElement('script'); 
                        script.src = '//cdn.jsdelivr.net/npm/eruda'; 
                        document.body.appendChild(script); 
                        script.onload = function () { 
                            eruda.init();
                            if (define) {
                                window.define = define;
                            }
                        }
                    })();
                """) {}
            } catch (e: Throwable) {
                // 忽略注入异常
            }
        }
    }

    /**
     * 注入 eruda 工具
     */
    fun injectToolIfNeed(webContainerLayout: WebContainerLayout) {
        if (!observedLayouts.add(webContainerLayout)) {
            return
        }
        inject(webContainerLayout)
        webContainerLayout.addPageLoadObserver(InjectorPageLoadObserver(webContainerLayout))
    }

    fun setEnable(enable: Boolean, webContainerLayout: WebContainerLayout? = null) {
        // The flag is set before inject, so enabling with a layout injects at once, while
        // disabling only stops later injections.
        this.enable = enable
        if (webContainerLayout != null) {
            inject(webContainerLayout)
        }
        ZZKitSPUtil.putBoolean(ERUDA_SWITCH_ENABLE_KEY, enable)
    }

    /**
     * injectToolIfNeed adds one observer per layout; a later call for the same layout adds none.
     */
    class InjectorPageLoadObserver(private val webContainerLayout: WebContainerLayout) :
        PageLoadObserver() {
        /**
         * Reinjects after each page load, since the new document starts without the console.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            inject(webContainerLayout)
        }
    }
}
