package com.ralsavex.module.webview.container.buz.bridge

/**
 * An ability asked before the container closes.
 */
interface IOnClose {
    /**
     * @return true when the ability took the close
     */
    fun onCloseMayBeIntercept(): Boolean
}
