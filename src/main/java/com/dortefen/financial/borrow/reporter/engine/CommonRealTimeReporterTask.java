package com.dortefen.financial.borrow.reporter.engine;

/**
 * Sends common events at once to the real-time endpoint.
 */
public class CommonRealTimeReporterTask extends AbstractRealTimeReporterTask {

    public CommonRealTimeReporterTask(String url, String clientCode, String channelId, String logs) {
        super(url, clientCode, channelId, logs);
    }

    @Override
    public String getLogType() {
        return "common";
    }
}
