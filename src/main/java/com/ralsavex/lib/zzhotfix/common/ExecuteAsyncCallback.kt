/*
 * Bridges an OkHttp asynchronous call to an OnResponseCallback, parsing the body into a
 * NetworkResponse typed by the callback's generic argument.
 */
package com.ralsavex.lib.zzhotfix.common

import com.ralsavex.lib.zzhotfix.ZZHotfix

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ExecuteAsyncCallback(private val callback: OnResponseCallback<Any?>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        LogUtils.debug("${e.message}")
        callback.onError(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val parseResponse = try {
            val type = callback.getResponseType()
                    ?: throw IllegalStateException("callback:${callback}#泛型参数不正确")
            response.parseResponse<Any?>(type)
        } catch (t: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException("", t)
            callback.onError(Exception("", t))
            return
        }
        // Catches exceptions thrown by the callback itself and reports them with the request URL.
        try {
            parseResponse?.let {
                callback.onSuccess(it)
            } ?: callback.onError(Exception("response为空"))
        } catch (t: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException("${call.request().url}", t)
        }
    }
}
