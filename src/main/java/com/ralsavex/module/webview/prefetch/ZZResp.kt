/*
 * Generic holder for a response code, an error message and a typed payload, all mutable and
 * defaulting to 0 or null.
 */
package com.ralsavex.module.webview.prefetch

import androidx.annotation.Keep

/**
 * Description: 请求结果包装
 *
 */
@Keep
internal class ZZResp<T> {
    
    /**
     * 响应码
     */
    var respCode = 0

    /**
     * 错误信息
     */
    var errMsg: String? = null

    /**
     * 请求数据
     */
    var respData: T? = null

    override fun toString(): String {
        return "respCode=$respCode, errMsg=$errMsg, respData=$respData"
    }
}
