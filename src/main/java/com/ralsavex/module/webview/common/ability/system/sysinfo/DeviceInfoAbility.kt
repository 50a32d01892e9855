/*
 * Supplies device and network details to JS in web and React Native containers. getDeviceInfo
 * gathers off the main thread through the companion's getDeviceInfoRespVo. That method builds a
 * DeviceInfoRespVo from privacy-layer lookups, Build fields, the readable network type and the
 * container's location delegate. getDeviceInfo then switches to the main dispatcher to complete
 * the request. getExternalNetworkIPAddress looks nothing up and only reports the addresses
 * IPv6Boot already holds.
 */
package com.ralsavex.module.webview.common.ability.system.sysinfo

import android.content.Context
import android.os.Build

import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.information.ZZPrivacyInformation
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.init.IPv6Boot
import com.ralsavex.module.webview.common.model.DeviceInfoRespVo
import com.ralsavex.module.webview.common.util.DeviceUtil
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AbilityGroupForRN
@AbilityGroupForWeb
class DeviceInfoAbility : AbilityForJs() {
    /**
     * 获取设备信息与地址信息
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun getDeviceInfo(req: JsReq<InvokeParam>) {
        // Only the lookup runs on the IO dispatcher, and the completion is sent from Main, so the
        // calling thread is not held while values are gathered.
        launch(Dispatchers.IO) {
            val vo = try {
                getDeviceInfoRespVo(req.jsContainer.getContext())
            } catch (t: Throwable) {
                null
            }

            withContext(Dispatchers.Main) {
                if (vo == null) {
                    // "-2" with no message marks a failed lookup, apart from the "0" success path
                    // below.
                    req.complete("-2")
                    return@withContext
                }

                req.complete("0", "success", "result", vo)
            }
        }
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun getExternalNetworkIPAddress(req: JsReq<InvokeParam>) {
        // The values are read directly from IPv6Boot at call time, and nothing is fetched or
        // checked here.
        req.complete(0, "success",
            "ipv4", IPv6Boot.ipv4, "ipv6", IPv6Boot.ipv6)
    }

    companion object {
        @JvmStatic
        fun getDeviceInfoRespVo(context: Context): DeviceInfoRespVo {
            val deviceInfo = DeviceInfoRespVo.DeviceInfo()
            // imei is always empty and mac is always the same fixed constant, so neither comes
            // from the device.
            deviceInfo.imei = ""
            deviceInfo.mac = "02:00:00:00:00:00"

            deviceInfo.androidId = ZZPrivacy.information().device().getAndroidId(context)
            deviceInfo.oaid = ZZPrivacy.information().oaid().getDeviceOaidRaw(context)
            deviceInfo.deviceType = "android"
            deviceInfo.deviceVersion = "" + ZZPrivacy.information().buildInfo().osv() // 设备系统版本
            deviceInfo.deviceBuildVersion = Build.ID

            deviceInfo.handsetMarker = ZZPrivacy.information().buildInfo().manufacturer() // 制造商
            deviceInfo.handsetBrand = ZZPrivacyInformation.buildInfo().brand() // 品牌
            deviceInfo.handsetVersion = ZZPrivacyInformation.buildInfo().model() // 机型
            deviceInfo.networkType = DeviceUtil.getNetworkReadable()

            // Root status is passed as the string "T" or "F" rather than a boolean.
            deviceInfo.hasRoot = if (ZZPrivacy.information().root().isRoot()) "T" else "F"
            deviceInfo.os = "android"
            val locationInfo = DeviceInfoRespVo.LocationInfo()
            val latLng = WebContainer.delegate().locationDelegate.latLng
            // Coordinates are filled only for a two-element array, read as latitude then longitude
            // and labelled gcj02. For example, [31.2, 121.5] gives latitude "31.2" and longitude
            // "121.5". Otherwise none of these fields is set here.
            if (latLng != null && latLng.size == 2) {
                locationInfo.type = "gcj02"
                locationInfo.latitude = latLng[0].toString()
                locationInfo.longitude = latLng[1].toString()
            }
            val result = DeviceInfoRespVo()
            result.deviceInfo = deviceInfo
            result.location = locationInfo
            return result
        }
    }
}
