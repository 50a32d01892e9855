/*
 * Maps BaseObserver's request callbacks onto the IProgressObserverView callbacks and passes each
 * one to ProgressObserverViewNotifier. A completed response is split by its isSuccess flag into
 * success or error. A transport failure becomes a no-data result, an unreachable network is
 * reported as a request start, and a cancellation is reported as finish.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;

import com.ralbenor.platformsdk.util.Logger2;

import org.jetbrains.annotations.NotNull;

/**
 * 网络请求加载视图
 * <p>
 */

public class SimpleProgressObserver<T extends BaseResponse> extends BaseObserver<T> implements IProgressObserverView<T> {
    private final String tag9 = "ProgressObserver";

    public SimpleProgressObserver(Context context, @Request.RequestTag int reqTag) {
        super(context, reqTag);
    }

    @Override
    public void showNetworkUnreachable(@Request.RequestTag int reqTag) {
        // Goes through onRequestStart and so reaches notifyStart, the same route as a normal
        // start; onStart itself stays empty.
        onRequestStart(reqTag);
    }

    @Override
    public void onStart(@Request.RequestTag int reqTag) {
    }

    @Override
    public final void onFailure(RespInfo<T> info, @Request.RequestTag int reqTag) {
        // Final, so subclasses customise failures through onNoDataResponse instead. That hook
        // reaches notifyResult, not notifyFailure.
        onNoDataResponse(info, reqTag);
    }

    @Override
    public void onSuccess(@NotNull RespInfo<T> info, @Request.RequestTag int reqTag) {
        Logger2.log(tag9, "reqTag : " + Integer.toHexString(reqTag) + " has costed : " + info.getRequestDuration() + " ms");
        // A response that arrives but has isSuccess false still lands in onSuccess, and it is
        // passed on as an error here.
        if (info.isSuccess()) {
            onResponseSuccess(info, reqTag);
        } else {
            onResponseError(info, reqTag);
        }
    }

    /**
     * @param info   请求失败返回的结果
     * @param reqTag 一个当前请求接口的key与值对应
     */
    @Override
    public void onResponseError(RespInfo<T> info, @Request.RequestTag int reqTag) {
        ProgressObserverViewNotifier.notifyFailure(this, info, reqTag);
    }

    /**
     * @param info   请求成功返回的结果
     * @param reqTag 一个当前请求接口的key与值对应
     */
    @Override
    public void onResponseSuccess(RespInfo<T> info, @Request.RequestTag int reqTag) {
        ProgressObserverViewNotifier.notifySuccess(this, info, reqTag);
    }

    /**
     * @param info   请求失败时返回的结果
     * @param reqTag 一个当前请求接口的key与值对应
     */
    @Override
    public void onNoDataResponse(RespInfo<T> info, @Request.RequestTag int reqTag) {
        ProgressObserverViewNotifier.notifyResult(this, info, reqTag);
    }

    @Override
    public void onRequestStart(@Request.RequestTag int reqTag) {
        ProgressObserverViewNotifier.notifyStart(this, reqTag);
    }


    /**
     * 网络请求取消后的回调
     */
    @Override
    public void onCancelled(@Request.RequestTag int reqTag) {
        // Cancellation reuses notifyFinish; this path has no separate cancel event.
        ProgressObserverViewNotifier.notifyFinish(this, reqTag);
    }
}
