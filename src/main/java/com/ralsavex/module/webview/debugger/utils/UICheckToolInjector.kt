/*
 * Loads an external UI check script into a container's WebView by appending a script element, on
 * registration and again after every page finish. It follows the same pattern as
 * ErudaToolInjector, including the weak-keyed set, but here the enable flag starts false and is
 * kept only in memory.
 */
package com.ralsavex.module.webview.debugger.utils

import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap

import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * Description: UI 检查工具注入器.
 */
internal object UICheckToolInjector {
    /**
     * Not persisted, so each new process starts with injection off.
     */
    var enable = false
        private set

    private val observedLayouts: MutableSet<WebContainerLayout> =
        Collections.newSetFromMap(WeakHashMap<WebContainerLayout, Boolean>())

    private fun inject(webContainerLayout: WebContainerLayout) {
        if (enable) {
            // 通过一个递增的参数，来保证不缓存，脚本修改时，这样就可以及时更新了。
            val script = """
                    (function () {
                        var script = document.createElement('script');
                        script.src='//s1.assets.example/common/open/js/uidiff_tool-beta.js?tt=${System.currentTimeMillis()}';
                        document.body.appendChild(script);
                        script.onload = function () {
                            console.log('uidiff_tool-beta.js loaded');
                        }
                    })();
                """
            try {
                webContainerLayout.webView?.evaluateJavascript(script) {}
            } catch (e: Throwable) {
                // 忽略注入异常
            }
        }
    }

    /**
     * 注入 UI 检查工具
     */
    fun injectToolIfNeed(webContainerLayout: WebContainerLayout) {
        // add returns false for a layout already in the set, so a repeat call neither injects nor
        // adds a second observer.
        if (!observedLayouts.add(webContainerLayout)) {
            return
        }
        inject(webContainerLayout)
        webContainerLayout.addPageLoadObserver(InjectorPageLoadObserver(webContainerLayout))
    }

    fun setEnable(enable: Boolean, webContainerLayout: WebContainerLayout? = null) {
        // Without a layout, enabling takes effect only at the next page finish of layouts already
        // registered.
        this.enable = enable
        if (webContainerLayout != null) {
            inject(webContainerLayout)
        }
    }

    class InjectorPageLoadObserver(private val webContainerLayout: WebContainerLayout) :
        PageLoadObserver() {
        /**
         * Runs on every finished load; inject does nothing while the flag is off.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            inject(webContainerLayout)
        }
    }
}
