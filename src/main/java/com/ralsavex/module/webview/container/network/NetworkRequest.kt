/*
 * Sends requests through the shared OkHttp client and hands the parsed NetworkResponse envelopes
 * to an OnResponseCallback on OkHttp's callback thread. doRequest sets the User-Agent from
 * getUserAgent, a cookie from WebContainer.t() and any delegate headers. It then parses the reply
 * with the type that getGenericType reads from the callback's subclass. The User-Agent is computed
 * once and cached in sUserAgent.
 */
package com.ralsavex.module.webview.container.network

import android.text.TextUtils
import android.webkit.WebView
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

object NetworkRequest {

    private const val TAG = "NetworkRequest"

    private var sUserAgent: String? = null

    /**
     * Returns the callback's full type argument, so object :
     * OnResponseCallback<NetworkResponse<Foo>>() yields NetworkResponse<Foo> for parsing; it
     * throws when no type argument is found.
     */
    internal fun <T> getGenericType(callback: OnResponseCallback<NetworkResponse<T>>?): Type {
        return if (callback == null) {
            Any::class.java
        } else {
            callback.getParamType()
                ?: throw IllegalStateException("callback:$callback#泛型参数不正确")
        }
    }

    fun <T> doRequest(
        url: String,
        requestBody: RequestBody? = null,
        callback: OnResponseCallback<NetworkResponse<T>>
    ) {
        val builder = Request.Builder()
            .url(url)
        // With a body the request is a POST; without one, OkHttp sends a GET.
        requestBody?.run {
            builder.post(requestBody)
        }
        builder.header("User-Agent", getUserAgent())
        builder.header("Cookie", "t=${WebContainer.t()}")
        val requestHeaderDelegate = WebContainer.delegate().requestHeaderDelegate
        // header() replaces earlier values, so a delegate header named User-Agent or Cookie
        // overrides the ones set above.
        requestHeaderDelegate?.getRequestHeaders()?.run {
            forEach {
                builder.header(it.key, it.value)
            }
        }
        val request = builder.build()
        val okHttpClient = InternalOkHttpClientFactory.okHttpClient()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError(e)
                WebContainer.delegate().logDelegate
                    .onLogDebug(TAG, "[onFailure] error:${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body becomes an empty string and is passed to the parser like any
                    // other content.
                    val content = response.body?.string() ?: ""
                    WebContainer.delegate().logDelegate
                        .onLogDebug(TAG, "[onResponse] url:${request.url} code:${response.code} response:$content")
                    val networkResponse =
                        JsonUtils.fromJson<NetworkResponse<T>>(content, getGenericType(callback))
                    // Errors thrown by the caller's own onSuccess or onError are caught here and
                    // go only to the exception delegate, so the outer catch never calls onError
                    // for them.
                    try {
                        networkResponse?.let {
                            callback.onSuccess(it)
                        } ?: let {
                            callback.onError(Exception("response为空"))
                        }
                    } catch (e: Throwable) {
                        WebContainer.delegate().exceptionDelegate
                            .onException("处理接口返回数据异常, url:${request.url}", e)
                    }
                } catch (e: Throwable) {
                    // Failures in reading, logging, type lookup or parsing, including the
                    // IllegalStateException from getGenericType, are reported and turned into
                    // onError.
                    WebContainer.delegate().exceptionDelegate
                        .onException("接口数据解析失败", e)
                    callback.onError(Exception("接口数据解析失败", e))
                }
            }
        })
    }

    fun getUserAgent(): String {
        // On failure sUserAgent stays null, the call returns an empty string and the next call
        // tries again.
        if (sUserAgent == null) {
            try {
                val builder = StringBuilder()
                var agent = System.getProperty("http.agent")
                if (TextUtils.isEmpty(agent)) {
                    // Falls back to the WebView's default user agent when the http.agent system
                    // property is empty.
                    agent = WebView(WebContainer.application()).settings.getUserAgentString()
                }
                // Characters outside printable ASCII are replaced with `?`.
                var i = 0
                val length = agent!!.length
                while (i < length) {
                    val c = agent!!.codePointAt(i)
                    // At the first control or non-ASCII code point the rest is rebuilt in a
                    // buffer: "Abéc" keeps "Ab", writes '?' for é, copies c, and yields "Ab?c".
                    if (c <= 0x1f || c >= 0x7f) {
                        val buffer = Buffer()
                        buffer.writeUtf8(agent, 0, i)
                        buffer.writeByte('?'.code)
                        var j = i + Character.charCount(c)
                        while (j < length) {
                            val codePoint = agent.codePointAt(j)
                            // Every code point written here is between 0x20 and 0x7e, so writing
                            // it as a single byte gives valid UTF-8.
                            buffer.writeByte(if (codePoint <= 0x1f || codePoint >= 0x7f) '?'.code else codePoint)
                            j += Character.charCount(codePoint)
                        }
                        agent = buffer.readUtf8()
                        buffer.clear()
                        break
                    }
                    i += Character.charCount(c)
                }
                builder.append(agent)
                sUserAgent = builder.toString()
                if (WebContainer.isDebug) {
                    WebContainer.delegate().logDelegate
                        .onLogDebug(TAG, "userAgent:$sUserAgent")
                }
            } catch (e: Throwable) {
                WebContainer.delegate().exceptionDelegate
                    .onException("getUserAgent", e)
            }
        }
        return sUserAgent ?: ""
    }
}
