/*
 * Keeps an in-memory, debug-only record of bridge calls between a web page and native code, and
 * tells listeners when it changes. Native-call records are grouped by container id, and JS-call
 * records are grouped by request id. A native record's reqId links the two, so destroying a
 * container can drop both. Every new record triggers a main-thread notification. attach() must run
 * for destroy cleanup to happen, and detach() unregisters and empties both maps.
 */
package com.ralsavex.module.webview.container.helper

import android.os.SystemClock

import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Never instantiated for state; all storage and behaviour live in the companion object.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class WebInvokeLogMonitor {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun interface Callback {
        fun onInvokeLogChange(webContainerId: String)
    }

    companion object {
        /**
         * Upper bound on a stored param's length. Longer params are shortened by cutOffContent.
         */
        private const val LOG_CONTENT_MAX_LENGTH = 5000

        /**
         * WebContainerLayout 销毁时清理其对应的调用日志
         */
        private val webContainerLifecycleChangeCallback = object : WebLifecycleMonitor.Callback {
            // Drops the destroyed container's native records. For each record that carries a
            // reqId, it also drops the JS records grouped under that id. JS records whose reqId no
            // native record holds are left in place.
            override fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    containerWithNativeLogMap.remove(webContainerLayout.uniqueId)?.forEach { nativeLog ->
                        nativeLog.reqId?.let {
                            reqWithJsLogMap.remove(it)
                        }
                    }
                }
            }
        }
        private val callbacks by lazy {
            mutableSetOf<Callback>()
        }
        /**
         * Container uniqueId to its native-call records, in creation order.
         */
        private val containerWithNativeLogMap by lazy {
            mutableMapOf<String, MutableList<InvokeNativeLog>>()
        }
        /**
         * Request id to every JS-call record created with it; several records can share one id.
         */
        private val reqWithJsLogMap by lazy {
            mutableMapOf<Long, MutableList<InvokeJsLog>>()
        }

        private fun cutOffContent(content: String): String {
            return if (content.length > LOG_CONTENT_MAX_LENGTH) {
                // Example: a 5200-character param keeps its first 5000 characters, followed by a
                // note that 200 characters were omitted.
                content.substring(0, LOG_CONTENT_MAX_LENGTH) + "... 此处省略 ${content.length - LOG_CONTENT_MAX_LENGTH} 个字符"
            } else {
                content
            }
        }

        private fun dispatchInvokeChange(webContainerLayoutId: String) {
            // Listeners run later on the main thread, not inside the create call. Iterating a copy
            // lets a listener add or remove callbacks while dispatch runs. A throwing listener is
            // printed and the rest still run.
            GlobalScope.launch(Dispatchers.Main) {
                callbacks.toList().forEach {
                    try {
                        it.onInvokeLogChange(webContainerLayoutId)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }

        /**
         * 添加 [Callback]
         */
        fun addCallback(callback: Callback) {
            callbacks.add(callback)
        }

        /**
         * Without this registration, records for destroyed containers stay until detach().
         */
        fun attach() {
            WebLifecycleMonitor.addWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
        }

        /**
         * 创建 [InvokeJsLog] 时调用
         */
        fun createInvokeJsLog(jsContainer: IJsContainer, reqId: Long, method: String?, state: String?, param: String?): InvokeJsLog? {
            // When not in debug mode nothing is stored and null is returned, so callers must
            // handle null.
            if (!WebContainer.isDebug) {
                return null
            }
            // Only WebContainerLayout containers are logged; any other IJsContainer gets null.
            val webContainerLayout = jsContainer as? WebContainerLayout ?: return null
            var content = param
            if (content != null && content.length > LOG_CONTENT_MAX_LENGTH) {
                content = cutOffContent(content)
            }
            val invokeJsLog = InvokeJsLog(
                webContainerId = webContainerLayout.uniqueId,
                reqId = reqId,
                method = method,
                state = state,
                param = content,
            )
            // Grouped by reqId alone, so the destroy cleanup reaches these only through a native
            // record holding the same reqId.
            reqWithJsLogMap.getOrPut(reqId) {
                mutableListOf()
            }.add(invokeJsLog)
            dispatchInvokeChange(webContainerLayoutId = webContainerLayout.uniqueId)
            return invokeJsLog
        }

        /**
         * 创建 [InvokeNativeLog] 时调用
         */
        fun createInvokeNativeLog(jsContainer: IJsContainer, protocolVer: String?, method: String?, param: String?): InvokeNativeLog? {
            if (!WebContainer.isDebug) {
                return null
            }
            val webContainerLayout = jsContainer as? WebContainerLayout ?: return null
            var content = param
            if (content != null && content.length > LOG_CONTENT_MAX_LENGTH) {
                content = cutOffContent(content)
            }
            val invokeNativeLog = InvokeNativeLog(
                webContainerId = webContainerLayout.uniqueId,
                method = method,
                protocolVer = protocolVer,
                param = content,
            )
            // The record is stored before the caller fills in reqId, className or callback, and
            // those later writes show up in the stored record.
            containerWithNativeLogMap.getOrPut(webContainerLayout.uniqueId) { mutableListOf() }.add(invokeNativeLog)
            dispatchInvokeChange(webContainerLayoutId = webContainerLayout.uniqueId)
            return invokeNativeLog
        }

        /**
         * Clears records for every container, not just one.
         */
        fun detach() {
            WebLifecycleMonitor.removeWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
            containerWithNativeLogMap.clear()
            reqWithJsLogMap.clear()
        }

        fun getInvokeJsLogs(reqId: Long?): List<InvokeJsLog>? {
            // Returns the stored list itself, so later appends for the same reqId appear in it. A
            // null reqId finds nothing.
            return reqWithJsLogMap[reqId]
        }

        /**
         * 查询 [InvokeNativeLog] 时使用
         */
        fun getInvokeNativeLogById(webContainerId: String?, invokeNativeLogId: Long?): InvokeNativeLog? {
            return containerWithNativeLogMap[webContainerId]?.find {
                // A null id matches no record, so the result is null.
                invokeNativeLogId != null && it.id == invokeNativeLogId
            }
        }

        fun getInvokeNativeLogs(webContainerId: String): List<InvokeNativeLog>? {
            return containerWithNativeLogMap[webContainerId]
        }

        /**
         * 移除已添加的 [Callback]
         */
        fun removeCallback(callback: Callback) {
            callbacks.remove(callback)
        }
    }

    class InvokeJsLog(
        val webContainerId: String,
        val reqId: Long,
        val method: String?,
        val state: String?,
        val param: String?,
    ) {
        /**
         * Nanosecond uptime used as the lookup key in getInvokeNativeLogById.
         */
        val id: Long = SystemClock.elapsedRealtimeNanos()
        val timestamp: Long = System.currentTimeMillis()
        var error: String? = null
    }

    class InvokeNativeLog(
        val webContainerId: String,
        val method: String?,
        val protocolVer: String?,
        val param: String?,
    ) {
        val id: Long = SystemClock.elapsedRealtimeNanos()
        val timestamp: Long = System.currentTimeMillis()
        var className: String? = null
        var callback: String? = null
        /**
         * Set after creation. The destroy cleanup uses it to find this call's JS records.
         */
        var reqId: Long? = null
        var error: String? = null
    }

}
