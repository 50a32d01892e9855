/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * Events go to the Android log; nothing is sent anywhere.
 */
package com.ixlelor.web.base;

import android.util.Log;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String category, String event) {
        Log.i("EventReporter", category + " " + event);
    }

    public static void reportError(int code, Exception e, int level) {
        Log.w("EventReporter", "error " + code + " (level " + level + ")", e);
    }
}
