/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only. To the Android log.
 */
package com.ixlelor.base;

import android.util.Log;

public final class e {
    private e() {
    }

    public static void a(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
