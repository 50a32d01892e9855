/*
 * Forwards log calls at five levels (verbose, debug, info, warn, error) to one shared Logger held
 * in a static field. Overloads take a primary tag or none, an optional Throwable, and extra tags.
 * Every forwarding method checks the field first, so until a logger is assigned all messages are
 * dropped without error. Private helpers set that logger and turn an android.util.Log priority
 * into a one-letter level mark.
 */
package com.tencent.mapsdk.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;

/**
 * <strong> Log Facade. </strong>
 */
public final class LogFacade {

    /**
     * Shared sink for every level method here; volatile so that a logger assigned on one thread is
     * seen by logging calls made on other threads. While it is null, logging is off.
     */
    public static volatile Logger logger;

    private static void init() {
    }

    /**
     * Assigns only when the reference differs, so passing the logger that is already set leaves
     * the field untouched.
     */
    private static void setLogger(Logger logger2) {
        if (logger != logger2) {
            logger = logger2;
        }
    }

    /**
     * The null check makes each call a no-op while no logger is set. The same pattern repeats in
     * every level method below, and each passes its arguments unchanged to the matching Logger
     * method (v, d, i, w or e).
     */
    public static void verbose(LogTags tag, String msg, LogTags... tags) {
        if (logger != null) {
            logger.v(tag, msg, tags);
        }
    }

    private static void verbose(LogTags tag, String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.v(tag, msg, throwable, tags);
        }
    }

    private static void verbose(String msg, LogTags... tags) {
        if (logger != null) {
            logger.v(msg, tags);
        }
    }

    private static void verbose(String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.v(msg, throwable, tags);
        }
    }

    public static void debug(LogTags tag, String msg, LogTags... tags) {
        if (logger != null) {
            logger.d(tag, msg, tags);
        }
    }

    public static void debug(LogTags tag, String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.d(tag, msg, throwable, tags);
        }
    }

    public static void debug(String msg, LogTags... tags) {
        if (logger != null) {
            logger.d(msg, tags);
        }
    }

    private static void debug(String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.d(msg, throwable, tags);
        }
    }

    public static void info(LogTags tag, String msg, LogTags... tags) {
        if (logger != null) {
            logger.i(tag, msg, tags);
        }
    }

    private static void info(LogTags tag, String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.i(tag, msg, throwable, tags);
        }
    }

    public static void info(String msg, LogTags... tags) {
        if (logger != null) {
            logger.i(msg, tags);
        }
    }

    private static void info(String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.i(msg, throwable, tags);
        }
    }

    public static void warn(LogTags tag, String msg, LogTags... tags) {
        if (logger != null) {
            logger.w(tag, msg, tags);
        }
    }

    public static void warn(LogTags tag, String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.w(tag, msg, throwable, tags);
        }
    }

    public static void warn(String msg, LogTags... tags) {
        if (logger != null) {
            logger.w(msg, tags);
        }
    }

    public static void warn(String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.w(msg, throwable, tags);
        }
    }

    public static void error(LogTags tag, String msg, LogTags... tags) {
        if (logger != null) {
            logger.e(tag, msg, tags);
        }
    }

    public static void error(LogTags tag, String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.e(tag, msg, throwable, tags);
        }
    }

    public static void error(String msg, LogTags... tags) {
        if (logger != null) {
            logger.e(msg, tags);
        }
    }

    public static void error(String msg, Throwable throwable, LogTags... tags) {
        if (logger != null) {
            logger.e(msg, throwable, tags);
        }
    }

    /**
     * Maps an android.util.Log priority to a single letter, for example Log.WARN gives "W".
     * Log.ASSERT maps to "S" rather than "A", and any value outside the six priorities, such as 0,
     * gives "-".
     */
    private static String levelLetter(int type) {
        switch (type) {
            case Log.VERBOSE: {
                return "V";
            }
            case Log.DEBUG: {
                return "D";
            }
            case Log.INFO: {
                return "I";
            }
            case Log.WARN: {
                return "W";
            }
            case Log.ERROR: {
                return "E";
            }
            case Log.ASSERT: {
                return "S";
            }
            default: {
                return "-";
            }
        }
    }

}
