package com.ralbenor.hdphone.mvp.view.webview.pool;

/**
 * The load state of the page pre-rendered by {@link PreloadWebViewFragment}: its page started or
 * finished loading.
 */
public interface IWebStatusCall {

    void onPageStarted();

    void onPageFinished();
}
