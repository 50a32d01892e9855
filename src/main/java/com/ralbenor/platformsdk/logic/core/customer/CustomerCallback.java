/*
 * Delivers a customer-URL request's outcome as success, error or failure; onError may get null.
 */
package com.ralbenor.platformsdk.logic.core.customer;

import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

public interface CustomerCallback<T> {
    void onSuccess(RespInfo<T> respInfo);

    void onError(RespInfo<T> respInfo);

    void onFailure(RespInfo<T> respInfo);
}
