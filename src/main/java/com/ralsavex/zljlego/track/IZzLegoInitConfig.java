package com.ralsavex.zljlego.track;

/**
 * Read by LegoManager.init and initRealtime to configure client logging and realtime logging.
 * The app's start (LeGaoInit) gives some of these values under other names (its version of this
 * config): the app version, the platform code, the upload timeout and the coke url stand for the
 * soft version, the produce id, the send interval and the realtime url. A value that a config
 * gives under neither name is null, 0 or false.
 */
public interface IZzLegoInitConfig {
    String getChannel();
    default String getSoftVersion() {
        return getAppVersion();
    }
    String getAppId();
    default String getProduceId() {
        return getPlatformCode();
    }
    String getDeviceId();
    String getUid();
    double getLongitude();
    double getLatitude();
    boolean isDebug();
    default boolean isPrivacyEnabled() {
        return false;
    }
    default boolean isEncrypted() {
        return false;
    }
    default long getSendInterval() {
        return getTimeout();
    }
    String getSendUrl();
    default String getRealtimeUrl() {
        return getCokeUrl();
    }

    default String getAppVersion() {
        return null;
    }

    default String getPlatformCode() {
        return null;
    }

    default long getTimeout() {
        return 0L;
    }

    default String getCokeUrl() {
        return null;
    }

    default boolean isTestEnv() {
        return false;
    }

    default boolean isTestServer() {
        return false;
    }
}
