/*
 * Formats messages and hands them to the log sink under one fixed tag, at debug, info, warn and
 * error level. Every method catches any Throwable, including a bad format string or a sink that is
 * not set up yet, and prints its stack trace instead of throwing to the caller.
 */
package com.ralsavex.module.zzwebresource.common.log;

import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.utils.ArrayUtils;

/**
 * 日志类
 */
public class Logger {
    /**
     * 打印debug日志。
     */
    public static void d(String format, Object... args) {
        try {
            String msg = format;
            // Formatting is applied only when arguments are given, so d("100%") passes "100%"
            // through unchanged, while a specifier that does not match its arguments throws and
            // ends up in the catch below.
            if (!ArrayUtils.isEmpty(args)) {
                msg = String.format(format, args);
            }
            Catcher.logCatcher().onCatchDebugLog("ZZWebResource", msg);
        } catch (Throwable throwable) {
            // Failures are printed rather than rethrown, so a logging call never breaks the code
            // that made it.
            throwable.printStackTrace();
        }
    }

    /**
     * 打印error日志。
     */
    public static void e(String format, Object... args) {
        try {
            String msg = format;
            if (!ArrayUtils.isEmpty(args)) {
                msg = String.format(format, args);
            }
            Catcher.logCatcher().onCatchErrorLog("ZZWebResource", msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 打印info日志。
     */
    public static void i(String format, Object... args) {
        try {
            String msg = format;
            if (!ArrayUtils.isEmpty(args)) {
                msg = String.format(format, args);
            }
            Catcher.logCatcher().onCatchInfoLog("ZZWebResource", msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 打印warn日志。
     */
    public static void w(String format, Object... args) {
        try {
            String msg = format;
            if (!ArrayUtils.isEmpty(args)) {
                msg = String.format(format, args);
            }
            Catcher.logCatcher().onCatchWarnLog("ZZWebResource", msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 打印异常日志。
     */
    public static void e(String msg, Throwable throwable) {
        try {
            // Java prefers this fixed-arity overload over the varargs one whenever the second
            // argument is a Throwable, so e("x %s", ex) logs the text "x %s" literally together
            // with ex.
            Catcher.logCatcher().onCatchErrorLog("ZZWebResource", msg, throwable);
        } catch (Throwable throwable1) {
            throwable1.printStackTrace();
        }
    }

    /**
     * 打印异常日志。
     */
    public static void w(String msg, Throwable throwable) {
        try {
            Catcher.logCatcher().onCatchWarnLog("ZZWebResource", msg, throwable);
        } catch (Throwable throwable1) {
            throwable1.printStackTrace();
        }
    }
}
