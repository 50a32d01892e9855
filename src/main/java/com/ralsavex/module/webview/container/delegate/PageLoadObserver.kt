/*
 * Open base whose load callbacks all do nothing, so subclasses override only the start, finish or
 * history notifications they need.
 */
package com.ralsavex.module.webview.container.delegate

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * 页面加载过程的观察者，提供页面的加载通知
 */
open class PageLoadObserver {
    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

    }

    open fun onPageFinished(view: WebView?, url: String?) {

    }

    /**
     * [WebView]内部的通知[WebViewClient.doUpdateVisitedHistory]
     */
    open fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {

    }
}
