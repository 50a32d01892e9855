/*
 * Declares calls into page JavaScript through named DSBridge handlers, with or without a typed
 * OnReturnValue callback, plus reloading and loading a URL.
 */
package com.ralbenor.platformsdk.ui.base.view;

import androidx.annotation.NonNull;

import wendu.dsbridge.OnReturnValue;

public interface IDsBridgeExecuteApi {
    @Deprecated
    <T> void callHandler(@NonNull String handlerName, Object[] args, OnReturnValue<T> returnValue);

    void callHandler(@NonNull String handlerName, Object[] args);

    void reload();

    void loadUrl(String url);

}
