package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

/** Facts about the device and its system, as requests and trackers report them. */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    public static String getWifiName(Context context) {
        return NetworkUtils.getWifiSsid();
    }

    /** The SIM operator's name, "" without a SIM. */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    public static String getCarrierName(Context context) {
        return getOperatorName(context);
    }

    /** Android hides the MAC address from apps since 6.0 and reports this fixed value. */
    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The root check as the lease screens call it: {@code SystemUtil.isRoot.check()}. */
    public static final class isRoot {

        private isRoot() {
        }

        public static boolean check() {
            return RootUtil.isRooted();
        }
    }
}
