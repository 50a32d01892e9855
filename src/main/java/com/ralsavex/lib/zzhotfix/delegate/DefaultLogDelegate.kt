/*
 * Default log delegate that forwards debug, info and warn messages with their tags to
 * android.util.Log at the matching level.
 */
package com.ralsavex.lib.zzhotfix.delegate

import android.util.Log

/**
 * 默认日志委托
 *
 */
internal class DefaultLogDelegate : ZZHotfixLogDelegate {

    override fun onLogDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun onLogInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun onLogWarn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
