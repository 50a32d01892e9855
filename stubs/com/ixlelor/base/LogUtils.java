/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only. To the Android log.
 */
package com.ixlelor.base;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
