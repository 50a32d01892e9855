/*
 * Reads device and app facts: the app version name, screen size, a device identifier and the Wi-Fi
 * MAC address. The version, identifier and MAC are kept in object fields, so later calls reuse the
 * first usable value instead of asking the system again. getImei walks a fallback chain from
 * telephony ID to MAC to ANDROID_ID, then to a caller default, then to a value stored in
 * LegoKVCache, and finally to UUIDUtils.getUUID(15), whose result is saved back to the cache.
 * Failures from the system-service lookups are caught and fall through to the next option.
 */
package com.ralsavex.module.lego.logic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import com.ralsavex.module.lego.logic.core.LegoKVCache
import com.ralsavex.module.lego.logic.logger.Logger
import java.util.Locale

object DeviceUtils {

    private val TAG = Logger.makeLogTag(
        DeviceUtils::class.java
    )

    private var appVersionName: String? = null

    /**
     * Caches the version name; a null context, a failed lookup or a blank name leaves the cache
     * unusable, so the next call retries.
     */
    fun getAppVersionName(context: Context?): String? {
        if (appVersionName == null || appVersionName!!.isBlank()) {
            try {
                appVersionName = context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
            } catch (ignored: Throwable) {
            }
        }
        return appVersionName
    }

    /**
     * Prefers the real display size from WindowManager. If that yields a width of 0 or less, it
     * falls back to displayMetrics. Returns "width_height", e.g. "1080_2400".
     */
    fun getDisplay(context: Context): String {
        var width = 0
        var height = 0
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager != null && windowManager.defaultDisplay != null) {
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)
            width = point.x
            height = point.y
        }
        if (width <= 0) {
            val dm = context.resources.displayMetrics
            width = dm.widthPixels
            height = dm.heightPixels
        }
        val result = "${width}_$height"
        Log.d(TAG, result)
        return result
    }

    private var mDeviceImei: String? = null


    /**
     * 取得设备ID，imei->macaddress->androidid
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getImei(context: Context, kvCacheClient: LegoKVCache, defaultDevId: String?, usePrivacyInfo: Boolean): String {
        // Once any identifier is stored, it is returned without looking at usePrivacyInfo again,
        // so the first successful call decides every later result.
        if (!TextUtils.isEmpty(mDeviceImei)) {
            return mDeviceImei!!
        }
        var result: String? = null

        // With usePrivacyInfo false, all three hardware lookups are skipped and result stays null,
        // leading straight to the default, cached or generated ID.
        if (usePrivacyInfo) {
            // 获取imei
            try {
                result = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
            } catch (e: Throwable) {
                Log.d(TAG, "imei obtained exception", e)
            }
        }
        // An empty value, "0" or fifteen zeros counts as unusable and moves on to the MAC address.
        if ((StringUtils.isEmpty(result) || result == "0") || result == "000000000000000") {
            if (usePrivacyInfo) {
                // 获取mac地址
                try {
                    result =
                        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.macAddress
                    Log.d(TAG, "mac = $result")
                } catch (ignored: Throwable) {
                    result = null
                }
            }
            // A MAC of "02:00:00:00:00:00" is treated the same as a missing one.
            if ((StringUtils.isEmpty(result) || result == "0") || result == "02:00:00:00:00:00") {
                if (usePrivacyInfo) {
                    // 获取android id
                    try {
                        result = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID);
                        Log.d(TAG, "ANDROID_ID = $result")
                    } catch (ignored: Throwable) {
                        result = null
                    }
                }
                // Only emptiness is checked here, so an ANDROID_ID of "0" would be kept.
                if (StringUtils.isEmpty(result)) {
                    Log.d(TAG, "defaultDevId = $defaultDevId");
                    result = defaultDevId;

                    if (StringUtils.isEmpty(result)) {
                        // The value under "lego_devid" is read only when no caller default is
                        // given. A generated ID is saved there, so later calls that reach this
                        // step read the same value.
                        result = kvCacheClient.getStringWithValue(context, "lego_devid", null);
                        if (StringUtils.isEmpty(result)) {
                            result = UUIDUtils.getUUID(15)
                            if (StringUtils.isEmpty(result)) {
                                // If no ID can be produced, "0" is returned without being stored,
                                // so the next call tries the whole chain again.
                                return "0"
                            }
                            Log.d(TAG, "imei new = $result")
                            kvCacheClient.saveString(context, "lego_devid", result)
                        }
                    }
                }
            }
        }
        if (result != null) {
            // Lowercased with Locale.ROOT, so e.g. "AA:BB:…" is stored as "aa:bb:…" regardless of
            // the device locale.
            result = result.lowercase(Locale.ROOT)
        }
        mDeviceImei = result
        return mDeviceImei ?: "0"
    }

    private var macAddress: String? = null

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getMacAddress(context: Context): String {
        // Retries the Wi-Fi lookup while the cached value is null or blank, and returns "" when
        // nothing was obtained.
        if (macAddress == null || macAddress!!.isBlank()) {
            try {
                macAddress =
                    (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.macAddress;
            } catch (ignored: Throwable) {
                Log.d(TAG, "getMacAddress error", ignored)
            }
        }
        return macAddress ?: ""
    }
}
