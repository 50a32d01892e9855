package com.ralsavex.zljlego.track;

import android.util.Log;

/**
 * The Lego tracker's log: warnings reach logcat only while debug is on.
 */
final class LogUtil {
    private static volatile boolean debug;

    private LogUtil() {
    }

    static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    static void warn(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }
}
