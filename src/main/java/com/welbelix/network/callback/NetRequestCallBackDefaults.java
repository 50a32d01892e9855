/*
 * Static helpers that give fallback behaviour for INetRequestCallBack methods. Both message
 * helpers forward straight to the callback's onMessage, while the start, code-error, finish and
 * cancel helpers do nothing, so an implementation can delegate to them instead of writing its own
 * bodies.
 */
package com.welbelix.network.callback;

// 默认实现，供 INetRequestCallBack 的实现类调用
public final class NetRequestCallBackDefaults {
    public static void onMessage(INetRequestCallBack callBack, String errCode, String msg) {
        callBack.onMessage(errCode, msg);
    }
    public static void onMessageCompat(INetRequestCallBack callBack, String errCode, String msg) {
        callBack.onMessage(errCode, msg);
    }

    public static void onStart(INetRequestCallBack callBack){}

    public static void onCodeError(INetRequestCallBack callBack, String errCode, String msg){}

    public static void onFinish(INetRequestCallBack callBack){}

    public static void onCancelled(INetRequestCallBack callBack) {}
}
