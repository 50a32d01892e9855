package com.ralsavex.module.webview.container.widget

/**
 * Told of a tap on an item of the container's own list dialogs.
 */
fun interface InternalDialogOnItemClickListener {
    fun onItemClick(position: Int)
}
