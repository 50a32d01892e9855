/*
 * Sends debug messages to Logcat under a default or given tag, but isLoggable returns false, so
 * nothing is written.
 */
package com.welbelix.module_pay.utils;

import android.util.Log;

public class Logger {
    private static boolean isLoggable() {
        return false;
    }

    private static String TAG = "zlj_pay";

    public static void log(String message) {
        logWithTag(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        if (isLoggable()) {
            Log.d(tag, message);
        }
    }
}
