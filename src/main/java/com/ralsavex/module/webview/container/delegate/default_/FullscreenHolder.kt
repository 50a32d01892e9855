/*
 * A black full-screen frame that holds a custom view and consumes touches its children do not
 * handle.
 */
package com.ralsavex.module.webview.container.delegate.default_

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

internal class FullscreenHolder(context: Context) : FrameLayout(context) {
    /**
     * The black color is resolved against the context's theme through ResourcesCompat.
     */
    init {
        setBackgroundColor(
            ResourcesCompat.getColor(
                context.resources,
                android.R.color.black,
                context.theme
            )
        )
    }

    // Consume all touches so they don't reach the views underneath
    override fun onTouchEvent(evt: MotionEvent?): Boolean {
        return true
    }
}
