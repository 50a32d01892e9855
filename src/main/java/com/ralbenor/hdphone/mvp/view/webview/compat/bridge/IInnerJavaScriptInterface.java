/*
 * Adds to object lookup: registering and removing objects per namespace, and dispatching a named
 * call with a JSON argument string that returns a JSON reply string.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IInnerJavaScriptInterface extends IInnerFetchJsBridgeObject {
    void addJavascriptObject(@NonNull Object object, @Nullable String namespace);

    String call(String methodName, String argStr);

    @Override
    Object getJsBridgeObject(String namespace, String methodName);

    void removeJavascriptObject(@Nullable String namespace);
}
