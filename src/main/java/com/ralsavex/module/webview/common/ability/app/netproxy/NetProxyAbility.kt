/*
 * Acts as a bridge ability, callable from web and RN pages, that makes HTTP requests for the page.
 * onAjaxRequest first asks WebPrefetch for a prefetched response that matches the URL, the
 * referrer, the method and the body in string form. Only when none is found does it hand the
 * request, with the page's cookie and user agent, to WebNetProxy. Each path answers through
 * req.complete on the main dispatcher with one "response" map built by createCallbackParams. In
 * debug mode each proxied request id is stored under the container's unique id;
 * getRequestRecordsForDebugger reads these and onDetach removes them.
 */
package com.ralsavex.module.webview.common.ability.app.netproxy

import android.webkit.CookieManager
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.netproxy.OnAjaxProxyCallback
import com.ralsavex.module.webview.netproxy.RequestRecord
import com.ralsavex.module.webview.netproxy.WebNetProxy
import com.ralsavex.module.webview.netproxy.WebNetProxyMonitor
import com.ralsavex.module.webview.prefetch.WebPrefetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * APP代理发请求能力。
 *
 * 优先查看预请求缓存中是否已存在此次请求的响应数据，有则直接回调给JS，否则由APP代理发起请求。
 */
@AbilityGroupForRN
@AbilityGroupForWeb
class NetProxyAbility : AbilityForJs() {

    companion object {

        /**
         * Bridge-level result codes for req.complete, separate from the HTTP status that goes into
         * statusCode.
         */
        private const val INVOKE_SUCCESS = 0
        private const val INVOKE_ERROR = -100

        // 调试模式下记录每个容器发起的请求id
        private val requestRecords by lazy {
            // One map shared by every instance of this ability, keyed by the container's
            // requestUniqueId. The LinkedHashMap keeps containers in the order they first recorded
            // a request.
            LinkedHashMap<String, MutableList<Long>>()
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun getRequestRecordsForDebugger(webContainerId: String): List<RequestRecord>? {
            // Returns null when the container never recorded a request. Ids for which the monitor
            // returns no record are skipped.
            val requestIds = requestRecords[webContainerId] ?: return null
            val requestRecords = ArrayList<RequestRecord>()
            requestIds.forEach {
                WebNetProxyMonitor.getRequestRecordForDebugger(it)?.run {
                    requestRecords.add(this)
                }
            }
            // The result is ordered by start time, not by the order the ids were recorded.
            return requestRecords
                .sortedBy { it.startTime }
        }

    }

    @Keep
    class NetProxyParams(
        @AbilityRequiredFiled
        val url: String,
        val method: String?,
        val timeout: Long?,
        val headers: Map<String, String>?,
        val body: Map<String, Any>?
    ) : CallbackParam() {

        override fun toString(): String {
            return "NetProxyParams(url='$url', method=$method, timeout=$timeout, headers=$headers, body=$body)"
        }
    }

    @AbilityMethodForJs(param = NetProxyParams::class)
    fun onAjaxRequest(req: JsReq<NetProxyParams>) {
        // The referrer and cookie come from this ability's jsContainer, while the user agent comes
        // from the request's container.
        val referrerUrl = jsContainer?.url
        val cookie = CookieManager.getInstance().getCookie(referrerUrl)
        val userAgent = req.jsContainer.userAgent
        req.data.let {
            val headers = with(WebNetProxy) { it.headers?.toMap<String?, String>().filterNonNullKey() }
            val body = with(WebNetProxy) { it.body?.toMap<String?, Any>().filterNonNullKey() }
            // 预请求匹配时 body 的值统一转为字符串
            val mappedBody = body?.entries?.map {
                Pair(it.key, it.value?.toString())
            }?.toMap()
            WebPrefetch.getPrefetchResponse(
                ajaxUrl = it.url,
                webUrl = referrerUrl,
                method = it.method,
                body = mappedBody
            ) { prefetchResponse ->
                if (prefetchResponse != null) {
                    val callbackParams =
                        createCallbackParams(prefetchResponse.code, prefetchResponse.message, prefetchResponse.headers, prefetchResponse.body)
                    // A prefetched response with a negative code, such as -1, is reported as
                    // INVOKE_ERROR. Any code of zero or more, such as 200, is reported as
                    // INVOKE_SUCCESS.
                    val errorCode = if (prefetchResponse.code < 0) INVOKE_ERROR else INVOKE_SUCCESS
                    // Whatever thread delivers the callback, the completion is always posted to
                    // the main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        req.complete(errorCode, prefetchResponse.message, callbackParams)
                    }
                } else {
                    val requestId = WebNetProxy.ajaxProxy(
                        ajaxUrl = it.url,
                        method = it.method,
                        timeout = it.timeout,
                        headers = headers,
                        body = body,
                        cookie = cookie,
                        userAgent = userAgent,
                        webUrl = referrerUrl,
                        callback = object : OnAjaxProxyCallback {
                            override fun onError(code: Int, message: String?) {
                                val callbackParams = createCallbackParams(code, message)
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Errors always report INVOKE_ERROR, but the proxy's own code
                                    // is still placed in statusCode.
                                    req.complete(INVOKE_ERROR, message, callbackParams)
                                }
                            }

                            override fun onResponse(
                                code: Int,
                                message: String?,
                                headers: Map<String, String>?,
                                body: String?
                            ) {
                                val callbackParams =
                                    createCallbackParams(code, message, headers, body)
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Any received response counts as success at bridge level. A
                                    // 500 response completes with INVOKE_SUCCESS and statusCode
                                    // 500, so the page must check statusCode itself.
                                    req.complete(INVOKE_SUCCESS, message, callbackParams)
                                }
                            }
                        }
                    )
                    // The id is recorded only after ajaxProxy returns it, and only when the
                    // container provides a unique id.
                    if (WebContainer.isDebug) {
                        jsContainer?.requestUniqueId()?.run {
                            requestRecords.getOrPut(this) {
                                ArrayList()
                            }.add(requestId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds {"response": {statusCode, statusMessage, headers, responseText}}. Null values become
     * "" or an empty map, so JS always receives all four keys.
     */
    private fun createCallbackParams(code: Int, message: String?, headers: Map<String, String>? = null, body: String? = null) = mapOf(
        "response" to LinkedHashMap<String, Any>().apply {
            put("statusCode", code)
            put("statusMessage", message ?: "")
            put("headers", headers ?: emptyMap<String, String>())
            put("responseText", body ?: "")
        }
    )

    override fun onDetach() {
        super.onDetach()
        // Drops this container's debug records when the ability detaches, so that entries do not
        // pile up in the shared map.
        if (WebContainer.isDebug) {
            jsContainer?.requestUniqueId()?.run {
                requestRecords.remove(this)
            }
        }
    }

}
