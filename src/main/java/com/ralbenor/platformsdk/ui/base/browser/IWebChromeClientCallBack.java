package com.ralbenor.platformsdk.ui.base.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * What a web page's host hears of its chrome client: progress, title and icons, full-screen views
 * and file choosers, forwarded by the web fragments. The file choosers answer whether the host
 * took the request.
 */
public interface IWebChromeClientCallBack {

    void onProgressChanged(WebView webView, int newProgress);

    void onReceivedTitle(WebView webView, String title);

    void onReceivedIcon(WebView webView, Bitmap bitmap);

    default void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
    }

    void onShowCustomView(WebView webView, View view, WebChromeClient.CustomViewCallback customViewCallback);

    default void onHideCustomView(WebView webView) {
    }

    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

    boolean openFileChooser(WebView webView, ValueCallback<Uri> valueCallback, String acceptType, String capture);

    /** The page's web view was reset (cleared for another page). */
    default void onWebViewReset(WebView webView) {
    }

    /** The page's history got an entry: a new address, or the same one reloaded. */
    default void onDoUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
    }
}
