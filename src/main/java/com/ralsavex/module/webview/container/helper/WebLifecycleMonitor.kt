package com.ralsavex.module.webview.container.helper

import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle

import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * Web 生命周期事件分发
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class WebLifecycleMonitor {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface Callback {
        fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event)
    }

    companion object {
        /**
         * The callbacks are held in a process-wide set shared by all containers. Adding the same
         * callback twice keeps one entry. Each callback stays registered until it is removed.
         */
        private val callbacks by lazy { mutableSetOf<Callback>() }

        /**
         * 添加回调
         *
         * @param callback 监听者
         */
        fun addWebContainerLifecycleCallback(callback: Callback) {
            callbacks.add(callback)
        }

        /**
         * 分发生命周期事件
         *
         * @param webContainerLayout Web 容器
         * @param event 生命周期事件
         */
        internal fun dispatchEvent(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
            // A failing callback is caught, and the rest still receive the event. A copy of the
            // set is iterated, so adding or removing a callback from inside onLifecycleChanged
            // does not break the iteration.
            callbacks.toList().forEach { callback ->
                try {
                    callback.onLifecycleChanged(webContainerLayout, event)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        /**
         * 移除回调
         *
         * @param callback 监听者
         */
        fun removeWebContainerLifecycleCallback(callback: Callback) {
            callbacks.remove(callback)
        }
    }
}
