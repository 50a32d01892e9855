package com.dortefen.borrowfinancials.piclib.net;

/**
 * desc   : 网络请求回调类
 */
public interface INetRequestCallBack <T> {
    /**
     * 请求成功回调这里
     * @param data
     */
    void onSuccess(T data);

    /**
     * 请求失败回调这里
     * @param error_code
     * @param msg
     */
    void onFailure(String error_code, String msg);
}
