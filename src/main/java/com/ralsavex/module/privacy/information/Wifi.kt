/*
 * Returns the current WifiInfo from the application context's WIFI_SERVICE. It returns null when
 * the policy is not granted, the context is null, the service is not a WifiManager, or the lookup
 * throws. The SSID of any returned value is traced.
 */
package com.ralsavex.module.privacy.information

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * Wifi 相关信息
 *
 */
object Wifi {

    fun getConnectionInfo(context: Context?): WifiInfo? {
        // 已授权隐私政策才能采集设备信息
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        if (context == null) return null
        return try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
            if (wifiManager is WifiManager) {
                wifiManager.connectionInfo?.also {
                    ZZPrivacyInformation.trace("", it.ssid)
                }
            } else {
                null
            }
        } catch (t: Throwable) {
            null
        }
    }

}
