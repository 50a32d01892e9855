/*
 * Top-level white-list reply: msg and respCode strings plus respData, whose realtime_lego_report
 * list carries the page types.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
data class WhiteListConfigResponse(
    val msg: String,
    val respCode: String,
    val respData: WhiteListRespData
) {
    override fun toString(): String {
        return "CommonConfigRespVo(msg='$msg', respCode='$respCode', respData=$respData)"
    }
}
