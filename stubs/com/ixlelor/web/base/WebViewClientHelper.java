/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * Follows the pages a web view starts; the last one is kept.
 */
package com.ixlelor.web.base;

public class WebViewClientHelper {
    protected final AbstractWebView webView;
    private String startedUrl;

    public WebViewClientHelper(AbstractWebView webView) {
        this.webView = webView;
    }

    public void onPageStarted(String url) {
        startedUrl = url;
    }

    public String getStartedUrl() {
        return startedUrl;
    }
}
