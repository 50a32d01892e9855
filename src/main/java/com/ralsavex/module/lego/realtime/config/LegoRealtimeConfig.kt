/*
 * Holds the settings for the realtime reporting channel: app and device identifiers, location, log
 * switches, endpoint URLs and optional callback hooks. Values are normally filled through the
 * nested Builder. Each setter stores one value and returns the builder for chaining. build copies
 * every value into a new config and uses WHITELIST_URL_DEFAULT when no white-list URL was given.
 * The properties stay mutable after build, so later assignments change the built object directly.
 */
package com.ralsavex.module.lego.realtime.config

import android.content.Context

import com.ralsavex.module.lego.realtime.log.LogDelegate

class LegoRealtimeConfig() {

    var appid: String? = null
    var produceid: String? = null
    var channel: String? = null
    var softVersion: String? = null
    /**
     * The getter reports "0" whenever no uid is stored. This includes a null uid copied in by
     * build, or null assigned later.
     */
    var uid: String? = null
        get() = field ?: "0"

    var deviceId: String? = null

    // 是否携带隐私信息
    var usePrivacyInfo: Boolean = false

    var deviceQId: String? = null

    // 地理位置 纬度
    var latitude: Double = 0.0
    // 地理位置 经度
    var longitude: Double = 0.0

    // 日志是否可以打印
    var logEnable: Boolean = false

    // 发送数据的URL
    var sendUrl: String? = null

    // 拉取数据白名单的URL
    var whiteListUrl: String? = null

    var debug: Boolean = false

    // 是否打开实时通道
    var openRealtime: Boolean = false

    var verifyReporter: VerifyReporter? = null

    var logDelegate: LogDelegate? = null

    var verifyReport: Boolean = false

    var monitor: Monitor? = null

    /**
     * This is an optional hook that stays null unless setMonitorLogger supplies it. It receives a
     * page type, an action type and a map of strings.
     */
    interface Monitor{
        fun trace(pageType: String, actionType: String, dataMap: Map<String, String>)
    }

    /**
     * Receives a Context, a page type and an action type (either of which may be null), a category
     * and a data map. The builder sets it through setVerifyReporter, separately from the
     * verifyReport flag.
     */
    interface VerifyReporter {
        fun report(context: Context, pageType: String?, actionType: String?, cate: String, dataMap: Map<String, String>)
    }

    /**
     * The builder starts with all strings null, booleans false and location 0.0, 0.0. Any setter
     * that is not called leaves that default in the built config. Setters may be called in any
     * order and repeated, and the last call wins.
     */
    class Builder {
        private var appid: String? = null
        private var produceid: String? = null
        private var channel: String? = null
        private var softVersion: String? = null
        private var uid: String? = null
        private var deviceId: String? = null

        // 是否携带隐私信息
        private var usePrivacyInfo: Boolean = false

        private var deviceQId: String? = null

        // 地理位置 纬度
        private var latitude: Double = 0.0
        // 地理位置 经度
        private var longitude: Double = 0.0

        // 日志是否可以打印
        private var logEnable = false

        // 发送数据的URL
        private var sendUrl: String? = null

        // 拉取数据白名单的URL
        private var whiteListUrl: String? = null

        private var debug: Boolean = false

        private var openRealtime = false

        private var verifyReporter: VerifyReporter? = null

        private var logDelegate: LogDelegate? = null

        private var verifyReport = false

        private var monitor: Monitor? = null

        fun setAppId(appid: String): Builder {
            this.appid = appid
            return this
        }

        fun setProduceId(produceid: String): Builder {
            this.produceid = produceid
            return this
        }

        fun setChannel(channel: String): Builder {
            this.channel = channel
            return this
        }

        fun setSoftVersion(softVersion: String) : Builder {
            this.softVersion = softVersion
            return this
        }

        fun setUsePrivacyInfo(usePrivacyInfo: Boolean) : Builder {
            this.usePrivacyInfo = usePrivacyInfo
            return this
        }

        fun setUid(uid: String) : Builder {
            this.uid = uid
            return this
        }

        fun setDeviceId(deviceId: String) : Builder {
            this.deviceId = deviceId
            return this
        }

        fun setDeviceQId(deviceQId: String) : Builder {
            this.deviceQId = deviceQId
            return this
        }

        /*
         * 设置地理位置
         * @param latitude 纬度
         * @param longitude 经度
         */
        fun setLocation(latitude: Double, longitude: Double) : Builder {
            this.latitude = latitude
            this.longitude = longitude
            return this
        }

        fun setLogEnable(logEnable: Boolean) : Builder {
            this.logEnable = logEnable
            return this
        }

        fun setSendUrl(sendUrl: String) : Builder {
            this.sendUrl = sendUrl
            return this
        }

        fun setWhiteListUrl(whiteListUrl: String) : Builder {
            this.whiteListUrl = whiteListUrl
            return this
        }

        fun setDebug(debug: Boolean) : Builder {
            this.debug = debug
            return this
        }

        fun setOpenRealtime(openRealtime: Boolean) : Builder {
            this.openRealtime = openRealtime
            return this
        }

        fun setVerifyReporter(verifyReporter: VerifyReporter) : Builder {
            this.verifyReporter = verifyReporter
            return this
        }

        fun setLogDelegate(logDelegate: LogDelegate) : Builder {
            this.logDelegate = logDelegate
            return this
        }

        fun setVerifyReport(verifyReport: Boolean) : Builder {
            this.verifyReport = verifyReport
            return this
        }

        fun setMonitorLogger(monitor: Monitor) : Builder {
            this.monitor = monitor
            return this
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs. The hook objects are passed by reference.
         */
        fun build() : LegoRealtimeConfig {
            val config = LegoRealtimeConfig()
            config.appid = appid
            config.produceid = produceid
            config.channel = channel
            config.softVersion = softVersion
            config.uid = uid
            config.deviceId = deviceId
            config.usePrivacyInfo = usePrivacyInfo
            config.deviceQId = deviceQId
            config.latitude = latitude
            config.longitude = longitude
            config.logEnable = logEnable
            config.sendUrl = sendUrl
            // An empty string also counts as unset, so setWhiteListUrl("") still yields
            // WHITELIST_URL_DEFAULT. sendUrl has no such fallback and stays null if it was never
            // set.
            config.whiteListUrl = if (whiteListUrl.isNullOrEmpty()) WHITELIST_URL_DEFAULT else whiteListUrl
            config.debug = debug
            config.openRealtime = openRealtime
            config.verifyReporter = verifyReporter
            config.verifyReport = verifyReport
            config.logDelegate = logDelegate
            config.monitor = monitor
            return config
        }
    }

    companion object {
        /**
         * This is the fallback white-list URL used by build. As a const val, it is inlined into
         * any code that references it.
         */
        const val WHITELIST_URL_DEFAULT = "https://feconf.example/feconf/app?keys=zzapp_common_config"
    }
}
