/*
 * Keeps a process-wide set of WebPrerenderCallback listeners and fans five kinds of change
 * notification out to them. The public add and remove methods manage membership. The internal
 * dispatch methods, callable only inside this module, walk the set in registration order and call
 * one hook on each listener.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object WebPrerenderCallbacks {
    /**
     * LinkedHashSet makes dispatch follow registration order and ignores a second add of the same
     * callback. lazy creates the set on first access.
     */
    private val callbacks: MutableSet<WebPrerenderCallback> by lazy { LinkedHashSet() }

    fun addCallback(callback: WebPrerenderCallback) {
        callbacks.add(callback)
    }

    internal fun dispatchAvailablePoolChange() {
        for (callback in callbacks) {
            // Each listener gets its own try/catch, so a throwing callback only prints its stack
            // trace and the remaining listeners are still called. Every dispatch method follows
            // this pattern.
            try {
                callback.onAvailablePoolChange()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    internal fun dispatchBlacklistChange() {
        for (callback in callbacks) {
            try {
                callback.onBlacklistChange()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    internal fun dispatchConfigDataChange() {
        for (callback in callbacks) {
            try {
                callback.onConfigDataChange()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    internal fun dispatchEnableStateChange() {
        for (callback in callbacks) {
            try {
                callback.onEnableStateChange()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    internal fun dispatchRenderingPoolChange() {
        for (callback in callbacks) {
            try {
                callback.onRenderingPoolChange()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun removeCallback(callback: WebPrerenderCallback) {
        // Removing a callback that was never added leaves the set unchanged.
        callbacks.remove(callback)
    }
}
