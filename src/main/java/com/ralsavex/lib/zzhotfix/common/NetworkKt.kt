/*
 * Synchronous request and response-parsing helpers built on the shared client.
 */
package com.ralsavex.lib.zzhotfix.common

import java.lang.reflect.Type

import okhttp3.Request
import okhttp3.Response

fun Request.execute2(): Response = OkHttpClientFactory.getOkHttpClient().newCall(this).execute()

/**
 * A missing body yields an empty string; the URL, status code and body are logged even when
 * reading throws.
 */
fun Response.readBodyString(): String? {
    var response : String? = null
    try {
        response = this.body?.string() ?: ""
        return response
    } finally {
        LogUtils.debug("${this.request.url} code:${code} response:$response")
    }
}

fun <T> Response.parseResponse(respDataType: Type?): NetworkResponse<T>? {
    return JsonUtils.fromJson<NetworkResponse<T>>(
        this.readBodyString(),
        NetworkResponse.generateType(respDataType)
    )
}
