package com.ralbenor.platformsdk.logic.core.http.zljhttp.callback;

import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.load.download.DownloadProgressCallback;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.observer.HttpObserver;

/**
 * 下载回调：onProgress 报告进度，onSuccess 收到保存好的文件
 */
public abstract class DownloadCallback<T> extends HttpObserver<T> implements DownloadProgressCallback {

    @Override
    public void onNext(T file) {
        super.onNext(file);
        onSuccess(file);
    }

    @Override
    public void onError(Throwable throwable) {
        HttpExceptionHandler.ResponseThrowable error = HttpExceptionHandler.handleException(throwable);
        onClientError(String.valueOf(error.errorCode), error.message);
        super.onError(throwable);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }
}
