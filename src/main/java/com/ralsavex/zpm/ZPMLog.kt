/*
 * Writes info lines under the tag _ZPM_ only while debug logging is on; a null message is written
 * as an empty line.
 */
package com.ralsavex.zpm

import android.util.Log

internal object ZPMLog {
    
    internal fun info(msg: String?) {
        if (ZPMManager.debugEnabled) {
            Log.i("_ZPM_", msg ?: "")
        }
    }
}
