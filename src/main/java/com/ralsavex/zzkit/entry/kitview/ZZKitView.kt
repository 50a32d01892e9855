/*
 * Contract for a kit view: build its content, wire clicks on the root frame, react to attachment.
 */
package com.ralsavex.zzkit.entry.kitview

import android.content.Context
import android.view.View
import android.widget.FrameLayout

interface ZZKitView {
    
    fun setupClickListener(rootView: FrameLayout)
    
    fun createView(context: Context, rootView: FrameLayout): View

    fun onAttach(context: Context)
}
