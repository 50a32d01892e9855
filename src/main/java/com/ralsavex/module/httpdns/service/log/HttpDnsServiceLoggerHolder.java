/*
 * Forwards debug, info and warning log calls to a single HttpDnsServiceLogger that can be swapped,
 * held in a static field. Calls are dropped while no logger is set; otherwise each call is handed
 * to ThreadUtil.runOnMainThread.
 */
package com.ralsavex.module.httpdns.service.log;

import com.ralsavex.module.httpdns.service.util.ThreadUtil;

public class HttpDnsServiceLoggerHolder {

    /**
     * Set through setHttpDnsServiceLogger; null means logging is off.
     */
    private static HttpDnsServiceLogger sLogger;

    /**
     * Checks for a logger before building the Runnable, so nothing is scheduled while logging is
     * off; i and w follow the same shape.
     */
    public static void d(final String tag, final String msg) {
        if (hasLogger()) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    sLogger.d(tag, msg);
                }
            });
        }
    }

    private static boolean hasLogger() {
        return sLogger != null;
    }

    public static void i(final String tag, final String msg) {
        if (hasLogger()) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    sLogger.i(tag, msg);
                }
            });
        }
    }

    public static void setHttpDnsServiceLogger(HttpDnsServiceLogger logger) {
        sLogger = logger;
    }

    public static void w(final String tag, final String msg) {
        if (hasLogger()) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    sLogger.w(tag, msg);
                }
            });
        }
    }
}
