/*
 * Stand-in for the NBS (Tingyun) performance-monitoring SDK, which Maven does not serve. Its build
 * plugin wrote these calls into the app; here they record nothing, and the wrappers do the work that
 * they wrap.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class NBSWebLoadInstrument {
    public static void loadUrl(View view, String url) {
        if (view instanceof WebView) ((WebView) view).loadUrl(url);
    }

    public static void loadUrl(View view, String url, Map<String, String> headers) {
        if (view instanceof WebView) ((WebView) view).loadUrl(url, headers);
    }

    public static void loadDataWithBaseURL(View view, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (view instanceof WebView) ((WebView) view).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public static void setWebViewClient(View view, WebViewClient client) {
        if (view instanceof WebView) ((WebView) view).setWebViewClient(client);
    }
}
