/*
 * Turns the one result or error of an RxJava upload call into a RespInfo and passes it to the
 * subclass through onSuccess or onFailure. Callers chain the setters before subscribing, and the
 * tag values (intArg1, intArg2, strArg1, strArg2, booleanArg1) are copied onto every RespInfo so
 * one callback can tell requests apart. onSubscribe keeps the Disposable, and both onError and
 * onComplete pass it to the abstract dispose.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseUploadObserver<T extends BaseResponse> implements Observer {
    private final String tag = "BaseUploadObserver";
    private Disposable disposable;
    protected String strArg1;
    protected String strArg2;
    protected int intArg1;
    protected int intArg2;
    protected int errorPrefix;
    protected int defaultCode = -1;
    protected boolean booleanArg1;

    public BaseUploadObserver<T> setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
        return this;
    }

    public BaseUploadObserver<T> setStrArg1(String strArg1) {
        this.strArg1 = strArg1;
        return this;
    }

    public BaseUploadObserver<T> setStrArg2(String strArg2) {
        this.strArg2 = strArg2;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        onSubscribed(d);
    }

    public abstract void onSuccess(RespInfo<T> t);

    /**
     * 数据解析
     */
    public void handleResponse(T t) {
        RespInfo<T> respInfo = new RespInfo<>();
        try {
            // Only a response that carries code or respCode gets success, code and message set.
            // For a null t, or when both codes are null, the RespInfo keeps its defaults but still
            // receives t and the tag values.
            if (t != null && (t.getCode() != null || t.getRespCode() != null)) {
                // Either convention counts as success: code "1" or respCode "0". For example, code
                // null with respCode "0" is a success with business code "0".
                boolean isSuccess = TextUtils.equals("1", t.getCode())
                        || TextUtils.equals("0", t.getRespCode());
                // An empty code falls back to respCode, so code "" with respCode "5" gives "5"; an
                // empty msg falls back to errMsg the same way.
                String businessCode = TextUtils.isEmpty(t.getCode()) ? t.getRespCode() : t.getCode();
                String businessMsg = TextUtils.isEmpty(t.getMsg()) ? t.getErrMsg() : t.getMsg();
                respInfo.setSuccess(isSuccess);
                respInfo.setBusinessCode(businessCode);
                respInfo.setBusinessMsg(businessMsg);
                // 数据后处理
                BeanUtils.removeListNullValue(t);
            }
            respInfo.setData(t);
            respInfo.setIntArg1(intArg1);
            respInfo.setIntArg2(intArg2);
            respInfo.setStrArg1(strArg1);
            respInfo.setStrArg2(strArg2);
            respInfo.setBooleanArg1(booleanArg1);
        } catch (Exception e) {
            // A parsing failure is only reported, and onSuccess below still runs with whatever
            // fields were set before the exception.
            ExceptionMonitorTrack
                    .report("ZLJ_KeyDataNull", null,
                            errorPrefix + "---请求数据处理或者解析异常---"
                                    + e.getMessage());
        }
        onSuccess(respInfo);
    }

    @Override
    public void onNext(Object t) {
        // Because of erasure the cast checks only against BaseResponse, so any other item type
        // throws ClassCastException here.
        handleResponse((T) t);
    }

    @Override
    public void onError(Throwable e) {
        Logger2.error(tag, "onError", e);
        RespInfo<T> respInfo = new RespInfo<>();
        respInfo.setSuccess(false);
        // Exceptions are mapped by HttpExceptionHandler to an HTTP code, an error code and a
        // message; other Throwables, such as Errors, get code 100 and a generic unknown-error
        // message.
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
        // dispose runs after onFailure, so the callback sees the failure before the subscription
        // is released.
        dispose(disposable);
    }

    public abstract void dispose(Disposable disposable);

    @Override
    public void onComplete() {
        // Completion produces no callback; it only hands the stored Disposable to dispose.
        dispose(disposable);
    }

    public abstract void onFailure(RespInfo<T> response, Throwable e);

    public void onSubscribed(Disposable disposable) {

    }

    /**
     * 带请求参数回调
     */
    public void onSubscribedWithInfo(Disposable disposable, RespInfo<JsFileUploadInfo> reqInfo) {

    }
}
