/*
 * Holds one report line in half and a retrytype that starts as -1.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
class EventMsgModel(
    val half: String,
    var retrytype: String = "-1"
) {
    override fun toString(): String {
        return "EventMsgModel(half='$half', retrytype='$retrytype')"
    }
}
