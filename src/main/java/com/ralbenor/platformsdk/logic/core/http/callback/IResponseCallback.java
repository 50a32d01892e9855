package com.ralbenor.platformsdk.logic.core.http.callback;

import okhttp3.Response;

/**
 * Hears every response that passes the base response interceptor.
 */
public interface IResponseCallback {
    void onResponse(Response response);
}
