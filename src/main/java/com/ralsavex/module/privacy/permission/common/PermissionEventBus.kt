/*
 * Keeps a set of listener callbacks and delivers each dispatched event to a snapshot of them on a
 * background coroutine.
 */
package com.ralsavex.module.privacy.permission.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

object PermissionEventBus {
    /**
     * A copy-on-write set, so adding the same lambda instance twice keeps one entry, and removal
     * needs that same instance.
     */
    private val listeners by lazy { CopyOnWriteArraySet<(Event<Any>) -> Unit>() }

    /**
     * 添加事件监听器
     * @param listener 监听器实例
     */
    @JvmStatic
    fun addEventListener(listener: (Event<Any>) -> Unit) {
        listeners.add(listener)
    }

    /**
     * 移除事件监听器
     * @param listener 监听器实例
     */
    @JvmStatic
    fun removeEventListener(listener: (Event<Any>) -> Unit) {
        listeners.remove(listener)
    }

    internal fun dispatch(event: Event<Any>) {
        // The snapshot is taken on the calling thread, so listeners added after this call do not
        // get this event.
        val functions = listeners.toTypedArray()
        GlobalScope.launch(Dispatchers.Default) {
            functions.forEach {
                // An exception from one listener is caught so the remaining listeners still run.
                try {
                    it.invoke(event)
                } catch (e: Throwable) {
                }
            }
        }
    }
}
