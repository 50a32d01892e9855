package com.ralsavex.module.searchfilter.utils

/**
 * 仅在value不为null时才put到Map中
 * @param key 要put的key
 * @param value 要put的value（可为null，为null时不put）
 */
fun <K, V> MutableMap<K, V>.putIfValueNonnull(key: K, value: V?) {
    // A null value leaves any existing entry for the key untouched rather than removing it.
    if (value == null) return
    this[key] = value
}
