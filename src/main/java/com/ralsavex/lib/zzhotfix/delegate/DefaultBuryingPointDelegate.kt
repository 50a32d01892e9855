/*
 * Default tracking delegate: logs each event's page type, action type and params at debug level,
 * printing null params as an empty string.
 */
package com.ralsavex.lib.zzhotfix.delegate

import android.util.Log

/**
 * 默认埋点代理
 *
 */
internal class DefaultBuryingPointDelegate : ZZHotfixBuryingPointDelegate {

    override fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String>?) {
        Log.d("HotfixBuryingPoint", String.format(
                "pageType=%s actionType=%s params=%s", pageType, actionType, params?.toString() ?: ""))
    }
}
