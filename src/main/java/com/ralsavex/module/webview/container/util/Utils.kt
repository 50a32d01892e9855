/*
 * Extension helpers for routing WebView URLs: a rough non-http scheme check and a query lookup
 * that ignores case.
 */
package com.ralsavex.module.webview.container.util

import android.net.Uri

/**
 * 粗略判断是否为非http、https协议的URL
 */
fun String?.isLocalUrlWeak(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    val http = "http"
    val https = "https"
    if (this.length <= (http.length + 3)) {
        return true
    }
    val indexOfColon = indexOf(':')
    if (indexOfColon == http.length || indexOfColon == https.length) {
        val protocol = substring(0, indexOfColon).lowercase()
        return protocol != http && protocol != https
    }

    return true
}

/**
 * 忽略大小写的获取指定key的值，如果该key对应的值不存在，则返回null
 */
fun Uri.safeGetQueryParameterIgnoreCase(key: String?): String? {
    if (key.isNullOrEmpty()) {
        return null
    }
    // Exceptions from the lookup, such as the one opaque URIs like "mailto:x" raise for
    // queryParameterNames, are swallowed and give null.
    try {
        queryParameterNames.forEach {
            if (key.equals(it, true)) {
                return getQueryParameter(it)
            }
        }
    } catch (ignored: Exception) {
    }
    return null
}
