package com.ralsavex.zzkit.core.base

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

/**
 * A [DebugActivity] shown as a panel over the bottom of the page it was opened from.
 */
open class DebugDialogActivity : DebugActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (resources.displayMetrics.heightPixels * 0.75f).toInt()
        )
    }
}
