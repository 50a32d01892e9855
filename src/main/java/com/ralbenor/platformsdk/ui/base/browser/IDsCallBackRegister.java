package com.ralbenor.platformsdk.ui.base.browser;

/**
 * A web page that hands what its page asks through the JS bridge on to added callbacks.
 */
public interface IDsCallBackRegister {

    void addJsCallback(IJsCallback callback);
}
