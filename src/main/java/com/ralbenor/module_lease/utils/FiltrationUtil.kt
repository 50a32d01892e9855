package com.ralbenor.module_lease.utils

/**
 * 将对象转换成 字符。传null的对象返回 空 字符串。
 */
fun nullToEmpty(obj: String?): String {
    // Null becomes the empty string; any non-null value is returned unchanged.
    return obj ?: ""
}
