/*
 * Generic response envelope filled in by Gson; @Keep protects its field names from shrinking.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class PrerenderResp<T> {
    /**
     * 错误码 0 表示成功，非 0 表示失败
     */
    var respCode = 0

    /**
     * 错误信息
     */
    var errMsg: String? = null

    /**
     * 数据
     */
    var respData: T? = null

    override fun toString(): String {
        return "respCode=$respCode, errMsg=$errMsg, respData=$respData"
    }
}
