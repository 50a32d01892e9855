/*
 * Builds the header map attached to requests. Device fields such as resolution, model, OS version
 * and brand are filled once, lazily. Each getHeaders call then writes the per-request values from
 * the given client into that same mutable map and returns it, so every caller gets one shared
 * instance. Keys added under a condition are never removed, so they keep their earlier values once
 * the condition turns false.
 */
package com.ralsavex.module.lego.logic.core

import android.os.Build
import com.ralsavex.module.lego.logic.utils.DeviceUtils
import com.ralsavex.module.lego.logic.utils.NetUtils
import com.ralsavex.module.lego.logic.utils.StringUtils

internal class NetworkHeaderProvider(private val legoClient: LegoClient) {
    /**
     * Filled on the first getHeaders call, using the constructor's legoClient, while the later
     * fields come from the client passed to getHeaders.
     */
    private val headers by lazy {
        val headerMap = mutableMapOf<String, String>()
        headerMap["lego_resolution"] = DeviceUtils.getDisplay(legoClient.appContext)
        headerMap["lego_ua"] = StringUtils.nvlWithEncode(Build.MODEL)
        headerMap["lego_os"] = "android"
        headerMap["lego_osv"] = StringUtils.nvlWithEncode(Build.VERSION.RELEASE)

        headerMap["lego_ak47"] = ""
        headerMap["lego_brand"] = Build.BRAND
        headerMap["f"] = "58" //客户端标识

        headerMap
    }

    /**
     * 每次访问头部数据
     */
    fun getHeaders(legoClient: LegoClient): Map<String, String> {
        // These entries are overwritten on every call, so the latest client settings win.
        headers["lego_appid"] = legoClient.appId
        headers["lego_productorid"] = legoClient.productId
        headers["lego_channelid"] = legoClient.channel
        headers["lego_version"] = DeviceUtils.getAppVersionName(legoClient.appContext) ?: ""
        // The same flag gates lego_lat and lego_lon below, which are written only when this header
        // is "0".
        headers["request_remove_latlon"] = if (legoClient.removeRequestLatLon) {
            "1"
        } else {
            "0"
        }
        if (legoClient.usePrivacyInfo) {
            headers["lego_mac"] = DeviceUtils.getMacAddress(legoClient.appContext)
        }
        // Always written, and usePrivacyInfo is passed through to DeviceUtils.getImei.
        headers["lego_devid"] = DeviceUtils.getImei(
            legoClient.appContext,
            legoClient.kvCache,
            legoClient.deviceId,
            legoClient.usePrivacyInfo
        )
        if (legoClient.deviceQId.isNotEmpty()) {
            headers["lego_devqid"] = legoClient.deviceQId
        }
        if (!legoClient.removeRequestLatLon) {
            headers["lego_lat"] = legoClient.latitude.toDouble().toString() // 纬度
            headers["lego_lon"] = legoClient.longitude.toDouble().toString() // 经度
        }
        headers["lego_apn"] = StringUtils.nvlWithEncode(NetUtils.getNetType(legoClient.appContext))
        // Taken fresh on each call, as epoch milliseconds.
        headers["lego_clienttime"] = System.currentTimeMillis().toString() // 客户端时间戳 ms
        return headers
    }
}
