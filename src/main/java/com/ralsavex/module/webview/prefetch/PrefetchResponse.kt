/*
 * Holds a prefetched reply: status code, message, optional headers and body.
 */
package com.ralsavex.module.webview.prefetch

class PrefetchResponse(
    val code: Int,
    val message: String?,
    val headers: Map<String, String>? = null,
    val body: String? = null,
)
