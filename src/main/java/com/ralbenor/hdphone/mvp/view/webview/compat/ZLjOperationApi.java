/*
 * Joins the bridge and web-fragment-controller contracts, and adds access to the context, URL
 * loading and the WebView.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import android.content.Context;
import android.webkit.WebView;

import com.ralbenor.platformsdk.ui.base.view.IZljBridgeApi;

public interface ZLjOperationApi extends IZljBridgeApi, IWebFragmentController {
    Context getContext();
    void loadUrl(String url);
    WebView getWebView();
}
