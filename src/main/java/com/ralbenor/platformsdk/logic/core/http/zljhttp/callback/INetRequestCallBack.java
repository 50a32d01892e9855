package com.ralbenor.platformsdk.logic.core.http.zljhttp.callback;

/**
 * 请求各阶段的回调；默认处理见 {@link CallBackDispatcher}
 */
public interface INetRequestCallBack<T> {

    /**
     * 开始请求（已有网络）
     */
    void onStart();

    /**
     * 请求结束：成功、出错或无网络之后都会回调
     */
    void onFinish();

    /**
     * 请求被取消
     */
    void onCancel();

    /**
     * 请求出错：服务器错误码或客户端错误（网络、解析等）
     */
    void onError(String errorCode, String errorMsg);

    /**
     * 服务器返回的错误码及提示
     */
    void onServerError(String errorCode, String errorMsg);

    /**
     * 客户端错误，错误码见 HttpExceptionHandler
     */
    void onClientError(String errorCode, String errorMsg);

    /**
     * 请求失败，在 onError 之后回调
     */
    void onFailure(String errorCode, String errorMsg);

    void onSuccess(T data);
}
