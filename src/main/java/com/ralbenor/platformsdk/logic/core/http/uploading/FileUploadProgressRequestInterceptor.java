/*
 * Rebuilds every request that has a body as a POST wrapped in FileUploadProgressRequestBody with
 * no listener, so writes are counted and logged but no progress is reported.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FileUploadProgressRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() != null) {
            request = request.newBuilder().post(new FileUploadProgressRequestBody(request.body(), null)).build();
        }
        return chain.proceed(request);
    }
}
