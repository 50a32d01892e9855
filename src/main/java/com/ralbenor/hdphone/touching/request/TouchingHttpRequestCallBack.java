/*
 * Receives a touch-point response; TouchingHttpRequest calls it only on success.
 */
package com.ralbenor.hdphone.touching.request;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

/**
 * Desc: 接触点回调
 */
public interface TouchingHttpRequestCallBack<T extends NewBaseResponse> {
    void onResponse(T response);
}
