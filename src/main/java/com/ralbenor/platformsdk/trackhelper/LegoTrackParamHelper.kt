/*
 * Builds the parameter maps and endpoint settings used for Lego tracking reports. getPublicParams,
 * getBaseParams and getBusinessParams each assemble a fresh map from app config, user info, MMKV
 * entries and device utilities, calling the small getters in this object. URLs, timeout and app id
 * switch on BaseApplication.isDebug(). State is shared through three fields: adSource is set from
 * outside and read only by getBaseParams, networkType is cached after its first non-empty read,
 * and deviceId is overwritten on every getDeviceToken call. A caller that wants ad_source in the
 * base params must set adSource before calling getBaseParams.
 */
package com.ralbenor.platformsdk.trackhelper

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.util.AppChannelTools
import com.ralbenor.platformsdk.util.AppConfigUtils
import com.ralbenor.platformsdk.util.ConfigInfoHelper
import com.ralbenor.platformsdk.util.DeviceUuidFactory
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.dortefen.lego.utils.NetUtils
import com.ralsavex.module.deviceutil.impl.UtilExport
import java.util.HashMap

/**
 * Lego 埋点参数辅助类
 */
object LegoTrackParamHelper {
    
    /** Advertising Source */
    @JvmField
    var adSource: String = ""
    
    /** Device Token (cached) */
    private var deviceId: String = ""
    
    /** Network Type (cached) */
    private var networkType: String = ""
    
    /**
     * 获取 appid
     */
    @JvmStatic
    fun getAppId(uppercase: Boolean): String {
        // Debug builds report under the test app id. With uppercase true the release id is
        // returned as "EXAMPLE_APP".
        val appId = if (BaseApplication.isDebug()) {
            "example_app_test"
        } else {
            "example_app"
        }
        return if (uppercase) {
            appId.uppercase()
        } else {
            appId
        }
    }
    
