package com.ralbenor.platformsdk.ui.base.browser;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a web page's host hears of its page loads: the web fragments forward their web client's
 * page start and finish to it.
 */
public interface IWebClientCallBack {

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    default void onPageFinished(WebView webView, String url) {
    }
}
