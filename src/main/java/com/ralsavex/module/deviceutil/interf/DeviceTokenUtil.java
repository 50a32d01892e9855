package com.ralsavex.module.deviceutil.interf;

import androidx.annotation.NonNull;

/**
 * The members of DeviceTokenUtil that the code calls.
 */
public interface DeviceTokenUtil {
    String getDeviceId();
    String getDeviceOaidCache();
    String getDeviceOaidRaw();
    String getDeviceId(boolean isNeedIMEI);
    void notifyDeviceIdInitialized(String deviceId);
    void addDeviceIdInitializedListener(DeviceIdInitializedListener listener);
    void setDeviceIdFactorT(@NonNull String t);

    /**
     * Told once the device id is known.
     */
    interface DeviceIdInitializedListener {
        void onDeviceIdInitialized(String deviceId);
    }
}
