/*
 * Adds a zzreferer header to each OkHttp request that does not already have one, taking its value
 * from the tracked top activity. Requests that already carry the header are sent unchanged.
 */
package com.ralsavex.module.http.zzreferer.interceptor

import com.ralsavex.module.http.zzreferer.records.ZZRefererActivityRecord
import okhttp3.Interceptor
import okhttp3.Response

class ZZRefererInterceptor:Interceptor {
    private val HEADER = "zzreferer"
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if(request.header(HEADER)==null){
            val refer = ZZRefererActivityRecord.topActivityRefer()
            request = chain.request().newBuilder().header(HEADER,refer).build()
        }
        val result = chain.proceed(request)
        return result
    }

}
