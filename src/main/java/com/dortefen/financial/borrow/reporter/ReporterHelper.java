/*
 * Static entry point for the reporter. initReporter must run first to create the shared
 * ReporterControl; after that the other methods forward JSON strings or file-upload requests to
 * it. Before initialization, every other method does nothing.
 */
package com.dortefen.financial.borrow.reporter;

public class ReporterHelper {

    private static ReporterControl mReporterContol;

    /**
     * Throws NullPointerException on an invalid config. A second call keeps the first
     * ReporterControl, because instance ignores later configs.
     */
    public static void initReporter(ReporterConfig config) {
        if (!config.isValid()) {
            throw new NullPointerException("config's param is invalid");
        }
        mReporterContol = ReporterControl.instance(config);
    }

    public static void dumpFils() {
        if (mReporterContol != null) {
            mReporterContol.reportFile(false);
        }
    }

    public static void dumpFilesBackcatch() {
        if (mReporterContol != null) {
            mReporterContol.reportFile(true);
        }
    }

    public static void reporter(String jsonStr) {
        if (mReporterContol != null) {
            mReporterContol.addEvent(jsonStr);
        }
    }

    public static void reporterRealTime(String jsonStr) {
        if (mReporterContol != null) {
            mReporterContol.addEventRealTime(jsonStr);
        }
    }

    public static void reportBury(String jsonStr) {
        if (mReporterContol != null) {
            mReporterContol.addBuryEvent(jsonStr);
        }
    }

    public static void reportCrash(String jsonStr) {
        if (mReporterContol != null) {
            mReporterContol.addCrashEvent(jsonStr);
        }
    }
}
