package com.ralbenor.platformsdk.util;

import android.os.Build;

/**
 * Describe: 设备工具类
 *
 */
public final class DeviceUtils {
    /**
     * Utility class: the constructor throws so it cannot be instantiated.
     */
    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * get device model
     * 获取设备型号（如X95）
     *
     * @return device model
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        // "\\s*" removes all whitespace, so "Pixel 7 Pro " becomes "Pixel7Pro". A null model gives
        // "".
        return model != null ? model.trim().replaceAll("\\s*", "") : "";
    }
}
