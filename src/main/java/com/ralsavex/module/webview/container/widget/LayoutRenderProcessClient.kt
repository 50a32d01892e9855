package com.ralsavex.module.webview.container.widget

import android.webkit.WebView

import androidx.webkit.WebViewRenderProcess
import androidx.webkit.WebViewRenderProcessClient

import com.ralsavex.module.webview.container.WebContainer

class LayoutRenderProcessClient(private val layout: WebContainerLayout) : WebViewRenderProcessClient() {

	/**
	 * Only logs; any failure in logging is swallowed so the render process callback never throws.
	 */
	override fun onRenderProcessUnresponsive(view: WebView, renderer: WebViewRenderProcess?) {
		try {
			// Falls back to the last url bound to the bridge when the view has none
			WebContainer.apmLogger.info(
					"onRenderProcessUnresponsive",
					"url",
					view.url ?: layout.webBridgeManager?.lastBindUrl
					?: ""
			)
		} catch (_: Throwable) {
		}
	}

	override fun onRenderProcessResponsive(view: WebView, renderer: WebViewRenderProcess?) {
	}
}
