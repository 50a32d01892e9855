/*
 * Tells whether the calling thread's Looper is the main Looper.
 */
package com.welbelix.network.utils;

import android.os.Looper;

public class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
