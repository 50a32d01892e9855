/*
 * Sends a web page's HTTP request through the app's OkHttp client and reports the outcome to a
 * callback and to WebNetProxyMonitor. ajaxProxy first creates a monitor record under a fresh
 * request id. It then checks the URL, method and content type, builds headers and body, and
 * enqueues the call. A coroutine watchdog cancels the call once its time runs out. The shared
 * timeoutJobs map ties each in-flight call to its watchdog, and whichever finishes first, the
 * watchdog or an OkHttp callback, removes the entry.
 */
package com.ralsavex.module.webview.netproxy

import android.os.SystemClock
import com.google.gson.Gson
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.InternalOkHttpClientFactory
import com.ralsavex.module.webview.container.util.WebViewOpenUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.Locale

object WebNetProxy {

    //线程安全的懒加载
    private val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Gson() }
    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InternalOkHttpClientFactory.okHttpClient()
    }

    /**
     * Written from caller threads, OkHttp callback threads and watchdog coroutines, hence the
     * concurrent map; an entry lives from just before enqueue until the watchdog fires or a
     * callback removes it.
     */
    private val timeoutJobs: MutableMap<Call, Job> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConcurrentHashMap<Call, Job>()
    }

    private var lastRequestId = 0L

    @Synchronized
    private fun nextRequestId(): Long {
        // Ids strictly increase and never fall behind uptime: last 5000 with uptime 4000 gives
        // 5001, last 5000 with uptime 9000 gives 9000; @Synchronized keeps two callers from
        // getting the same id.
        lastRequestId = maxOf(lastRequestId + 1, SystemClock.elapsedRealtime())
        return lastRequestId
    }

    private fun addTimeoutCheckJob(call: Call, timeout: Long) {
        timeoutJobs[call] = GlobalScope.launch {
            //保证超时大于等于6秒，小于等于30秒
            delay(timeout.coerceAtLeast(6).coerceAtMost(30) * 1000)
            // The entry is removed before cancelling, so the failure callback that cancellation
            // brings finds no job and this running job is not cancelled by it.
            timeoutJobs.remove(call)
            call.cancel()
            ZLog.log(
                "[WebNetProxy] ajax_proxy_timeout, timeout=$timeout url=${call.request().url}"
            )
        }
    }

    private fun cancelTimeoutJob(call: Call?) {
        // Null when the failure happened before a Call was created, in which case there is no
        // watchdog to stop.
        val callIns = call ?: return
        // remove returns null if the watchdog already fired and removed itself, so nothing is
        // cancelled twice.
        timeoutJobs.remove(callIns)?.run {
            if (!isCompleted && !isCancelled) {
                cancel()
            }
        }
    }

    /**
     * Only the first value of each header name is kept and blank names are dropped; for example
     * Set-Cookie with values a and b becomes a, and a null value list becomes an empty string.
     */
    private fun Map<String, List<String?>?>.convertResponseHeaders(): Map<String, String> =
        filterKeys {
            !it.isNullOrBlank()
        }.map { (key, value) ->
            key to (value?.firstOrNull() ?: "")
        }.toMap()

    /**
     * 代理h5发起的ajax请求。
     * @param ajaxUrl 页面请求的url。
     * @param method 请求方法。
     * @param timeout 超时时间
     * @param headers 自定义header。
     * @param body 请求参数。
     * @param cookie 请求携带的cookie。
     * @param userAgent 请求携带的User-Agent。
     * @param webUrl 加载的webview的地址。
     * @param callback 回调。请求结果信息会放到回调中。
     */
    fun ajaxProxy(
        ajaxUrl: String
        , method: String? = METHOD_POST
        , timeout: Long? = DEFAULT_REQUEST_TIMEOUT
        , headers: Map<String, String?>? = null
        , body: Map<String, Any?>? = null
        , cookie: String? = null
        , userAgent: String? = null
        , webUrl: String? = null
        , callback: OnAjaxProxyCallback
    ): Long {
        val contentType = CONTENT_TYPE_DEFAULT
        val requestId = nextRequestId()
        // The record is created before any check, so every error path below has a record for
        // onError to complete.
        WebNetProxyMonitor.createRequestRecord(requestId, ajaxUrl, method ?: METHOD_POST)
        WebNetProxyMonitor.setRequestHeaders(requestId, headers)
        var callHolder: Call? = null
        try {
            val builder = Request.Builder()
            try {
                // A malformed or non-http(s) URL makes the builder throw, which is reported as
                // -403.
                builder.url(ajaxUrl)
            } catch (t: Throwable) {
                onError(requestId, ajaxUrl, webUrl, callback, -403, "客户端解析url异常")
                return requestId
            }
            var finalContentType = contentType
            // Caller headers go in first; blank names are skipped and a null value is sent as
            // empty. A non-blank Content-Type header replaces the form-encoded default, and if
            // several are given the last one iterated wins.
            headers?.forEach {
                if (it.key.isNotBlank()) {
                    builder.addHeader(it.key, it.value ?: "")
                    if (it.key.equals(CONTENT_TYPE, ignoreCase = true) && !it.value.isNullOrBlank()) {
                        finalContentType = it.value!!
                    }
                }
            }
            val validUserAgent = WebViewOpenUtils.toValidUserAgent(userAgent)
            if (!validUserAgent.isNullOrBlank()) {
                builder.addHeader("User-Agent", validUserAgent)
                WebNetProxyMonitor.setRequestHeader(
                    requestId,
                    "User-Agent",
                    validUserAgent
                )
            }
            if (!cookie.isNullOrBlank()) {
                builder.addHeader("Cookie", cookie!!)
                WebNetProxyMonitor.setRequestHeader(requestId, "Cookie", cookie)
            }
            // 标记该请求由客户端Native代理发出
            builder.addHeader("Native-Proxy", "1")
            WebNetProxyMonitor.setRequestHeader(requestId, "Native-Proxy", "1")
            // A null method falls back to POST; the upper-case form is what gets compared with the
            // supported methods.
            val httpMethod = method?.uppercase(Locale.getDefault()) ?: METHOD_POST
            // Only GET and POST pass. GET gets no body, so any body map is ignored for it.
            if (!isSupportedMethod(httpMethod)) {
                onError(requestId, ajaxUrl, webUrl, callback, -401, "客户端暂不支持该http method")
                return requestId
            }
            if (isPostMethod(httpMethod)) {
                // Matching is by prefix, so a value like application/json; charset=utf-8 is
                // accepted.
                if (!isSupportedContentType(finalContentType)) {
                    onError(requestId, ajaxUrl, webUrl, callback, -402, "客户端暂不支持该Content-Type类型")
                    return requestId
                }
                val requestBody: RequestBody = try {
                    val dataText = encodeParameters(finalContentType, body)
                    val body1: RequestBody =
                        dataText.toRequestBody(finalContentType.toMediaTypeOrNull())
                    WebNetProxyMonitor.setRequestBody(requestId, dataText)
                    body1
                } catch (t: Throwable) {
                    onError(
                        requestId, ajaxUrl, webUrl, callback,
                        -404, "客户端参数序列化出错:${t.message}"
                    )
                    return requestId
                }
                builder.post(requestBody)
            }
            val request = builder.build()
            val call = okHttpClient.newCall(request)
            callHolder = call
            // Records the headers actually built, including those added above, after the
            // individual entries were recorded.
            WebNetProxyMonitor.setRequestHeaders2(requestId, request.headers.toMultimap())
            // The watchdog is registered before enqueue, so even a very fast response finds the
            // entry to remove.
            addTimeoutCheckJob(call, timeout ?: DEFAULT_REQUEST_TIMEOUT)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, err: IOException) {
                    cancelTimeoutJob(call)
                    onError(
                        requestId, ajaxUrl, webUrl, callback
                        , -406, "网络异常:${err.message}"
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    cancelTimeoutJob(call)
                    val code = response.code
                    val message = response.message
                    val headers = response.headers.toMultimap()
                    // Reads the whole body into memory; a null body is passed on as null.
                    val body = response.body?.string()
                    ZLog.log(
                        "[WebNetProxy] ajax_proxy_response," +
                                " code=$code message=$message url=$ajaxUrl"
                    )
                    // 将请求结果回调给调用方
                    callback.onResponse(
                        code, message,
                        headers.convertResponseHeaders(), body
                    )
                    WebNetProxyMonitor.setResponse(requestId, code, message, headers, body)
                }
            })
        } catch (t: Throwable) {
            cancelTimeoutJob(callHolder)
            onError(
                requestId, ajaxUrl, webUrl, callback,
                -405, "客户端内部错误:${t.message}"
            )
        }
        // Every path, error paths included, returns the same id that was given to the monitor
        // record.
        return requestId
    }

    private fun onError(
        requestId: Long,
        ajaxUrl: String,
        webUrl: String?,
        callback: OnAjaxProxyCallback,
        code: Int,
        message: String
    ) {
        // Error paths log, send a trace event, notify the callback and complete the monitor
        // record, in that order.
        ZLog.log("[WebNetProxy] ajax_proxy_error, code=$code message=$message url=$ajaxUrl")

        trace(
            "nonHttpStatusCode",
            mapOf(
                "statusCode" to code.toString(),
                "statusMessage" to message,
                "webUrl" to (webUrl ?: ""),
                "ajaxUrl" to ajaxUrl
            )
        )

        callback.onError(code, message)
        WebNetProxyMonitor.setResponse(requestId, code, message, null, null)
    }

    private fun trace(actionType: String, params: Map<String, String>? = null) {
        ZLog.log("[WebNetProxy] trace, actionType=$actionType params=$params")
        // A failure inside the log writer is swallowed, so the callback in onError still runs.
        runCatching {
            LegoClientLog.writeLogWithMap(
                WebContainer.application().applicationContext,
                "WebViewNetProxy",
                actionType,
                params
            )
        }
    }

    /**
     * 复用的通用过滤方法，过滤当前Map实例中为空的key。
     */
    fun <K, V> Map<K?, V>?.filterNonNullKey(): Map<K, V>? {
        // A null receiver gives null; entries with null keys are dropped and the rest are copied
        // into a new map.
        return this?.filterKeys {
            it != null
        }?.map { it.key!! to it.value }
            ?.toMap()
    }

    fun isGetMethod(method: String): Boolean {
        return METHOD_GET.equals(method, ignoreCase = true)
    }

    fun isPostMethod(method: String): Boolean {
        return METHOD_POST.equals(method, ignoreCase = true)
    }

    private fun isSupportedMethod(method: String): Boolean {
        return isPostMethod(method) || isGetMethod(method)
    }

    /**
     * Case-insensitive prefix check against the three content types that encodeParameters can
     * produce.
     */
    private fun isSupportedContentType(contentType: String): Boolean {
        return contentType.startsWith(CONTENT_TYPE_DEFAULT, ignoreCase = true)
                || contentType.startsWith(CONTENT_TYPE_APPLICATION_JSON, ignoreCase = true)
                || contentType.startsWith(CONTENT_TYPE_TEXT_JSON, ignoreCase = true)
    }

    private fun encodeParameters(contentType: String, params: Map<String, Any?>?): String {
        return if (contentType.startsWith(CONTENT_TYPE_DEFAULT, ignoreCase = true)) {
            // Form encoding: a=1 2, blank key x, b=null gives a=1+2&b=& with the trailing
            // ampersand kept, and null params give an empty string.
            val builder = StringBuilder()
            if (params != null) {
                params.forEach {
                    if (it.key.isNotBlank()) {
                        builder
                            .append(URLEncoder.encode(it.key, UTF_8))
                            .append('=')
                            .append(URLEncoder.encode(it.value?.toString() ?: "", UTF_8))
                            .append('&')
                    }
                }
            }
            builder.toString()
        } else if (contentType.startsWith(CONTENT_TYPE_APPLICATION_JSON, ignoreCase = true)
            || contentType.startsWith(CONTENT_TYPE_TEXT_JSON, ignoreCase = true)
        ) {
            // Serializes the whole map as a JSON object; a null map serializes as null.
            gson.toJson(params)
        } else {
            // Not reached from ajaxProxy, because isSupportedContentType rejects such types
            // earlier.
            throw RuntimeException("$contentType not supported")
        }
    }

    internal const val TAG = "WebNetProxy"
    const val METHOD_POST = "POST"
    private const val CONTENT_TYPE = "Content-Type"
    private const val CONTENT_TYPE_DEFAULT = "application/x-www-form-urlencoded"
    private const val CONTENT_TYPE_APPLICATION_JSON = "application/json"
    private const val CONTENT_TYPE_TEXT_JSON = "text/json"
    private const val METHOD_GET = "GET"
    private const val UTF_8 = "UTF-8"

    /**
     * In seconds, before the 6 to 30 second clamp in addTimeoutCheckJob.
     */
    private const val DEFAULT_REQUEST_TIMEOUT = 15L
}
