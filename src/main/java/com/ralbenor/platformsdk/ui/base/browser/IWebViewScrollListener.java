package com.ralbenor.platformsdk.ui.base.browser;

/**
 * Told of every change of a web view's scroll position.
 */
public interface IWebViewScrollListener {
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
