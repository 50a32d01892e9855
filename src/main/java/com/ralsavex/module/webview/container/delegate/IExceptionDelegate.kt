package com.ralsavex.module.webview.container.delegate

/**
 * Told of each error the container catches.
 */
interface IExceptionDelegate {
    fun onException(message: String, throwable: Throwable?)
}
