/*
 * One white-list entry, identified only by its pagetype string.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
class WhiteListItem(val pagetype: String) {

    override fun toString(): String {
        return "RealtimeLegoReport(pagetype='$pagetype')"
    }
}
