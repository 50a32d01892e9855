package com.ralbenor.hdphone.mvp.view.webview;

import com.ralbenor.platformsdk.ui.base.browser.IWebViewScrollListener;

/**
 * A web page fragment as its hosts (the choiceness home's tabs) see it.
 */
public interface IBaseWebViewFragmentView {
    void setWebViewScrollListener(IWebViewScrollListener webViewScrollListener);
}
