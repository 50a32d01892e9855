package com.ralsavex.module.webview.container.buz.bridge

/**
 * An ability told when the container is shown or hidden.
 */
interface IOnVisibleChanged {
    fun onVisibleChanged(visible: Boolean)
}
