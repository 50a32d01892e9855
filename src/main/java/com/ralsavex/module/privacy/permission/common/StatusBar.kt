package com.ralsavex.module.privacy.permission.common

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Status bar look of the permission pages.
 */
object StatusBar {
    /**
     * Lets the page reach under the status bar, which gets a half-transparent black.
     */
    @JvmStatic
    fun setHalfTransparent(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb(0x33, 0, 0, 0)
    }
}
