/*
 * Forwards media content changes on the main looper to a listener that can be replaced. The
 * multi-URI onChange passes the URI collection straight through, while the boolean-only onChange
 * reports just the registered URI.
 */
package com.ralbenor.hdphone.mvp.view.webview.screenshot

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

class MediaContentObserver(
    private var listener: IOnContentChangeListener?,
    private val registeredUri: Uri
) : ContentObserver(Handler(Looper.getMainLooper())) {

    override fun onChange(selfChange: Boolean, uri: MutableCollection<Uri>, flags: Int) {
        listener?.onContentChanged(uri)
    }

    /**
     * Passing null detaches the listener, so later changes are dropped.
     */
    fun setListener(listener: IOnContentChangeListener?) {
        this.listener = listener
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        listener?.onContentChanged(mutableListOf(registeredUri))
    }
}
