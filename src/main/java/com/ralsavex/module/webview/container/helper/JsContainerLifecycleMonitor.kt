package com.ralsavex.module.webview.container.helper

import androidx.lifecycle.Lifecycle

import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer

object JsContainerLifecycleMonitor {
    /**
     * It is a set, so adding the same callback twice registers it only once.
     */
    private val callbacks: MutableSet<Callback> by lazy { mutableSetOf() }

    fun addLifecycleCallback(callback: Callback) {
        callbacks.add(callback)
    }

    /**
     * Callbacks are called in set order. A throwing callback is printed and skipped, so the rest
     * still receive the event. A copy of the set is iterated, so a callback may add or remove
     * callbacks during dispatch.
     */
    fun dispatchEvent(jsContainer: IJsContainer, event: Lifecycle.Event) {
        for (callback in callbacks.toList()) {
            try {
                callback.onLifecycleChanged(jsContainer, event)
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
    }

    fun removeLifecycleCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    interface Callback {
        fun onLifecycleChanged(jsContainer: IJsContainer, event: Lifecycle.Event)
    }
}
