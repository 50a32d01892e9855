/*
 * Shows a blocking dialog for an error in debug builds, so the tester can either rethrow the
 * throwable or skip it; in non-debug builds both entry points return at once and do nothing. The
 * lambda overload builds its context and throwable only after the debug check passes, then hands
 * them to the message overload.
 */
package com.ralsavex.module.webview.container.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ContextThemeWrapper
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.container.WebContainer

object Logger {
    private const val TAG = "Logger"

    /**
     * 测试环境直接弹窗显示错误并抛出异常
     */
    fun showThrowDialogInDebug(getContext: () -> Context?, getThrowable: () -> Throwable) {
        if (!WebContainer.isDebug) return

        // The throwable is created only once debug mode is confirmed; its message becomes the
        // dialog text, or its toString when the message is null.
        val e = getThrowable()
        showThrowDialogInDebug(getContext(), e.message ?: e.toString(), e)
    }

    /**
     * 测试环境下弹窗显示错误信息并抛出异常
     *
     * @param context   弹窗的context，必须是Activity，否则直接抛出异常
     * @param msg       弹窗错误信息
     * @param throwable 崩溃要显示的异常信息
     */
    fun showThrowDialogInDebug(context: Context?, msg: String?, throwable: Throwable) {
        if (!WebContainer.isDebug) return
        // Without an Activity no dialog can be shown, so the throwable is rethrown at once rather
        // than skipped.
        if (context == null) {
            Log.w(TAG, "context为空，但并不希望它为空，这会导致弹窗显示不出来")
            throw throwable
        }
        if (context !is Activity) {
            Log.w(TAG, "context不是Activity类型")
            throw throwable
        }
        // The AppCompat theme wrapper lets the AppCompat dialog inflate even when the Activity's
        // own theme is not an AppCompat one. Because the dialog is not cancelable, back presses do
        // not dismiss it, so one of the two buttons has to be chosen.
        AlertDialog.Builder(ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar))
            .setTitle("仅测试环境弹窗崩溃")
            .setMessage(msg)
            .setCancelable(false)
            .setOnCancelListener { throw throwable }
            .setPositiveButton("抛出异常") { di, i ->
                AutoTrackClick.autoTrackDialogOnClick(di, i)
                // The click is reported to the tracking SDK before the rethrow, so it is recorded
                // even though the throw follows.
                throw throwable
            }
            .setNegativeButton("跳过") { di, i ->
                AutoTrackClick.autoTrackDialogOnClick(di, i)
            }
            .show()
    }
}
