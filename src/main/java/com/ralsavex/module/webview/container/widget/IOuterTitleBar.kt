package com.ralsavex.module.webview.container.widget

/**
 * A title bar that the page's host draws outside the container, which the page may change.
 */
interface IOuterTitleBar {
    fun setTitle(title: String?)

    fun setCloseBtnVisible(visible: Boolean)
}
