/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * Web load errors go to the Android log; nothing is sent anywhere.
 */
package com.ixlelor.web.base;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void setMsgStatus(boolean failed, int code, String message, int level) {
        if (failed) {
            Log.w("ErrorReporter", code + " " + message + " (level " + level + ")");
        }
    }
}
