package com.ralsavex.module.webview.container.widget

/**
 * Told of a tap on a button of the container's own dialogs.
 */
fun interface InternalDialogOnButtonClickListener {
    fun onClick()
}
