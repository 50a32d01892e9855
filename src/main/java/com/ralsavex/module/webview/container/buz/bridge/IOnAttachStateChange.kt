package com.ralsavex.module.webview.container.buz.bridge

/**
 * An ability told when the container's view is attached to or detached from its window.
 */
interface IOnAttachStateChange {
    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
