/*
 * Stand-in for the NBS (Tingyun) SDK's web page monitor, which Maven does not serve: it is told of
 * a page's loading progress and measures nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

public class NBSWebChromeClient {
    public static void initJSMonitor(WebView webView, int newProgress) {
    }
}
