/*
 * Declares a callback receiving the content URIs reported in one change.
 */
package com.ralbenor.hdphone.mvp.view.webview.screenshot

import android.net.Uri

interface IOnContentChangeListener {

    fun onContentChanged(uri: MutableCollection<Uri>)
}
