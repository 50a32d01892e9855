/*
 * Response shape that groups location, Wi-Fi and device details; every field is a nullable String
 * that defaults to null. @Keep keeps class and field names through shrinking, so name-based
 * serialization still finds them.
 */
package com.ralsavex.module.webview.common.model

import androidx.annotation.Keep

@Keep
class DeviceInfoRespVo {
    var location: LocationInfo? = null
    var wifiInfo: WifiInfo? = null
    var deviceInfo: DeviceInfo? = null


    @Keep
    class LocationInfo {
        var type: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var accuracy: String? = null
    }

    // ---- deviceInfo ----
    @Keep
    class DeviceInfo {
        var deviceType: String? = null
        var deviceName: String? = null
        var deviceVersion: String? = null
        var deviceBuildVersion: String? = null
        var mac: String? = null
        var imei: String? = null
        var androidId: String? = null
        /**
         * Held as a String rather than a Boolean, like every field here; a field that is never set
         * is sent as null.
         */
        var hasRoot: String? = null
        var handsetBrand: String? = null
        var handsetMarker: String? = null
        var handsetVersion: String? = null
        var networkType: String? = null
        var oaid: String? = null
        var os: String? = null
    }

    @Keep
    class WifiInfo {
        var ssid: String? = null
        var bssid: String? = null
        var level: String? = null
        /**
         * Also a String, not a Boolean; a WifiInfo with no values set has all four fields null.
         */
        var isCurrent: String? = null
    }
}
