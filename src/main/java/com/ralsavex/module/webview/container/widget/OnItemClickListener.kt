/*
 * Receives the zero-based row index when a ListContentDialog item is tapped.
 */
package com.ralsavex.module.webview.container.widget

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
