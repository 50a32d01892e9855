package com.dortefen.lego.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Device facts sent with each log upload.
 */
public class DeviceUtils {

    /**
     * Screen size in pixels, as "width_height".
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "_" + dm.heightPixels;
    }

    public static String getMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The configured id when there is one; else ANDROID_ID when privacy info may be used; else a
     * random id, kept under "lego_devid" so it stays the same across launches.
     */
    public static String getDeviceId(Context context, String configuredId, boolean usePrivacyInfo) {
        if (!TextUtils.isEmpty(configuredId)) {
            return configuredId;
        }
        if (usePrivacyInfo) {
            try {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId)) {
                    return androidId;
                }
            } catch (Exception ignore) {
            }
        }
        String devId = KeyValueCacheUtils.getString2(context, "lego_devid", null);
        if (TextUtils.isEmpty(devId)) {
            devId = UUIDUtils.generate(15);
            KeyValueCacheUtils.putString(context, "lego_devid", devId);
        }
        return devId;
    }
}
