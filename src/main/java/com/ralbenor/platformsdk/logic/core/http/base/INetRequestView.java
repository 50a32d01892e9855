/*
 * Callbacks a view receives over a request's life, from start to end, each tagged with its request
 * code.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * Description: 网络请求回调View基础接口<br>
 */
public interface INetRequestView {
    void onRequestStart(final int reqTag);

    void onResponseError(final RespInfo resp, int reqTag);

    void onResponseSuccess(final RespInfo resp, int reqTag);

    void onMergedSuccess(final RespInfo resp, int reqTag);

    void onCancelled(int reqTag);

    void onRequestEnd(int reqTag);
}
