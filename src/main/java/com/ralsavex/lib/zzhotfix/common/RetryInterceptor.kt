/*
 * Interceptor that repeats a request while the server answers with a 5xx status.
 */
package com.ralsavex.lib.zzhotfix.common

import androidx.annotation.NonNull

import okhttp3.Interceptor
import okhttp3.Response

internal class RetryInterceptor(private val maxRetry: Int) : Interceptor {
    override fun intercept(@NonNull chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        var tryCount = 0
        // With maxRetry 2 a request is sent at most three times; each failed response is closed
        // before retrying.
        while (response != null && response.code in 500..599 && tryCount++ < maxRetry) {
            response.close()
            response = chain.proceed(request)
        }
        return response
    }
}
