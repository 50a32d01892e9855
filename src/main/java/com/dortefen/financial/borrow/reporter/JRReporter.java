/*
 * Static entry point for event reporting. initJRReporter must run first: it validates the config,
 * passes channel, client code, file path and base URL to ReporterHelper, binds a JRReporterControl
 * to the application context with the app key, and starts uploading under the chosen strategy.
 * Each report method then checks that the control exists and forwards to it, while flush calls
 * ReporterHelper directly without that check.
 */
package com.dortefen.financial.borrow.reporter;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

public class JRReporter {
    /**
     * Set only by initJRReporter; until then it is null, and every report method throws.
     */
    private static JRReporterControl mJRReporterContol;

    /**
     * 初始化运行模块
     *
     * @param jrcl:配置类
     * @param context
     */
    public static void initJRReporter(JRReporterConfig jrcl, Context context) {
        // Throws NullPointerException when context is null or the config lacks a client code or
        // file path; channel, base URL, app key and strategy may still be null at this point.
        if (context == null || !jrcl.isValid()) {
            throw new NullPointerException("config is valid, please check config param");
        }
        //初始化Reporter
        ReporterConfig config = new ReporterConfig
                .Builder()
                .setChannelId(jrcl.mChannelId)
                .setClientCode(jrcl.mClientCode)
                .setFilePath(jrcl.mFilePath)
                .setBaseUrl(jrcl.mBaseUrl)
                .build();
        ReporterHelper.initReporter(config);

        //初始化ReporterControl
        mJRReporterContol = JRReporterControl.instance(context.getApplicationContext());
        mJRReporterContol.setAppKey(jrcl.mAppKey);

        //开始上传策略
        UploadStrategyEngineImpl strategy = new UploadStrategyEngineImpl();
        strategy.uploadFile(context, jrcl.mStrategy);
    }

    /**
     * Forwards code first and URL second, the reverse of this method's own parameter order.
     */
    public static void reportNetFailure(String requestUrl, String code) {
        requireJRReporterControlNonNull();
        mJRReporterContol.reportNetFailure(code, requestUrl);
    }

    public static void reportNetSuccess(String requestUrl) {
        requireJRReporterControlNonNull();
        mJRReporterContol.reportNetSuccess(requestUrl);
    }

    /**
     * 打点crash
     *
     * @param message 崩溃类
     */

    public static void reportCrash(String message) {
        requireJRReporterControlNonNull();
        mJRReporterContol.reportCrash("Crash", message);
    }

    /**
     * 实时上传某个点
     *
     * @param actionId 打点ID
     * @param value    打点值
     */
    public static void reportCRT(String actionId, String value) {
        requireJRReporterControlNonNull();
        mJRReporterContol.reportCustomRealTime(actionId, value);
    }

    /**
     * @param actionId 打点ID
     * @param value    打点值
     */
    public static void reportCustom(String actionId, String value) {
        requireJRReporterControlNonNull();
        mJRReporterContol.reportCustom(actionId, value);
    }


    /**
     * @param reporterMap 打点集合(Map)
     * @param isRealTime  true 点击立即发送 否则为false
     */
    public static void reportMap(Map<String, String> reporterMap, boolean isRealTime) {
        requireJRReporterControlNonNull();
        mJRReporterContol.reportMap(reporterMap, isRealTime);
    }

    public static void flush() {
        ReporterHelper.dumpFilesBackcatch();
    }

    /**
     * Objects.requireNonNull throws NullPointerException with this message when initJRReporter has
     * not run.
     */
    private static void requireJRReporterControlNonNull() {
        Objects.requireNonNull(mJRReporterContol, "you should initJRReporter");
    }

    public enum UploadStrategy {
        UPLOAD_POLICY_WIFI_ONLY,//当Wifi下上传
        UPLOAD_POLICY_BATCH,//攒批量上传
        UPLOAD_POLICY_INTERVAL,//间隔上传
        UPLOAD_POLICY_DEVELOPMENT,//开发模式下，立即上传
        UPLOAD_POLICY_WHILE_LAUNCH,//app启动时，立即上传上次日志
    }
}
