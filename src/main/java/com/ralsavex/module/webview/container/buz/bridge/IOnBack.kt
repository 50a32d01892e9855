package com.ralsavex.module.webview.container.buz.bridge

/**
 * An ability asked before the container goes back.
 */
interface IOnBack {
    /**
     * @return true when the ability took the back press
     */
    fun onBackMayBeIntercept(): Boolean
}
