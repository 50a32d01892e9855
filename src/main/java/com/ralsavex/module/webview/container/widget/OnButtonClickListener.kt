/*
 * Callback taking no arguments that DialogParam stores for close, left and right buttons.
 */
package com.ralsavex.module.webview.container.widget

interface OnButtonClickListener {
    fun onClick()
}
