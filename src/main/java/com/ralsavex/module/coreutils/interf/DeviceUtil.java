package com.ralsavex.module.coreutils.interf;

/**
 * Facts about the device: screen, network and identifiers.
 */
public interface DeviceUtil {
    String getBrand();

    String getModel();

    String getAndroidID();

    String getWifiMAC();

    String getBluetoothMAC();

    int getDisplayWidth();

    int getDisplayHeight();

    int getStatusBarHeight();

    int getNavigationBarHeight();

    /**
     * @return whether the top activity's window has a display cutout
     */
    boolean isNotchScreen();

    /**
     * @return "WIFI", "2G" to "5G", "disconnected", "unknown" or "_" when it can't be read
     */
    String getNetworkReadable();

    boolean isNetworkAvailable();
}
