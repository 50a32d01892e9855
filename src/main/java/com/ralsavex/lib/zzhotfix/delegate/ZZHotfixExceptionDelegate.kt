package com.ralsavex.lib.zzhotfix.delegate

/**
 * 异常代理: where the hot-fix module reports the exceptions it catches.
 */
interface ZZHotfixExceptionDelegate {
    fun onException(message: String, throwable: Throwable?)
}
