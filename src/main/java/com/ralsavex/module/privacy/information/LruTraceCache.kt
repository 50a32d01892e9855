/*
 * Remembers up to 5000 string keys and evicts the earliest inserted one once the size exceeds
 * capacity. Re-adding a key keeps its original position.
 */
package com.ralsavex.module.privacy.information

import java.util.LinkedHashMap

internal object LruTraceCache {
    private var capacity = 5000
    private val map: LinkedHashMap<String, Any?> =
        object : LinkedHashMap<String, Any?>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Any?>): Boolean {
                // E.g. the 5001st distinct key evicts the first.
                return this.size > capacity
            }
        }

    @Synchronized
    fun add(key: String) {
        map[key] = null
    }

    fun contains(key: String): Boolean {
        return map.containsKey(key)
    }

    fun size(): Int {
        return map.size
    }
}
