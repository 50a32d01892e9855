package com.ralbenor.platformsdk.util;

import android.util.Log;

/**
 * The app's logger. Messages below the level given to {@link #init} are dropped; the level stays
 * at VERBOSE until init runs (PlatformSdkConfig raises it to 99, above every level, in release).
 * A global tag, when set, is put before each message's own tag.
 */
public final class Logger2 {

    private static volatile int minLevel = Log.VERBOSE;
    private static volatile boolean showThreadInfo;
    private static volatile String globalTag;

    private Logger2() {
    }

    public static void init(int level, boolean showThread, String tag) {
        minLevel = level;
        showThreadInfo = showThread;
        globalTag = tag;
    }

    public static boolean isLoggable(int level) {
        return level >= minLevel;
    }

    public static void log(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, Object msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, Object msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public static void printLog(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void print(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void trace(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void info(String tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void logInfo(String tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, Object msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, Object msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void w(String tag, Object msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, Object msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void error(String tag, Object msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Object msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void logError(String tag, Object msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, Object msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void exception(String tag, Object msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    private static void print(int level, String tag, Object msg, Throwable tr) {
        if (level < minLevel) {
            return;
        }
        String fullTag = globalTag == null || globalTag.isEmpty() ? String.valueOf(tag) : globalTag + "-" + tag;
        String text = String.valueOf(msg);
        if (showThreadInfo) {
            text = "[" + Thread.currentThread().getName() + "] " + text;
        }
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level, fullTag, text);
    }
}
