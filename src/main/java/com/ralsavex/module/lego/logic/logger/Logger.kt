/*
 * Formats messages and writes them to the Android log under one fixed tag, but only while output
 * is switched on. Each public method checks IS_OUTPUT_ANDROIDLOG before building the message, so
 * formatting is skipped entirely when output is off. setEnable flips that flag, and setTagPrefix
 * sets the prefix that buildMessage places before each caller tag.
 */
package com.ralsavex.module.lego.logic.logger

import android.util.Log

/**
 * Log工具类
 *
 */
class Logger {

    private var tagPrefix = ""
    /**
     * Off by default, so nothing is logged until setEnable(true) is called.
     */
    internal var IS_OUTPUT_ANDROIDLOG = false

    /**
     * Uses String.format when both format and args are present. A null format gives text such as
     * "null : [1, 2]". A bad pattern logs a warning and returns a message naming the exception
     * instead of throwing. With an empty prefix, tag "A" and text "x", the result is "[_A]: x".
     */
    private fun buildMessage(tag: String?, format: String?, vararg args: Any?): String {
        var msg: String
        if (format == null || args == null) {
            msg = format + " : " + args.contentToString()
        } else {
            try {
                msg = String.format(format, *args)
            } catch (ex: Throwable) {
                msg = "buildMessage String.format() EXCEPTION:" + ex + ", FORMAT=" + format
                Log.w(TAG, msg)
            }

        }
        val logTag = tagPrefix + "_" + tag
        msg = "[$logTag]: $msg"
        return msg
    }

    fun d(tag: String?, format: String?, vararg args: Any?) {

        if (IS_OUTPUT_ANDROIDLOG) {
            Log.d(TAG, buildMessage(tag, format, *args))
        }
    }

    fun da(tag: String?, format: String?, vararg args: Any?) {

        if (IS_OUTPUT_ANDROIDLOG) {
            Log.d(TAG, buildMessage(tag, format, *args))
        }
    }

    fun e(tag: String?, format: String?, vararg args: Any?) {

        if (IS_OUTPUT_ANDROIDLOG) {
            Log.d(TAG, buildMessage(tag, format, *args))
        }
    }

    fun i(tag: String?, format: String?, vararg args: Any?) {

        if (IS_OUTPUT_ANDROIDLOG) {
            Log.i(TAG, buildMessage(tag, format, *args))
        }
    }


    fun setEnable(isLoggerOpen: Boolean) {
        IS_OUTPUT_ANDROIDLOG = isLoggerOpen
    }

    fun setTagPrefix(tagPrefix: String) {
        this.tagPrefix = tagPrefix
    }

    fun d(tr: Throwable?, tag: String?, format: String?, vararg args: Any?) {

        if (IS_OUTPUT_ANDROIDLOG) {
            Log.d(TAG, buildMessage(tag, format, *args), tr)
        }
    }

    fun e(tr: Throwable?, tag: String?, format: String?, vararg args: Any?) {

        if (IS_OUTPUT_ANDROIDLOG) {
            Log.e(TAG, buildMessage(tag, format, *args), tr)
        }
    }

    companion object {

        private val TAG = "LegoV2"

        /**
         * Returns the class's simple name, e.g. "DeviceUtils" for DeviceUtils::class.java.
         */
        fun makeLogTag(cls: Class<*>): String {
            val tag = cls.simpleName
            return tag
        }
    }
}
