package com.ralsavex.module.screen_capture_state

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import com.ralsavex.module.screen_capture_state.api.ScreenCaptureStateApi

/**
 * Whether the screen is being captured now: recording or casting it shows its content on a second
 * display (a virtual or presentation display) beside the device's own.
 */
object ScreenCaptureStateUtils : ScreenCaptureStateApi {

    override fun getScreenCaptureState(context: Context?): Boolean {
        val displayManager = context?.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager ?: return false
        return displayManager.displays.any { it.displayId != Display.DEFAULT_DISPLAY }
    }

    /** "1" while the screen is captured, "0" otherwise. */
    override fun getScreenCaptureStateToString(context: Context?): String {
        return if (getScreenCaptureState(context)) "1" else "0"
    }
}
