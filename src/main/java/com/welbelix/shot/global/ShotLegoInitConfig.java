/*
 * A mutable holder for the lego setup values, filled through setters that each return this so the
 * calls chain, as ShotApplication does in one expression. Getters return the fields as stored. No
 * setter validates its input, so nulls such as the URLs passed when debug is off go straight
 * through.
 */
package com.welbelix.shot.global;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * lego 配置
 */
public class ShotLegoInitConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * String fields start null, so a getter returns null for any value never set.
     */
    private String appKey;
    private String buildNumber;
    private String appName;
    private String appVersion;
    private String deviceId;
    private String extraInfo;
    /**
     * Defaults to enabled, so an instance that never calls setSdkEnabled reports the SDK as on.
     */
    private boolean sdkEnabled = true;
    /**
     * debugMode and reportEnabled start false, the Java default for boolean fields.
     */
    private boolean debugMode;
    private boolean reportEnabled;
    /**
     * Both URLs stay null unless set; ShotApplication sets them only when isDebug is true.
     */
    private String reportUrl;
    private String apiUrl;
    /**
     * The coordinates default to 0.0, and ShotApplication also passes 0.0d for both.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /**
     * Each setter assigns its field and returns this; calling one twice keeps the last value.
     */
    public ShotLegoInitConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public ShotLegoInitConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public ShotLegoInitConfig setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
        return this;
    }

    public ShotLegoInitConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ShotLegoInitConfig setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public ShotLegoInitConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public ShotLegoInitConfig setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public ShotLegoInitConfig setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
        return this;
    }

    public ShotLegoInitConfig setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public ShotLegoInitConfig setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public ShotLegoInitConfig setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ShotLegoInitConfig setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public ShotLegoInitConfig setSdkEnabled(boolean sdkEnabled) {
        this.sdkEnabled = sdkEnabled;
        return this;
    }
}
