package com.welbelix.network.observer;

import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.welbelix.network.callback.INetRequestCallBack;
import com.welbelix.network.cancel.RequestCancel;
import com.welbelix.network.cancel.RequestManagerImpl;
import com.welbelix.network.global.ZLjNetworkConstants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 订阅请求结果：请求按 tag 登记在 RequestManagerImpl 中，可按 tag 取消
 */
public abstract class HttpObserver<T> implements Observer<T>, INetRequestCallBack<T>, RequestCancel {

    private Object tag;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * 请求返回的原始结果
     */
    public abstract void handleResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
        if (tag != null) {
            RequestManagerImpl.getInstance().put(tag, d);
        }
    }

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    @Override
    public void onError(Throwable e) {
        removeTag();
        HttpExceptionHandler.ResponseThrowable throwable = HttpExceptionHandler.handleException(e);
        String errType = String.valueOf(throwable.errorCode);
        if (ZLjNetworkConstants.exceptionCallBack != null) {
            ZLjNetworkConstants.exceptionCallBack.onException(errType, e);
        }
        onError(errType, throwable.message);
        onFinish();
    }

    @Override
    public void onComplete() {
        removeTag();
        onFinish();
    }

    @Override
    public void onCanceled() {
        onCancel();
        onFinish();
    }

    private void removeTag() {
        if (tag != null) {
            RequestManagerImpl.getInstance().remove(tag);
        }
    }
}
