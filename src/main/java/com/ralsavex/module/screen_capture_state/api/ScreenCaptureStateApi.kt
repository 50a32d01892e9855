/*
 * Declares screen capture state queries that take a nullable Context and return a String or a
 * Boolean.
 */
package com.ralsavex.module.screen_capture_state.api

import android.content.Context

interface ScreenCaptureStateApi {
    fun getScreenCaptureStateToString(context: Context?): String

    fun getScreenCaptureState(context: Context?): Boolean
}
