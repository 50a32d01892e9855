package com.ralsavex.lib.zzhotfix.delegate

/**
 * 日志代理: where the hot-fix module's log lines go.
 */
interface ZZHotfixLogDelegate {
    fun onLogDebug(tag: String, msg: String)

    fun onLogInfo(tag: String, msg: String)

    fun onLogWarn(tag: String, msg: String)
}