    /**
     * 获取 UA
     */
    @JvmStatic
    fun getUserAgent(): String {
        var userAgent = ""
        try {
            // WebSettings.getDefaultUserAgent can throw. If it does, userAgent stays empty and the
            // fallback below is used.
            userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getInstance())
            try {
                // Every space is stripped from the WebView user agent, not only leading or
                // trailing ones.
                userAgent = userAgent.replace(" ", "")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        
        if (TextUtils.isEmpty(userAgent)) {
            // The fallback is built from the OS release, device model and build ID. It runs when
            // the WebView lookup failed or returned an empty string.
            userAgent = "Linux;U;" + "Android" + Build.VERSION.RELEASE + ";" + Build.MODEL + 
                       "Build/" + Build.ID
        }
        return userAgent
    }
    
    /**
     * 获取渠道ID
     */
    @JvmStatic
    fun getChannelId(): String {
        return AppChannelTools.getAppChannelId()
    }
    
    /**
     * 获取UserId用户ID
     */
    @JvmStatic
    fun getUserId(): String {
        return UserInfoHelper.getZzUserId()
    }
    
    /**
     * 获取当前版本名，例如3.2.1
     */
    @JvmStatic
    fun getAppVersion(context: Context): String {
        return AppConfigUtils.getVersionName(context)
    }
    
    /**
     * 获取设备Id
     */
    @JvmStatic
    fun getDeviceToken(): String {
        // The value is read again from UtilExport on each call, so the deviceId field only holds
        // the most recent result and is never served from cache.
        deviceId = UtilExport.DEVICE_TOKEN.deviceId
        Logger2.log("LegoTrackParamHelper", "zt deviceId : $deviceId")
        return deviceId
    }
    
    /**
     * 获取Oaid
     */
    @JvmStatic
    fun getOaid(): String {
        val value = MMKVUtil.getString("key_oaid_save")
        Logger2.log("LegoTrackParamHelper", "zt oaid: $value")
        // MMKV may return null for a missing key; that case becomes an empty string here.
        return value ?: ""
    }
    
    /**
     * 获取设备 UUID
     */
    @JvmStatic
    fun getDeviceUuid(): String {
        return DeviceUuidFactory.getInstance().getDeviceUuid()
    }
    
    /**
     * 获取纬度
     */
    @JvmStatic
    fun getLatitude(): Double {
        // The stored latitude string is parsed, and a missing or unparsable value gives 0.0.
        return StringUtils.toDoubleOrDefault(ConfigInfoHelper.getLat(), 0.0)
    }
    
    /**
     * 获取经度
     */
    @JvmStatic
    fun getLongitude(): Double {
        return StringUtils.toDoubleOrDefault(ConfigInfoHelper.getCityName(),0.0)
    }
    
    /**
     * 获取公共参数
     */
    @JvmStatic
    fun getPublicParams(): Map<String, String> {
        // A new map is built on each call, so callers may modify the result without affecting
        // later calls.
        val params = HashMap<String, String>()
        
        // 应用 ID
        params["appid"] = getAppId(true)
        // 设备 Token
        params["devid"] = getDeviceToken()
        // 渠道 ID
        params["channelid"] = getChannelId()
        // 应用版本
        val application = BaseApplication.getInstance()
        params["version"] = getAppVersion(application)
        // 操作系统
        params["os"] = "android"
        // 操作系统版本
        params["osv"] = Build.VERSION.RELEASE
        // 网络类型（首次获取后缓存）
        if (networkType.isEmpty()) {
            // The network type is fetched once and reused. If getApn returns an empty string, the
            // check above stays true and the lookup is retried on the next call.
            networkType = NetUtils.getApn(BaseApplication.getInstance())
        }
        params["apn"] = networkType

        Logger2.log("LegoTrackParamHelper", "getPublicParams : $params")
        return params
    }
    
    /**
     * 获取基础参数（空值不写入）
     */
    @JvmStatic
    fun getBaseParams(): Map<String, String> {
        // The MMKV reads below are passed in as-is and may be null. getOaid defaults null to an
        // empty string, but these calls do not.
        val params = ParamsMap()
        params.putParamsWithNotNull("t", "78")
        params.putParamsWithNotNull("uid", getUserId())
        params.putParamsWithNotNull("token", getDeviceToken())
        params.putParamsWithNotNull("zlj_device_id", getDeviceUuid())
        params.putParamsWithNotNull("ad_source", adSource)
        params.putParamsWithNotNull("oaid", getOaid())
        params.putParamsWithNotNull("ipv4", MMKVUtil.getString("sp_ipv4"))
        params.putParamsWithNotNull("ipv6", MMKVUtil.getString("sp_ipv6"))
        params.putParamsWithNotNull("provinceName", MMKVUtil.getString("sp_province_name"))
        params.putParamsWithNotNull("cityName", MMKVUtil.getString("sp_city_name"))
        params.putParamsWithNotNull("channelName", AppChannelTools.getAppChannelName())
        return params
    }
    
    /**
     * 获取业务参数
     */
    @JvmStatic
    fun getBusinessParams(): Map<String, String> {
        // This is a plain HashMap, so empty values such as a blank oaid are kept. getBaseParams
        // drops them instead.
        val params = HashMap<String, String>()
        
        // 设备 UUID
        params["zlj_device_id"] = getDeviceUuid()
        // User-Agent
        params["ua"] = getUserAgent()
        // OAID
        params["oaid"] = getOaid()
        // 渠道名称
        params["channelName"] = AppChannelTools.getAppChannelName()

        Logger2.log("LegoTrackParamHelper", "getBusinessParams : $params")
        return params
    }
    
    /**
     * 判断是否为调试模式（始终为 false）
     */
    @JvmStatic
    fun isDebugMode(): Boolean {
        return false
    }


    /** Get Base URL */
    fun getBaseUrl(): String {
        // The host is chosen per call from the debug flag, so the result follows the current
        // BaseApplication state.
        return if (BaseApplication.isDebug()) {
            "http://logmonitor.test.example"
        } else {
            "https://collector.example"
        }
    }


    /**
     * 获取 Coke URL
     */
    @JvmStatic
    fun getCokeUrl(): String {
        return if (BaseApplication.isDebug()) {
            "http://logmonitor.test.example/v1/coke"
        } else {
            "https://collector.example/v1/coke"
        }
    }
    
    /**
     * 获取日志 URL
     */
    @JvmStatic
    fun getLogUrl(): String {
        return if (BaseApplication.isDebug()) {
            "http://logmonitor.test.example/v1/coke"
        } else {
            "https://collector.example/v1/coke"
        }
    }
    
    /**
     * 获取超时时间（毫秒）
     */
    @JvmStatic
    fun getTimeout(): Long {
        // The timeout is 5000 ms in debug builds and 10000 ms in release builds.
        return if (BaseApplication.isDebug()) {
            5000L
        } else {
            10000L
        }
    }
    
    /**
     * 是否为测试环境
     */
    @JvmStatic
    fun isTestEnv(): Boolean {
        return BaseApplication.isDebug()
    }

    /**
     * A fixed platform code is returned regardless of build type.
     */
    @JvmStatic
    fun getPlatformCode(): String {
        return "16"
    }

}
