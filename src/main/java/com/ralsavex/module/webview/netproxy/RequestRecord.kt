/*
 * Holds one captured request: id, URL, method and start time are fixed at creation, while end
 * time, multi-valued headers, bodies and response fields stay mutable, defaulting to 0 or null
 * until filled in.
 */
package com.ralsavex.module.webview.netproxy

import androidx.annotation.RestrictTo

/**
 * Lint reports uses from outside the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class RequestRecord(
    val uniqueId: Long,
    val url: String,
    val method: String,
    /**
     * 开始时间
     */
    val startTime: Long,
    /**
     * 结束时间
     */
    var endTime: Long = 0,
    /**
     * 请求头
     */
    var requestHeaders: Map<String, List<String>>? = null,
    /**
     * 请求body
     */
    var requestBody: String? = null,
    /**
     * 返回值code
     */
    var responseCode: Int? = null,
    /**
     * 返回值message
     */
    var responseMessage: String? = null,
    /**
     * 返回值头
     */
    var responseHeaders: Map<String, List<String>>? = null,
    /**
     * 返回值body
     */
    var responseBody: String? = null
)
