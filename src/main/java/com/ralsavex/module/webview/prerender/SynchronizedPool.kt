/*
 * Wraps every SimplePool operation in a synchronized block on one lock object. Calls from
 * different threads therefore run one at a time, and a push's evict-then-add step cannot
 * interleave with another call.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SynchronizedPool<T>(initMaxPoolSize: Int) : SimplePool<T>(initMaxPoolSize) {
    /**
     * Subclasses can see this lock and hold it around several calls. Java monitors are reentrant,
     * so the overridden methods still work inside it.
     */
    protected val lock = Any()

    override fun find(condition: (T) -> Boolean): List<T> {
        return synchronized(lock) {
            super.find(condition)
        }
    }

    override fun clear(): List<T> {
        return synchronized(lock) {
            super.clear()
        }
    }

    override fun push(instance: T): Boolean {
        return synchronized(lock) {
            super.push(instance)
        }
    }

    override fun remove(instance: T): Boolean {
        return synchronized(lock) {
            super.remove(instance)
        }
    }

    override fun setMaxPoolSize(newMaxPoolSize: Int) {
        synchronized(lock) {
            super.setMaxPoolSize(newMaxPoolSize)
        }
    }

    override fun size(): Int {
        return synchronized(lock) {
            super.size()
        }
    }
}
