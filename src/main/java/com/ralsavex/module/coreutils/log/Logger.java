/*
 * Static wrappers over android.util.Log that send debug, error, verbose and warning messages under
 * the single tag held in TAG. Each level has a second overload that passes a Throwable through so
 * its stack trace is logged.
 */
package com.ralsavex.module.coreutils.log;

import android.util.Log;

public class Logger {

    /**
     * All eight methods use this one tag, so filtering logcat on it shows every message sent
     * through this class.
     */
    private static final String TAG = "util-core";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void d(String msg, Throwable e) {
        Log.d(TAG, msg, e);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void v(String msg, Throwable e) {
        Log.v(TAG, msg, e);
    }

    public static void w(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}
