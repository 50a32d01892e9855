package com.welbelix.network.callback.http;

import com.welbelix.network.callback.NetRequestCallBackDefaults;
import com.welbelix.network.observer.HttpObserver;

/**
 * 请求回调的默认实现：服务器错误码与接口出错都回调 onError，再回调 onFail
 */
public abstract class BaseCallback<T> extends HttpObserver<T> {

    @Override
    public void onStart() {
        NetRequestCallBackDefaults.onStart(this);
    }

    @Override
    public void onFinish() {
        NetRequestCallBackDefaults.onFinish(this);
    }

    @Override
    public void onCancel() {
        NetRequestCallBackDefaults.onCancelled(this);
    }

    @Override
    public void onError(String errType, String errMsg) {
        onFail(errType, errMsg);
    }

    /**
     * 服务器错误码按接口出错回调
     */
    @Override
    public void onCodeError(String errCode, String msg) {
        onError(errCode, msg);
    }

    @Override
    public void onMessage(String errCode, String msg) {
    }

    /**
     * 请求失败：errCode 为错误类型或服务器错误码
     */
    public void onFail(String errCode, String msg) {
    }
}
