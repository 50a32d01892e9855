package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo

/**
 * A bounded pool of instances: pushed, found by a condition, removed and cleared.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface IPool<T> {
    fun find(condition: (T) -> Boolean): List<T>

    fun clear(): List<T>

    fun push(instance: T): Boolean

    fun remove(instance: T): Boolean

    fun size(): Int
}
