/*
 * Debug logging: debug hands each call to a registered LogInterface if one exists. Otherwise, when
 * logging is enabled, it writes to Logcat under tag_key. With a prefix and a log file also set, it
 * appends a timestamped line with the caller's location to that file on a background thread.
 */
package com.ralbenor.module_credit.open

import android.util.Log
import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class ZljLogger {
    interface LogInterface {
        fun d(key: String?, message: String?)
    }

    companion object {
        private var enabled = false
        private var tag = "empty"
        private var logListener: LogInterface? = null
        private var logPrefix = ""
        private var logFile: File? = null
        private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS")

        private fun formatLog(key: String, message: String?, throwable: Throwable?): String? {

            // The message comes back unchanged either way, so a null message skips Log.d while the
            // file line still shows the text null.
            if ("" == logPrefix || !enabled) return message
            // 下标 2 为调用 debug 的位置
            val caller = Throwable().fillInStackTrace().stackTrace[2]
            val content = StringBuffer().append(caller.className).append(".")
                .append(caller.methodName).append("(").append(caller.fileName).append(": ")
                .append(caller.lineNumber).append(")").append(" : ").append(message)
            // Each line is the timestamp, eight spaces, the key, four spaces, then
            // Class.method(File: line) : message, with any throwable's stack trace on the
            // following lines.
            val log = StringBuffer().append(dateFormat.format(Date())).append("    ")
                .append("    ").append(key).append("    ")
            log.append(content)
            if (throwable != null) {
                log.append(System.getProperty("line.separator"))
                log.append(Log.getStackTraceString(throwable))
            }
            val writeStr = log.toString()
            writeLog(writeStr)
            return message
        }

        private fun writeLog(message: String) {
            logFile?.let { appendLogAsync(it, message) }
        }

        @JvmStatic
        fun debug(key: String, message: String?) {
            // run on the listener returns Unit, never null, so the elvis branch runs only when no
            // listener is set; a listener therefore replaces both Logcat and file output.
            logListener?.run { this.d(key, message) } ?: run {
                if (enabled) {
                    formatLog(key, message, null)?.let { Log.d("${tag}_${key}", it) }
                }
            }
        }

        fun appendLogAsync(file: File?, message: String?) {
            ThreadOperate.runOnSubThread { appendToFile(file, message) }
        }

        private fun appendToFile(file: File?, s: String?) {
            var printWriter: PrintWriter? = null
            try {
                // Opened in append mode so earlier lines stay; a null file or write failure is
                // caught and printed.
                printWriter = PrintWriter(BufferedWriter(FileWriter(file, true)))
                printWriter.println(s)
                printWriter.flush()
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                printWriter?.close()
            }
        }
    }
}
