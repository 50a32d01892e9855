/*
 * Reads device facts for log payloads: the screen size as "width_height", a device identifier and
 * the Wi-Fi MAC address. getImei works through a fallback chain: the telephony device ID, then the
 * Wi-Fi MAC, then ANDROID_ID, then the caller's default, then a value cached through
 * KeyValueCacheUtils under "lego_devid", and finally a newly generated one that is saved there. It
 * keeps the result in a static field so later calls reuse it.
 */
package com.ralsavex.module.lego4apm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dortefen.lego.utils.StringUtils;
import com.dortefen.lego.utils.UUIDUtils;
import com.ralsavex.module.lego4apm.logger.Logger;

import java.util.Locale;

public final class DeviceUtils {

    private static final String TAG = "";

    /**
     * Result of getImei; once non-empty, later calls return it whatever arguments they pass.
     */
    private static String mDeviceImei;

    /**
     * 获取屏幕的分辨率
     */
    public static String getDisplay(Context context) {

        int width = 0, height = 0;
        // getRealSize (API 17+) gives the full physical size. On older devices, or when the
        // WindowManager or Display is missing, width stays 0 and the DisplayMetrics values are
        // used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point = new Point();
            WindowManager manager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            if (null != manager) {
                Display defaultDisplay = manager.getDefaultDisplay();
                if (null != defaultDisplay) {
                    defaultDisplay.getRealSize(point);
                    width = point.x;
                    height = point.y;
                }
            }
        }
        if (width <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        // e.g. a 1080 by 2340 screen yields "1080_2340".
        String display = width + "_" + height;
        Logger.d(TAG, display);
        return display;
    }

    /**
     * 获取用户的标识　ＩＭＥＩ
     */
    public static String getImei(Context context, String defaultDevId, boolean getFromeSystem) {
        if (!TextUtils.isEmpty(mDeviceImei)) {
            return mDeviceImei;
        }

        String imei = null;
        // With getFromeSystem false, every system source is skipped and only the default, cached
        // or generated ID can be used.
        if (getFromeSystem) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (Throwable t) {
                Logger.e(t, TAG, "imei obtained exception");
            }
        }


        // An empty value, "0" or fifteen zeros counts as no IMEI, and the chain moves on to the
        // MAC address.
        if (StringUtils.isEmpty(imei) || "0".equals(imei) || "000000000000000".equals(imei)) {

            if (getFromeSystem) {
                try {
                    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    imei = wifi.getConnectionInfo().getMacAddress();
                    Logger.d(TAG, "mac = " + imei);
                } catch (Throwable t) {
                    imei = null;
                }
            }
            // "02:00:00:00:00:00" is the fixed placeholder newer Android versions return instead
            // of the real MAC, so it also counts as missing.
            if (StringUtils.isEmpty(imei) || "0".equals(imei) || "02:00:00:00:00:00".equals(imei)) {

                if (getFromeSystem) {
                    try {
                        ContentResolver cr = context.getContentResolver();
                        imei = Settings.System.getString(cr, Settings.Secure.ANDROID_ID);
                        Logger.d(TAG, "ANDROID_ID = " + imei);
                    } catch (Throwable t) {
                        imei = null;
                    }
                }
                // Reached only when ANDROID_ID is empty, was not read, or its read threw.
                if (StringUtils.isEmpty(imei)) {
                    imei = null;
                    Logger.d(TAG, "defaultDevId = " + defaultDevId);
                    // A caller-supplied default wins; otherwise the stored "lego_devid" value is
                    // reused so the ID stays the same across launches.
                    if (StringUtils.isEmpty(defaultDevId)) {
                        defaultDevId = KeyValueCacheUtils.getStringWithValue(context, "lego_devid", null);
                        if (StringUtils.isEmpty(defaultDevId)) {
                            defaultDevId = UUIDUtils.generate(15);
                            if (StringUtils.isEmpty(defaultDevId)) {
                                // "0" is returned directly without being stored in mDeviceImei, so
                                // the next call runs the whole chain again.
                                defaultDevId = "0";
                                return defaultDevId;
                            }
                            Logger.d(TAG, "imei new = " + defaultDevId);
                            // 再存储
                            KeyValueCacheUtils.saveString(context, "lego_devid", defaultDevId);
                        }
                    }
                    mDeviceImei = defaultDevId;
                } else {
                    mDeviceImei = imei;
                }

            } else {
                mDeviceImei = imei;
            }

        } else {
            mDeviceImei = imei;
        }

        if (mDeviceImei != null) {
            // Lowercasing with Locale.US avoids locale-specific case rules, e.g. a MAC "AA:BB:..."
            // is kept and returned as "aa:bb:...".
            mDeviceImei = mDeviceImei.toLowerCase(Locale.US);
        }
        return mDeviceImei;
    }

    /**
     * Unlike getImei, this neither caches nor falls back: an exception, a null address or an empty
     * address all give "".
     */
    public static String getMacAddress(Context context) {
        String macAddress = null;
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            macAddress = wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            Logger.d(TAG, "getMacAddress error", e);
        }
        if (TextUtils.isEmpty(macAddress)) {
            return "";
        }
        return macAddress;
    }
}
