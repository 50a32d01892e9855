/*
 * Runs a task on the main thread: directly when the caller is already there, otherwise posted to a
 * main-looper handler to run later.
 */
package com.ralsavex.module.httpdns.service.util

import android.os.Handler
import android.os.Looper

object ThreadUtil {
    private val sMainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Thread.currentThread() != sMainHandler.looper.thread) {
            sMainHandler.post(runnable)
        } else {
            runnable.run()
        }
    }
}
