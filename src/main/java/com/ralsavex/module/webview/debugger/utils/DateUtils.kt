/*
 * Formats a millisecond timestamp as month-day and time with milliseconds, using one
 * SimpleDateFormat shared by every caller.
 */
package com.ralsavex.module.webview.debugger.utils

import android.annotation.SuppressLint

import java.text.SimpleDateFormat

internal class DateUtils {
    companion object {
        /**
         * 格式化日志时间为：05-11 15:12:18.456
         */
        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat("MM-dd HH:mm:ss.SSS")

        fun formatDate(timestamp: Long): String {
            return sdf.format(timestamp)
        }
    }
}
