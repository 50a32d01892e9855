/*
 * Keeps an in-memory log of WebView proxy requests for debug tools, and only while
 * WebContainer.isDebug is true. A record is created per id by createRequestRecord. Later calls
 * fill in that same record's request headers, body and response. Each change then notifies the
 * registered callbacks asynchronously with that id. Calls for an id with no record (never created,
 * or evicted) store nothing but still notify.
 */
package com.ralsavex.module.webview.netproxy

import android.util.LruCache

import androidx.annotation.RestrictTo

import java.util.concurrent.CopyOnWriteArraySet

import com.ralsavex.module.webview.container.WebContainer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @description : 网络代理监听，用于接入调试工具或其他监听。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object WebNetProxyMonitor {

    /**
     * Receives only the id, so a listener reads the current record through
     * getRequestRecordForDebugger.
     */
    interface Callback {
        fun onRequestRecordChange(uniqueId: Long)
    }

    /**
     * Holds at most 2000 records. Once full, the least recently used id is evicted, and later
     * updates for it are ignored.
     */
    private val requestRecords by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LruCache<Long, RequestRecord>(2000)
    }

    /**
     * Iteration works on a snapshot, so adding or removing a callback during a dispatch does not
     * disturb the loop in progress; registering the same callback twice keeps one entry.
     */
    private val callbacks by lazy {
        CopyOnWriteArraySet<Callback>()
    }

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun createRequestRecord(uniqueId: Long, url: String, method: String) {
        // Every record call is a no-op when debugging is off, so release builds keep no records.
        if (WebContainer.isDebug) {
            requestRecords.put(
                uniqueId,
                RequestRecord(uniqueId, url, method, System.currentTimeMillis())
            )
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    fun setRequestHeader(uniqueId: Long, key: String, value: String) {
        if (WebContainer.isDebug) {
            // 确保请求头和对应的值列表都是可修改的
            val currentHeaders = requestRecords[uniqueId]?.requestHeaders
            // Headers stored by the bulk setters may be a map that cannot be changed, so a
            // non-LinkedHashMap is copied and reattached before appending; with no record, the new
            // map is never attached and the value is dropped.
            val headers: LinkedHashMap<String, List<String>> = when (currentHeaders) {
                null -> LinkedHashMap<String, List<String>>().also {
                    requestRecords[uniqueId]?.requestHeaders = it
                }
                is LinkedHashMap -> currentHeaders
                else -> LinkedHashMap<String, List<String>>().also {
                    it.putAll(currentHeaders)
                    requestRecords[uniqueId]?.requestHeaders = it
                }
            }
            // For example, a stored list ["x"] of another list type is copied into ["x"], swapped
            // in, then "y" is appended to give ["x","y"].
            val values: ArrayList<String> = when (val currentValues = headers[key]) {
                null -> ArrayList<String>().also { headers[key] = it }
                is ArrayList -> currentValues
                else -> ArrayList<String>().also {
                    it.addAll(currentValues)
                    headers[key] = it
                }
            }
            values.add(value)
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    fun setRequestHeaders(
        uniqueId: Long,
        headers: Map<String, String?>?,
    ) {
        if (WebContainer.isDebug) {
            requestRecords[uniqueId]?.apply {
                // A null header value becomes an empty list for its key, and a null map clears the
                // headers.
                requestHeaders = headers?.map {
                    it.key to mutableListOf<String>().also { result ->
                        it.value?.also { item -> result.add(item) }
                    }
                }?.toMap()
            }
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    fun setRequestHeaders2(
        uniqueId: Long,
        headers: Map<String, List<String>>?,
    ) {
        if (WebContainer.isDebug) {
            requestRecords[uniqueId]?.apply {
                // A null map is stored as an empty map rather than null.
                requestHeaders = headers
                    ?: mutableMapOf()
            }
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    fun setRequestBody(uniqueId: Long, body: String) {
        if (WebContainer.isDebug) {
            requestRecords[uniqueId]?.requestBody = body
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    fun setResponse(
        uniqueId: Long,
        code: Int,
        message: String?,
        headers: Map<String, List<String>>?,
        body: String?,
    ) {
        if (WebContainer.isDebug) {
            requestRecords[uniqueId]?.apply {
                responseCode = code
                responseMessage = message
                responseHeaders = headers
                responseBody = body
                // Stamped at response time, pairing with the timestamp taken at creation.
                endTime = System.currentTimeMillis()
            }
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    fun getRequestRecordForDebugger(uniqueId: Long): RequestRecord? {
        return if (WebContainer.isDebug) {
            requestRecords[uniqueId]
        } else {
            null
        }
    }

    private fun dispatchOnRequestRecordChange(uniqueId: Long) {
        // Each change starts its own IO coroutine, so the caller is not blocked by listeners. A
        // throwing callback is logged and the rest still run.
        GlobalScope.launch(Dispatchers.IO) {
            for (callback in callbacks) {
                kotlin.runCatching {
                    callback.onRequestRecordChange(uniqueId)
                }.onFailure { it.printStackTrace() }
            }
        }
    }

}
