/*
 * Wraps Android Log under the Permission tag, writing debug, error and warning lines only while
 * mLogging is on. Logging starts on unless BorrowConfig reports the online environment, and
 * setLogging switches it for all callers.
 */
package com.dortefen.financial.borrow.permission;

import android.util.Log;

import com.dortefen.financial.borrow.config.BorrowConfig;

public class Logger {

  public static final String TAG = "Permission";

  private static boolean mLogging = !BorrowConfig.isOnlineEnviroment();

  static void d(String content) {
    if (mLogging) {
      Log.d(TAG, content);
    }
  }

  static void e(String content) {
    if (mLogging) {
      Log.e(TAG, content);
    }
  }

  public static void setLogging(boolean logging) {
    mLogging = logging;
  }

  static void w(String content) {
    if (mLogging) {
      Log.w(TAG, content);
    }
  }
}
