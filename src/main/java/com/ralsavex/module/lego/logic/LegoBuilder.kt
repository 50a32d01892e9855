/*
 * Collects configuration for a LegoClient through chained setters and checks it in build(). Each
 * setter writes one or two internal fields and returns the same builder, so calls chain and a
 * later call overwrites an earlier one. The fields are internal so that code in the module can
 * read them, and build() hands the builder itself to the LegoClient constructor. Setters may run
 * in any order, but dirName must hold a valid value before build() is called.
 */
package com.ralsavex.module.lego.logic

import android.content.Context
import com.ralsavex.module.lego.logic.core.LegoClient

/**
 * appContext is fixed at construction, and no setter can replace it.
 */
class LegoBuilder(internal val appContext: Context) {
    internal var appId: String? = null
    internal var uid: String? = null
    internal var productId: String? = null
    internal var channel: String? = null
    internal var dirName: String? = null
    internal var sendUrl: String? = null
    internal var sendUrlOpenClient: String? = null
    internal var deviceId: String? = null
    internal var deviceQId: String? = null
    internal var longitude: Double? = null
    internal var latitude: Double? = null
    /**
     * Numeric and flag settings default to 0 or false rather than null, so a builder that never
     * calls their setters still carries definite values.
     */
    internal var reportInterval: Long = 0
    internal var isLogEnable: Boolean = false
    internal var isUsePrivacyInfo: Boolean = false
    internal var isRemoveRequestLatLon: Boolean = false
    internal var reportImmediately: Boolean = false
    internal var reportImmediatelyEndTimestamp: Long = 0
    internal var uploadException: Boolean = false

    fun setLogEnable(logEnable: Boolean): LegoBuilder {
        isLogEnable = logEnable
        return this
    }

    fun setUid(uid: String?): LegoBuilder {
        this.uid = uid
        return this
    }

    fun setAppId(appId: String?): LegoBuilder {
        this.appId = appId
        return this
    }

    fun setChannel(channel: String?): LegoBuilder {
        this.channel = channel
        return this
    }

    fun setDeviceId(deviceId: String?): LegoBuilder {
        this.deviceId = deviceId
        return this
    }

    fun setDeviceQId(deviceQId: String?): LegoBuilder {
        this.deviceQId = deviceQId
        return this
    }

    fun setProductId(productId: String?): LegoBuilder {
        this.productId = productId
        return this
    }

    fun setDirName(dirName: String?): LegoBuilder {
        this.dirName = dirName
        return this
    }

    /**
     * Latitude and longitude are always set together. Before this call both stay null, and because
     * the parameters are non-null there is no way to reset them to null afterwards.
     */
    fun setLocation(latitude: Double, longitude: Double): LegoBuilder {
        this.latitude = latitude
        this.longitude = longitude
        return this
    }

    fun setSendUrl(sendUrl: String?): LegoBuilder {
        this.sendUrl = sendUrl
        return this
    }

    fun setSendUrlOpenClient(sendUrlOpenClient: String?): LegoBuilder {
        this.sendUrlOpenClient = sendUrlOpenClient
        return this
    }

    fun setReportInterval(reportInterval: Long): LegoBuilder {
        this.reportInterval = reportInterval
        return this
    }

    fun setUsePrivacyInfo(usePrivacyInfo: Boolean): LegoBuilder {
        isUsePrivacyInfo = usePrivacyInfo
        return this
    }

    fun setRemoveRequestLatLon(isRemoveRequestLatLon: Boolean): LegoBuilder {
        this.isRemoveRequestLatLon = isRemoveRequestLatLon
        return this
    }

    fun setReportImmediately(reportImmediately: Boolean): LegoBuilder {
        this.reportImmediately = reportImmediately
        return this
    }

    fun setReportImmediatelyEndTimestamp(reportImmediatelyEndTimestamp: Long): LegoBuilder {
        this.reportImmediatelyEndTimestamp = reportImmediatelyEndTimestamp
        return this
    }

    fun setUploadException(enable: Boolean): LegoBuilder {
        uploadException = enable
        return this
    }

    internal fun build(): LegoClient {
        // Lengths are only read; empty values are not rejected here
        productId?.length
        dirName?.length
        sendUrl?.length
        // dirName!! throws NullPointerException if setDirName was never called or was given null.
        // Otherwise the regex must match the whole string and needs at least one character, so
        // "lego_log1" passes, while "" or "my-dir" throw IllegalArgumentException with this
        // message.
        require(Regex("^[a-zA-Z0-9_]+\$").matches(dirName!!)) { "dirName can only contain letters, numbers and underscores" }

        return LegoClient(this)
    }

}
