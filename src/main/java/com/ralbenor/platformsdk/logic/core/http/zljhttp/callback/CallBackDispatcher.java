package com.ralbenor.platformsdk.logic.core.http.zljhttp.callback;

/**
 * {@link INetRequestCallBack} 的默认处理：服务器错误码与客户端错误都回调 onError，onError 再回调 onFailure
 */
public final class CallBackDispatcher {

    private CallBackDispatcher() {
    }

    public static void onStart(INetRequestCallBack<?> callBack) {
    }

    public static void onFinish(INetRequestCallBack<?> callBack) {
    }

    public static void onCancel(INetRequestCallBack<?> callBack) {
    }

    public static void onError(INetRequestCallBack<?> callBack, String errorCode, String errorMsg) {
        callBack.onFailure(errorCode, errorMsg);
    }

    public static void onServerError(INetRequestCallBack<?> callBack, String errorCode, String errorMsg) {
        callBack.onError(errorCode, errorMsg);
    }

    public static void onClientError(INetRequestCallBack<?> callBack, String errorCode, String errorMsg) {
        callBack.onError(errorCode, errorMsg);
    }
}
