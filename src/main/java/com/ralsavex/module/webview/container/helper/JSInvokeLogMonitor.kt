/*
 * Keeps an in-memory record of bridge calls in both directions, only while WebContainer.isDebug is
 * true. JS-to-native calls are grouped under their container's unique id, and native-to-JS calls
 * are grouped under their request id. Each new record triggers a main-thread notification to
 * registered Callback observers. attach or attachJsContainer must be called first so that a
 * container's ON_DESTROY event removes its records. The JS logs removed are those whose reqId
 * appears on one of that container's native logs.
 */
package com.ralsavex.module.webview.container.helper

import android.os.SystemClock

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import androidx.lifecycle.Lifecycle

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RestrictTo(LIBRARY_GROUP)
class JSInvokeLogMonitor {

    companion object {

        private val webContainerLifecycleChangeCallback = object : WebLifecycleMonitor.Callback {
            override fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removes the container's native logs, then uses each log's reqId (set on the
                    // log after creation) to remove the matching JS logs. A reqId that no native
                    // log of this container carries keeps its JS logs until detach.
                    containerWithNativeLogMap.remove(webContainerLayout.requestUniqueId())?.forEach {
                        it.reqId?.let { reqId ->
                            reqWithJsLogMap.remove(reqId)
                        }
                    }
                }
            }
        }

