/*
 * Writes debug, error and info messages to Logcat under one fixed tag, but only when BorrowConfig
 * reports that the online environment is not active; otherwise each call does nothing.
 */
package com.dortefen.financial.borrow.utlis;

import android.util.Log;

import com.dortefen.financial.borrow.config.BorrowConfig;

public class LogUtils {
    /**
     * 打印Tag
     */
    public final static String TAG = "TESTLOG";

    /**
     * debug日志
     * 
     * @param msg
     */
    public static void d(String msg) {
        if (!BorrowConfig.isOnlineEnviroment()) {
            Log.d(TAG, msg);
        }
    }

    /**
     * error日志
     * 
     * @param msg
     */
    public static void e(String msg) {
        if (!BorrowConfig.isOnlineEnviroment()) {
            Log.e(TAG, msg);
        }
    }

    /**
     * info日志
     * 
     * @param msg
     */
    public static void i(String msg) {
        if (!BorrowConfig.isOnlineEnviroment()) {
            Log.i(TAG, msg);
        }
    }

}
