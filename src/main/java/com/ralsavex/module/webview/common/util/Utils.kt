/*
 * Utility extensions on Uri that read a query parameter and return null, instead of throwing, when
 * the key is null or empty or when the lookup throws.
 */
package com.ralsavex.module.webview.common.util

import android.net.Uri

fun Uri.safeGetQueryParameter(key: String?): String? {
    if (key.isNullOrEmpty()) {
        return null
    }
    return try {
        this.getQueryParameter(key)
    } catch (throwable: Exception) {
        null
    }
}

/**
 * 忽略key的大小写获取参数
 */
fun Uri.safeGetQueryParameterIgnoreCase(key: String?): String? {
    if (key.isNullOrEmpty()) {
        return null
    }
    val queryParameterNames = try { this.queryParameterNames } catch (throwable: Exception) { null }
    if (queryParameterNames.isNullOrEmpty()) {
        return null
    }
    return try {
        for (name in this.queryParameterNames) {
            // Matching ignores case, so key "ID" matches a parameter named "id"; the first
            // matching name in the set's order decides which value is returned.
            if (key.equals(name, true)) {
                return this.getQueryParameter(name)
            }
        }
        null
    } catch (throwable: Exception) {
        null
    }
}
