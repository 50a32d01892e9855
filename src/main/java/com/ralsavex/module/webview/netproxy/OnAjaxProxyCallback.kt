/*
 * Receives a proxied ajax result: a response with optional headers and body, or an error.
 */
package com.ralsavex.module.webview.netproxy

/**
 * 抓包回调
 */
interface OnAjaxProxyCallback {
    fun onResponse(code: Int, message: String?, headers: Map<String, String>? = null, body: String? = null)
    fun onError(code: Int, message: String?)
}
