/*
 * Retries a request while the reply is 5xx, closing each discarded response first. With maxRetry 2
 * and three 500 replies, the counter goes 0, 1, 2 and the third reply is returned. That makes at
 * most three attempts, and thrown IOExceptions are not retried.
 */
package com.ralsavex.module.webview.container.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(private val maxRetry: Int) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = chain.proceed(request)
        var retryCount = 0 // 重试次数
        while (response != null && response.code >= 500 && response.code <= 599 && retryCount++ < maxRetry) {
            response.close()
            response = chain.proceed(request)
        }
        return response!!
    }
}
