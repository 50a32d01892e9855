/*
 * A bounded first-in-first-out pool backed by a linked list. New items go to the tail, and when
 * the pool is full the oldest item at the head is evicted. find and clear return new lists, so
 * callers can change the result without affecting the pool. No locking is done here.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo
import java.util.LinkedList

/**
 * @param initMaxPoolSize 初始化的池子最大容量
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SimplePool<T>(initMaxPoolSize: Int) : IPool<T> {
    private val pool by lazy {
        LinkedList<T>()
    }

    /**
     * 当前池子允许存放的最大容量
     */
    var maxPoolSize: Int = initMaxPoolSize
        private set

    init {
        // A size of zero or less throws IllegalArgumentException here, whereas setMaxPoolSize
        // silently ignores it.
        require(initMaxPoolSize > 0) {
            "The max pool size must be > 0"
        }
    }

    override fun find(condition: (T) -> Boolean): List<T> {
        val result = ArrayList<T>()
        for (temp in pool) {
            if (condition(temp)) {
                result.add(temp)
            }
        }
        return result
    }

    override fun clear(): List<T> {
        val result = pool.toList()
        pool.clear()
        return result
    }

    override fun push(instance: T): Boolean {
        // With a max of 2 holding [a, b], push(c) evicts a and leaves [b, c]. Duplicates are not
        // checked.
        if (pool.size >= maxPoolSize) {
            pool.removeFirst()
        }
        return pool.add(instance)
    }

    override fun remove(instance: T): Boolean {
        return pool.remove(instance)
    }

    open fun setMaxPoolSize(newMaxPoolSize: Int) {
        if (newMaxPoolSize <= 0) {
            return
        }
        // Shrinking evicts from the head until the size fits, so [a, b, c] resized to 1 keeps [c].
        while (newMaxPoolSize < pool.size) {
            pool.removeFirst()
        }
        this.maxPoolSize = newMaxPoolSize
    }

    override fun size(): Int {
        return pool.size
    }
}
