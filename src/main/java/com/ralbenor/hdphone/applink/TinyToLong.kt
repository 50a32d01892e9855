/*
 * Retrofit service that expands a short URL by sending GET /zz/transfer/tinyToLong with the url as
 * a query parameter. doConvert creates the service from ZZRetrofitCenter.ZZ(), suspends on await,
 * and returns the response's url, or null when there is no result.
 */
package com.ralbenor.hdphone.applink

import androidx.annotation.Keep
import com.ralbenor.hdphone.ext.await
import com.ralsavex.module.network.retrofitzz.ZZCall
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter
import retrofit2.http.GET
import retrofit2.http.Query

interface TinyToLong {

    @GET("/zz/transfer/tinyToLong")
    fun tinyToLong(@Query("url") url: String?): ZZCall<ConvertResult>

    @Keep
    data class ConvertResult(val url: String?)

    companion object {
        suspend fun doConvert(url: String): String? {
            val api =
                ZZRetrofitCenter.ZZ()
                    .create(TinyToLong::class.java)
            val deferred = api.tinyToLong(url)
            val result = deferred.await()
            return result?.url
        }
    }
}
