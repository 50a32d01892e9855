/*
 * Retrofit service for the check endpoint: it sends package name, app version, a production flag
 * and OS as query parameters and returns a ZZCall of Response.
 */
package com.ralsavex.zzkit.entry.trigger

import androidx.annotation.Keep

import com.ralsavex.module.network.retrofitzz.ZZCall

import retrofit2.http.GET
import retrofit2.http.Query

interface RequestGetCheckEgg {

    @GET("/api/dev/checkEgg")
    fun checkEgg(
        @Query("packageName") packageName: String,
        @Query("appVersion") appVersion: String,
        @Query("isProduction") isProduction: String,
        @Query("os") os: String,
    ): ZZCall<Response>

    @Keep
    class Response {
        // ZZKitEntryTrigger treats "1" as turning the entry on; any other value, null included,
        // does not.
        var debuggerTools: String? = null
    }
}
