/*
 * Stand-in for the log helper of the Aliyun (Cicada) player SDK (not served by Maven): called
 * members only; it writes to the Android log.
 */
package com.cicada.player.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
