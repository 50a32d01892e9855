/*
 * Sends messages to android.util.Log under one fixed tag, but only while debug output is switched
 * on through setDebug.
 */
package com.ralsavex.module.filetransfer.util;

import android.util.Log;

/**
 * 日志类封装
 */
public class ZZFileTransferLog {
    public static final String TAG = "ZZFileTransferLog";
    /**
     * Starts false, so nothing is logged until setDebug(true) is called; e appends the code as ",
     * errorCode = N".
     */
    private static boolean isDebug;

    public static void e(String msg, int code) {
        if (isDebug) {
            Log.e(TAG, msg + ", errorCode = " + code);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void setDebug(boolean debug) {
        ZZFileTransferLog.isDebug = debug;
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }
}
