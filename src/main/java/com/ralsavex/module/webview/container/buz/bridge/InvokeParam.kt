/*
 * Base class for bridge call parameters. It holds a callback name that only this class can set,
 * plus a helper for null fallbacks.
 */
package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Keep
open class InvokeParam {
    var callback: String? = null
        private set

    @Deprecated("请使用CallbackParam", ReplaceWith("CallbackParam"), DeprecationLevel.WARNING)
    open fun isCallbackInvalid(): Boolean {
        // Both null and an empty string count as no callback.
        return callback.isNullOrEmpty()
    }

    fun <T> getOrDefault(t: T?, def: T): T {
        return t ?: def
    }
}
