package com.dortefen.financial.borrow.reporter;

import android.content.Context;

/**
 * Sends the log files that earlier runs left, as the configured policy allows, when the reporter
 * starts: with no policy nothing is sent until {@link JRReporter#flush()}; Wi-Fi only sends them only
 * on Wi-Fi; every other policy sends them at once.
 */
class UploadStrategyEngineImpl {

    void uploadFile(Context context, JRReporter.UploadStrategy strategy) {
        if (strategy == null) {
            return;
        }
        if (strategy == JRReporter.UploadStrategy.UPLOAD_POLICY_WIFI_ONLY && !JRUtils.isWifi(context)) {
            return;
        }
        ReporterHelper.dumpFilesBackcatch();
    }
}
