/*
 * Holds the realtime_lego_report list of WhiteListItem entries, each naming one pagetype.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
class WhiteListRespData(val realtime_lego_report: List<WhiteListItem>) {

    override fun toString(): String {
        return "RespData(realtime_lego_report=$realtime_lego_report)"
    }
}
