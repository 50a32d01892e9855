/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven): called members only.
 * Writes to the Android log.
 */
package com.ixlelor.net;

import android.util.Log;

public final class NetLog {
    private NetLog() {
    }

    public static void error(String message, String detail) {
        Log.e("NetLog", message + ": " + detail);
    }
}
