package com.ralsavex.module.network.okhttpwrapper.business.interceptors;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends a request again when it fails with an I/O error, at most {@code maxRetry} more times;
 * the last error is thrown when all tries fail. A canceled call is not tried again.
 */
public class RetryInterceptor implements Interceptor {
    private final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        IOException lastError = null;
        for (int attempt = 0; attempt <= maxRetry; attempt++) {
            if (attempt > 0 && chain.call().isCanceled()) {
                break;
            }
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                lastError = e;
            }
        }
        throw lastError;
    }
}
