/*
 * Payload of DevelopersInfoBean; all four fields are nullable strings, so any may be absent.
 */
package com.ralsavex.module.webview.debugger.databean

import androidx.annotation.Keep

@Keep
data class RespData(
    val bussinessLine: String?,
    val hasResult: String?,
    val qa: String?,
    val rd: String?
)
