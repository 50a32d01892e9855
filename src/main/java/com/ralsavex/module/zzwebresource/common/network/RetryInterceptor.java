/*
 * Resends a request whose response has a 5xx status, up to a fixed number of extra tries, and
 * returns the last response whatever its code.
 */
package com.ralsavex.module.zzwebresource.common.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试拦截器
 */
public class RetryInterceptor implements Interceptor {
    private final int maxRetry;

    RetryInterceptor(int retry) {
        maxRetry = retry;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        int retryNum = 0;
        // With maxRetry 2, replies of 503, 502 and 200 return the 200 after three calls, while
        // three 5xx replies return the third; an IOException is not retried here.
        while (response != null && response.code() >= 500 && response.code() <= 599 && retryNum < maxRetry) {
            retryNum++;
            // 重试前释放上一次的响应
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
