/*
 * Declares lookup of the bridge object that serves a namespace and method name.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

public interface IInnerFetchJsBridgeObject {
    Object getJsBridgeObject(String namespace, String methodName);
}
