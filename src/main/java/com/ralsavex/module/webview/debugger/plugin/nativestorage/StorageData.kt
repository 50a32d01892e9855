package com.ralsavex.module.webview.debugger.plugin.nativestorage

/**
 * One item of the page's native storage as the debugger lists it: its key, value and last use.
 */
internal data class StorageData(
    val key: String,
    val value: String?,
    val timestamp: Long
)
