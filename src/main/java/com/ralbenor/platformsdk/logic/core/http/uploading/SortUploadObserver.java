/*
 * Variant of BaseUploadObserver that carries the JsFileUploadInfo describing the upload and hands
 * it over when subscription starts. On subscribe, it packs that info with the tag values into a
 * RespInfo for onSubscribedWithInfo. On error, it builds the same failure RespInfo as the base.
 * Responses still go through the inherited handleResponse.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.disposables.Disposable;

public abstract class SortUploadObserver<T extends BaseResponse> extends BaseUploadObserver<T> {
    private final String tag = "SortUploadObserver";
    private JsFileUploadInfo uploadInfo;

    public SortUploadObserver() {
    }

    public SortUploadObserver(JsFileUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Tag values are read at this moment, so setters must run before subscribing.
        RespInfo<JsFileUploadInfo> reqInfo = new RespInfo<>();
        reqInfo.setIntArg1(intArg1);
        reqInfo.setIntArg2(intArg2);
        reqInfo.setStrArg1(strArg1);
        reqInfo.setStrArg2(strArg2);
        reqInfo.setData(uploadInfo);
        reqInfo.setBooleanArg1(booleanArg1);
        onSubscribedWithInfo(disposable, reqInfo);
    }

    @Override
    public void onError(Throwable e) {
        Logger2.error(tag, "onError", e);
        RespInfo<T> respInfo = new RespInfo<>();
        respInfo.setSuccess(false);
        if (e instanceof Exception) {
            HttpExceptionHandler.ResponseThrowable responseThrowable = HttpExceptionHandler.handleException(e);
            respInfo.setHttpCode(String.valueOf(responseThrowable.httpCode));
            respInfo.setBusinessCode(String.valueOf(responseThrowable.errorCode));
            respInfo.setErrorCode(String.valueOf(responseThrowable.errorCode));
            respInfo.setBusinessMsg(responseThrowable.message);
        } else {
            respInfo.setBusinessCode(String.valueOf(100));
            respInfo.setErrorCode(String.valueOf(100));
            respInfo.setBusinessMsg("未知错误");
        }
        respInfo.setIntArg1(intArg1);
        respInfo.setIntArg2(intArg2);
        respInfo.setStrArg1(strArg1);
        respInfo.setStrArg2(strArg2);
        respInfo.setBooleanArg1(booleanArg1);
        onFailure(respInfo, e);
    }
}
