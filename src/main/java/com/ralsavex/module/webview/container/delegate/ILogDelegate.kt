package com.ralsavex.module.webview.container.delegate

/**
 * Writes the container's log.
 */
interface ILogDelegate {
    fun onLogDebug(tag: String, msg: String)

    fun onLogInfo(tag: String, msg: String)

    fun onLogWarn(tag: String, msg: String)

    fun onLogWarn(tag: String, msg: String, throwable: Throwable?)

    fun onLogError(tag: String, msg: String)

    fun onLogError(tag: String, msg: String, throwable: Throwable?)
}
