/*
 * Formats d and w as "TAG--msg" through ZLog, while e joins tag and message without a separator
 * and passes the throwable.
 */
package com.ralsavex.module.push.core;

import androidx.annotation.NonNull;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

public class PushLogger {
    public static String TAG = PushConstants.TAG;

    public static void d(@NonNull String msg) {
        ZLog.logFormat("%s--%s", TAG, msg);
    }

    public static void e(@NonNull String msg, Throwable e) {
        ZLog.warnThrowable(TAG + msg, e);
    }

    public static void w(@NonNull String msg) {
        ZLog.warnFormat("%s--%s", TAG, msg);
    }

}
