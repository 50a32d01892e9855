package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.view.View

/**
 * Makes the views that the container would otherwise make itself (its web view).
 */
interface IViewCreateFactory<T : View> {
    fun create(context: Context): T
}
