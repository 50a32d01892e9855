/*
 * Holds per-call extras: elapsed milliseconds, response headers that stay null until set, and the
 * HTTP status code, which defaults to 0.
 */
package com.ralsavex.module.network.retrofitzz

import okhttp3.Headers

internal class ZZCallExtVo {

    /**
     * 请求耗时 ，ms。
     */
    var requestTimeCost: Long = 0
    /**
     * 请求返回的header头。
     */
    var responseHeaders: Headers? = null
    /**
     * http返回的status code。
     */
    var responseHttpStatusCode = 0
}
