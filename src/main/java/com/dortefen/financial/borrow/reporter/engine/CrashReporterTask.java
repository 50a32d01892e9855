package com.dortefen.financial.borrow.reporter.engine;

/**
 * Sends a crash at once to the real-time endpoint.
 */
public class CrashReporterTask extends AbstractRealTimeReporterTask {

    public CrashReporterTask(String url, String clientCode, String channelId, String logs) {
        super(url, clientCode, channelId, logs);
    }

    @Override
    public String getLogType() {
        return "crash";
    }
}
