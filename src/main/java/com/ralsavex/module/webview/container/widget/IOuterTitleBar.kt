package com.ralsavex.module.webview.container.widget

import android.view.View

/**
 * A title bar that the page's host draws outside the container, which the page may change.
 */
interface IOuterTitleBar {
    fun setTitle(title: String?)

    fun setCloseBtnVisible(visible: Boolean)

    /**
     * The container's back and close handlers, for the bar's own buttons.
     */
    fun addOnBackClickListener(listener: View.OnClickListener)

    fun addOnCloseClickListener(listener: View.OnClickListener)
}
