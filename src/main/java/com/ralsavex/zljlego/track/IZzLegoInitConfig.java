package com.ralsavex.zljlego.track;

/**
 * Read by LegoManager.init and initRealtime to configure client logging and realtime logging.
 */
public interface IZzLegoInitConfig {
    String getChannel();
    String getSoftVersion();
    String getAppId();
    String getProduceId();
    String getDeviceId();
    String getUid();
    double getLongitude();
    double getLatitude();
    boolean isDebug();
    boolean isPrivacyEnabled();
    boolean isEncrypted();
    long getSendInterval();
    String getSendUrl();
    String getRealtimeUrl();
}
