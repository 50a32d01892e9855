/*
 * Holds device and location details as nullable strings that start empty, not null, so unset
 * fields read as empty text.
 */
package com.ralbenor.module_credit.entity

class DeviceInfoJson {
    @JvmField
    var systemOS: String? = ""

    @JvmField
    var systemOSVersion: String? = ""

    @JvmField
    var deviceModel: String? = ""

    @JvmField
    var deviceName: String? = ""

    @JvmField
    var brand: String? = ""

    @JvmField
    var imei: String? = ""

    @JvmField
    var idfa: String? = ""

    /**
     * Coordinates are stored as text, not numbers.
     */
    @JvmField
    var longitude: String? = ""

    @JvmField
    var latitude: String? = ""

    @JvmField
    var gpsAddress: String? = ""

    @JvmField
    var remoteIp: String? = ""
}
