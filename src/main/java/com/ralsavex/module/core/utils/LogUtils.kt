/*
 * Wraps android.util.Log under one fixed tag. throwErrorIfNeed turns a reported problem into a
 * thrown BootException when ModuleManager.debug() returns true, and otherwise only logs it at
 * error level.
 */
package com.ralsavex.module.core.utils

import android.util.Log
import com.ralsavex.module.core.ModuleManager
import com.ralsavex.module.core.boot.BootException

internal object LogUtils {

    private const val TAG = "ModuleCore"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String, error: Throwable? = null) {
        Log.w(TAG, message, error)
    }

    fun error(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }

    fun throwErrorIfNeed(message: String, error: Throwable? = null) {
        if (ModuleManager.debug()) {
            if (error == null) {
                throw BootException(message)
            } else {
                throw BootException(message, error)
            }
        } else {
            // In this branch nothing is thrown, so callers must be ready for the method to return
            // normally after a failure.
            error(message, error)
        }
    }
}
