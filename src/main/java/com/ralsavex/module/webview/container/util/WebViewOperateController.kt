/*
 * Works out how far back a WebView should go on a back action, skipping history entries marked by
 * URL flags. When no valid entry remains behind the current one, it closes the host page instead.
 */
package com.ralsavex.module.webview.container.util

import android.webkit.WebView
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost

/**
 * WebView后退操作的控制
 */
object WebViewOperateController {

    /**
     * WebView后退方法控制
     * @param host 承载WebView的容器
     * @param webView 需要执行后退操作的WebView
     */
    fun goBack(host: JsContainerHost, webView: WebView) {
        val webBackForwardList = webView.copyBackForwardList()
        val index: Int = webBackForwardList.currentIndex
        var pos = index - 1
        // If the current entry contains "isReplaced=1", the loop steps down until it finds an
        // entry without the flag and leaves pos just below it; otherwise pos stays at index - 1.
        // Example: at index 3, with entry 3 flagged and entry 2 not, pos ends at 1.
        val weh: String? = webBackForwardList.getItemAtIndex(index)?.url
        var wehUrl = weh
        while (wehUrl != null && wehUrl.isNotEmpty() && wehUrl.contains("isReplaced=1")) {
            wehUrl = webBackForwardList.getItemAtIndex(pos)?.url
            pos--
        }
        // Entries with "isGoBack=1" or inline data:text/html are skipped as well. If such an entry
        // is at position 0 and an activity hosts the page, the page is closed.
        while (pos >= 0) {
            wehUrl = webBackForwardList.getItemAtIndex(pos)?.url
            if (wehUrl != null && wehUrl.isNotEmpty() && (wehUrl.contains("isGoBack=1") || wehUrl.startsWith("data:text/html"))) {
                if (pos == 0 && host.hostActivity != null) {
                    // 返回到了首页，关闭WEB页面
                    host.closeWebPage()
                    return
                }
                pos--
            } else {
                break
            }
        }
        if (pos < 0) {
            host.closeWebPage()
        } else {
            // The offset is negative. For example, pos 1 from index 3 moves back two entries.
            webView.goBackOrForward(pos - index)
        }
    }
}
