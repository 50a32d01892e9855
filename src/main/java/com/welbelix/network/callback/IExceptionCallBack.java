package com.welbelix.network.callback;

/**
 * Error sink split between transport or parse failures (with the Throwable) and server error codes
 * (with text).
 */
public interface IExceptionCallBack {

    /**
     * @param errType 错误类型
     * @param msg     异常消息
     */
    void onException(String errType, Throwable msg);

    /**
     * @param errCode 错误码
     * @param msg     异常消息
     */
    void onErrorMessage(String errCode, String msg);
}
