/*
 * Static, switchable logging to android.util.Log under one shared tag. debug, debugVerbose and
 * logError each build their text through formatMessage and write only when the flags set by
 * configure allow it. enabled starts false, so nothing is written until configure turns it on.
 */
package com.dortefen.lego.logger;

import android.util.Log;

import java.util.Arrays;

@Deprecated
public class Logger {

    public static boolean enabled;
    public static boolean verbose = true;
    public static String tag = "Lego";

    public static void debug(String loggerTag, String format, Object... args) {
        if (enabled) {
            String msg = formatMessage(loggerTag, format, args);
            Log.d(tag, msg);
        }
    }

    /**
     * Logs only while both enabled and verbose are true.
     */
    public static void debugVerbose(String loggerTag, String format, Object... args) {
        if (enabled && verbose) {
            String msg = formatMessage(loggerTag, format, args);
            Log.d(tag, msg);
        }
    }

    public static void logError(Throwable cause, String loggerTag, String format,
                                Object... args) {
        if (enabled) {
            String msg = formatMessage(loggerTag, format, args);
            Log.e(tag, msg, cause);
        }
    }

    /**
     * Prefixes the caller's tag. For example, tag "T", format "x=%d" and args {5} give "T: x=5",
     * while a null tag gives ": x=5". A null format or null args is never passed to String.format;
     * the pieces are joined as plain text instead.
     */
    private static String formatMessage(String loggerTag, String format,
                                        Object... args) {
        loggerTag = loggerTag == null ? "" : loggerTag;
        String msg;
        if (format == null || args == null) {
            msg = format + " : " + Arrays.toString(args);
        } else {
            // With no args the format is used as is; otherwise args are substituted into it.
            msg = args.length == 0 ? format : String.format(format, args);
        }
        return String.format("%s: %s", loggerTag, msg);
    }

    public static void configure(final boolean enabled, final boolean isVerbose) {
        Logger.enabled = enabled;
        verbose = isVerbose;
    }

    public static String getClassTag(Class clazz) {
        // For example, getClassTag(Logger.class) returns "58_Logger".
        return "58_" + clazz.getSimpleName();
    }

    public interface LoggerInterface {
    }
}
