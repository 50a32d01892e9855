package com.ralsavex.zljlego.track;

import android.util.Log;

/**
 * The Lego tracker's log: its lines reach logcat only while debug is on.
 */
final class LogUtil {
    private static volatile boolean debug;

    private LogUtil() {
    }

    static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    static void warn(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }
}
