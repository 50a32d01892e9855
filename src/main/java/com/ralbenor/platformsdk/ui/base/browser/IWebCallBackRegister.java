package com.ralbenor.platformsdk.ui.base.browser;

/**
 * A web page that takes listeners for its page loads and chrome events beside its own (a dialog
 * that shows a page adds one while it is open).
 */
public interface IWebCallBackRegister {

    void addWebClientCallBack(IWebClientCallBack callBack);

    void removeWebClientCallBack(IWebClientCallBack callBack);

    void addWebChromeCallBack(IWebChromeClientCallBack callBack);
}
