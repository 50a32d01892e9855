/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * Exceptions go to the Android log; nothing is sent anywhere.
 */
package com.ixlelor.web.base;

import android.util.Log;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(int code, Throwable throwable, int level) {
        Log.w("ExceptionReporter", code + " (level " + level + ")", throwable);
    }
}
