package com.ralbenor.platformsdk.ui.base.browser;

import wendu.dsbridge.CompletionHandler;

/**
 * Receives what a web page asks of the app through a JS bridge: the call's name, its argument,
 * the handler that answers the page (null when the page waits for no answer) and the bridge's
 * action code.
 */
public interface IJsCallback {
    void onJsCallback(String method, Object arg, CompletionHandler handler, int action);
}