        private val jsContainerLifecycleChangeCallback = object : JsContainerLifecycleMonitor.Callback {
            override fun onLifecycleChanged(jsContainer: IJsContainer, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Same cleanup as the web container callback, keyed by the JS container's
                    // unique id.
                    containerWithNativeLogMap.remove(jsContainer.requestUniqueId())?.forEach {
                        it.reqId?.let { reqId ->
                            reqWithJsLogMap.remove(reqId)
                        }
                    }
                }
            }
        }

        private val callbacks: MutableSet<Callback> by lazy { mutableSetOf() }
        /**
         * Key is requestUniqueId() of the container that made the calls; each list is in creation
         * order.
         */
        private val containerWithNativeLogMap: MutableMap<String, MutableList<InvokeNativeLog>> by lazy { mutableMapOf() }
        /**
         * Key is the request id passed to createInvokeJsLog, so one request can collect several
         * entries.
         */
        private val reqWithJsLogMap: MutableMap<Long, MutableList<InvokeJsLog>> by lazy { mutableMapOf() }

        private const val LOG_CONTENT_MAX_LENGTH: Int = 5000

        /**
         * Keeps the first 5000 characters and appends a note with the dropped count; a
         * 6200-character param becomes 5000 characters plus a note showing 1200. Null or short
         * content is returned as is.
         */
        private fun cutOffContent(content: String?): String? {
            return if (content != null && content.length > LOG_CONTENT_MAX_LENGTH) {
                content.substring(0, LOG_CONTENT_MAX_LENGTH) +
                        "... 此处省略 ${content.length - LOG_CONTENT_MAX_LENGTH} 个字符"
            } else {
                content
            }
        }

        private fun dispatchInvokeChange(webContainerLayoutId: String) {
            // Observers run later on the main thread, not inside the create call. A copy of the
            // set is iterated, and a throwing observer is printed and skipped so the others are
            // still notified.
            GlobalScope.launch(Dispatchers.Main) {
                callbacks.toList().forEach {
                    try {
                        it.onInvokeLogChange(webContainerLayoutId)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        fun addCallback(callback: Callback) {
            callbacks.add(callback)
        }

        fun attach() {
            WebLifecycleMonitor.addWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
        }

        fun attachJsContainer() {
            JsContainerLifecycleMonitor.addLifecycleCallback(jsContainerLifecycleChangeCallback)
        }

        /**
         * 创建 native 调起 js 的记录
         * */
        @Suppress("MemberVisibilityCanBePrivate")
        fun createInvokeJsLog(jsContainer: IJsContainer, reqId: Long, method: String?,
                              state: String?, param: String?): InvokeJsLog? {
            // Outside debug mode nothing is stored or dispatched, and callers get null.
            if (!WebContainer.isDebug) {
                return null
            }

            val log = InvokeJsLog(
                    jsContainer.requestUniqueId(),
                    reqId,
                    method,
                    state,
                    if (param?.length ?: 0 > LOG_CONTENT_MAX_LENGTH) {
                        cutOffContent(param)
                    } else {
                        param
                    })

            // getOrPut creates the list on the first log for this reqId and appends to it
            // afterwards.
            val jsInvokeNativeLogList = reqWithJsLogMap.getOrPut(reqId) { mutableListOf() }
            jsInvokeNativeLogList.add(log)

            dispatchInvokeChange(jsContainer.requestUniqueId())
            return log
        }

        /**
         * 创建 js 调起 native 的记录
         * */
        @Suppress("MemberVisibilityCanBePrivate")
        fun createInvokeNativeLog(jsContainer: IJsContainer, protocolVer: String?, method: String?, param: String?): InvokeNativeLog? {
            if (!WebContainer.isDebug) {
                return null
            }

            val log = InvokeNativeLog(
                    jsContainer.requestUniqueId(),
                    method,
                    protocolVer,
                    if (param?.length ?: 0 > LOG_CONTENT_MAX_LENGTH) {
                        cutOffContent(param)
                    } else {
                        param
                    })

            // Lists grow until the container is destroyed or detach clears them; nothing else caps
            // their size.
            val jsInvokeNativeLogList = containerWithNativeLogMap.getOrPut(jsContainer.requestUniqueId()) { mutableListOf() }
            jsInvokeNativeLogList.add(log)

            dispatchInvokeChange(jsContainer.requestUniqueId())
            return log
        }

        /**
         * Unregisters only the web container callback, yet clears both maps, including logs from
         * JS containers.
         */
        fun detach() {
            WebLifecycleMonitor.removeWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
            containerWithNativeLogMap.clear()
            reqWithJsLogMap.clear()
        }

        /**
         * Mirror of detach for JS containers; it also clears every stored log, whatever its
         * source.
         */
        fun detachJsContainer() {
            JsContainerLifecycleMonitor.removeLifecycleCallback(jsContainerLifecycleChangeCallback)
            containerWithNativeLogMap.clear()
            reqWithJsLogMap.clear()
        }

        fun getInvokeJsLogs(reqId: Long?): List<InvokeJsLog>? {
            // A null reqId yields null without a map lookup, as does a reqId with no logs.
            return reqId?.let { reqWithJsLogMap[it] }
        }

        fun getInvokeNativeLogById(webContainerId: String?, invokeNativeLogId: Long?): InvokeNativeLog? {
            // Linear search of the container's list; returns null if the container or id is
            // unknown.
            return containerWithNativeLogMap[webContainerId]?.find { it.id == invokeNativeLogId }
        }

        fun getInvokeNativeLogs(webContainerId: String): List<InvokeNativeLog>? {
            return containerWithNativeLogMap[webContainerId]
        }

        fun removeCallback(callback: Callback) {
            callbacks.remove(callback)
        }
    }

    @RestrictTo(LIBRARY_GROUP)
    interface Callback {
        fun onInvokeLogChange(webContainerId: String)
    }

    class InvokeJsLog(val webContainerId: String, val reqId: Long, val method: String?, val state: String?, val param: String?) {
        /**
         * Nanosecond monotonic time serves as the id that getInvokeNativeLogById matches against.
         * timestamp holds wall-clock milliseconds for display.
         */
        val id: Long = SystemClock.elapsedRealtimeNanos()
        val timestamp = System.currentTimeMillis()
        var error: String? = null
    }

    class InvokeNativeLog(val webContainerId: String, val method: String?, val protocolVer: String?, val param: String?) {
        val id: Long = SystemClock.elapsedRealtimeNanos()
        val timestamp = System.currentTimeMillis()
        /**
         * Left null at creation and assigned by the caller. It links this call to the JS logs that
         * are removed with it on destroy.
         */
        var reqId: Long? = null
        var callback: String? = null
        var error: String? = null
        var className: String? = null
    }
}
