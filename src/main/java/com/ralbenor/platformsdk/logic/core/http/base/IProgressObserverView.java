/*
 * Generic view callbacks for a request's start, success, error, empty data and cancellation, keyed
 * by request tag.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

public interface IProgressObserverView<T> {

    void onResponseError(RespInfo<T> resp, int reqTag);

    void onResponseSuccess(RespInfo<T> resp, int reqTag);

    void onNoDataResponse(RespInfo<T> resp, int reqTag);

    void onRequestStart(int reqTag);

    void onCancelled(int reqTag);
}
