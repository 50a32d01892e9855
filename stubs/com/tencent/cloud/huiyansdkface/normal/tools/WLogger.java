/*
 * Stand-in for the logger of the Tencent cloud face-check SDK's common library, which Maven
 * Central does not serve: called members only; it writes to the Android log.
 */
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public final class WLogger {
    private WLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
