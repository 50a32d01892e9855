/*
 * Stand-in for the AgentWeb library (see AgentWeb): the client under the page's middleware. It
 * hands each call to the client the page gave and shows the error layout when the main frame
 * fails to load. Links to other apps are not opened (OpenOtherPageWays is kept for the callers).
 */
package com.dortefen.financial.borrow.browser;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        DERECT,
        ASK,
        DISALLOW
    }

    private final AgentWeb agentWeb;
    private final android.webkit.WebViewClient next;

    DefaultWebClient(AgentWeb agentWeb, android.webkit.WebViewClient next) {
        this.agentWeb = agentWeb;
        this.next = next;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (next != null) {
            next.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (next != null) {
            next.onPageFinished(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return next != null ? next.shouldInterceptRequest(view, request) : null;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorView(true);
        }
        if (next != null) {
            next.onReceivedError(view, request, error);
        }
    }
}
