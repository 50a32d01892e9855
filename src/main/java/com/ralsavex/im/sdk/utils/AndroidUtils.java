/*
 * Resolves a device identifier through layered fallbacks and keeps it in a static field and in
 * shared preferences, and reads the app's version name. getDeviceId tries the in-memory value,
 * then the stored "device_id" key, then ANDROID_ID, then the telephony device id, and finally a
 * random UUID. Whatever it picks is written back, so later calls and later process starts return
 * the same value.
 */
package com.ralsavex.im.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 安卓工具类
 */
public class AndroidUtils {

    /**
     * 缓存deviceId
     */
    private static String cachedDeviceId;

    /**
     * 获取当前设备ID
     *
     * @param context 上下文
     * @return deviceId 设备id
     */
    public static String getDeviceId(Context context) {
        if (cachedDeviceId == null) {
            SharedPreferencesUtils.getInstance();
            String deviceId = SharedPreferencesUtils.getString(context, "device_id");
            // An empty stored value counts as missing, so a new id is resolved and overwrites it.
            if (!TextUtils.isEmpty(deviceId)) {
                cachedDeviceId = deviceId;
                return cachedDeviceId;
            }
            try {
                String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                // ANDROID_ID is used unless it is empty or equals this one fixed value, in which
                // case the telephony id is tried next.
                if (!TextUtils.isEmpty(ANDROID_ID) && !"9774d56d682e549c".equals(ANDROID_ID)) {
                    cachedDeviceId = ANDROID_ID;
                } else {
                    // Any exception from this lookup or the ANDROID_ID read above is caught below
                    // and leads to a random UUID instead.
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        cachedDeviceId = deviceId;
                    } else {
                        cachedDeviceId = UUID.randomUUID().toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                cachedDeviceId = UUID.randomUUID().toString();
            }
            SharedPreferencesUtils.getInstance();
            // Persisted whichever source supplied it, so on the next start the value is found at
            // the preferences lookup and ANDROID_ID is not read again.
            SharedPreferencesUtils.putValue(context, "device_id", cachedDeviceId);
        }
        return cachedDeviceId;
    }

    /**
     * 获取APP版本名
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getAppVersionName(Context context) {
        // Stays empty if the package lookup fails; versionName can still be null when the package
        // defines none.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
