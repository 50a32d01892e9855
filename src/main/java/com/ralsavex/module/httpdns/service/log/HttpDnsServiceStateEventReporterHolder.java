/*
 * Relays state events to one HttpDnsServiceStateEventReporter, held in a static field and
 * replaceable at any time. Each public method does nothing when no reporter is set. Otherwise it
 * captures its arguments as final locals, wraps the call in a Runnable and hands it to
 * ThreadUtil.runOnMainThread. HttpDnsServiceStateManager drives these methods as its switch turns
 * off, turns back on or hits its daily limit.
 */
package com.ralsavex.module.httpdns.service.log;

import androidx.annotation.Nullable;

import com.ralsavex.module.httpdns.service.util.ThreadUtil;

public class HttpDnsServiceStateEventReporterHolder {

    /**
     * Replaced or cleared by setHttpDnsServiceStateEventReporter; the Runnables copy it to a local
     * before use.
     */
    private static HttpDnsServiceStateEventReporter sReporter;

    private static boolean hasReporter() {
        return sReporter != null;
    }

    public static void onHttpDnsServiceAutoSwitchOn(final String from) {
        // The early check avoids scheduling work when no reporter is set. The Runnable still
        // re-reads sReporter because the field may have been replaced or cleared by the time it
        // runs. Copying it into a local keeps the null check and the call on the same object.
        if (hasReporter()) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    HttpDnsServiceStateEventReporter reporter = sReporter;
                    if (reporter != null) {
                        reporter.onHttpDnsServiceAutoSwitchOn(from);
                    }
                }
            });
        }
    }

    public static void onHttpDnsServiceAutoSwitchOnOutOfLimit() {
        if (hasReporter()) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    HttpDnsServiceStateEventReporter reporter = sReporter;
                    if (reporter != null) {
                        reporter.onHttpDnsServiceAutoSwitchOnOutOfLimit();
                    }
                }
            });
        }
    }

    /**
     * Any of the arguments may be null; they reach the reporter unchanged.
     */
    public static void onHttpDnsServiceDowngradeInterruptedDueToBrokenNetwork(@Nullable final String host,
                                                                              @Nullable final String API,
                                                                              @Nullable final Exception exception) {
        if (hasReporter()) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    HttpDnsServiceStateEventReporter reporter = sReporter;
                    if (reporter != null) {
                        reporter.onHttpDnsServiceDowngradeInterruptedDueToBrokenNetwork(host, API, exception);
                    }
                }
            });
        }
    }

    public static void onHttpDnsServiceInit(final boolean initSwitchOnState) {
        if (hasReporter()) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    HttpDnsServiceStateEventReporter reporter = sReporter;
                    if (reporter != null) {
                        reporter.onHttpDnsServiceInit(initSwitchOnState);
                    }
                }
            });
        }
    }

    public static void onHttpDnsServiceSwitchOffDueToError(@Nullable final String host,
                                                           @Nullable final String API,
                                                           @Nullable final Exception exception) {
        if (hasReporter()) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    HttpDnsServiceStateEventReporter reporter = sReporter;
                    if (reporter != null) {
                        reporter.onHttpDnsServiceSwitchOffDueToError(host, API, exception);
                    }
                }
            });
        }
    }

    /**
     * Runnables that run after this call see the new value, so passing null also silences events
     * that were already handed off.
     */
    public static void setHttpDnsServiceStateEventReporter(HttpDnsServiceStateEventReporter reporter) {
        sReporter = reporter;
    }
}
