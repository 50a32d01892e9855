/*
 * Sets up behaviour tracking at startup. It first starts ZPM and the foundation utilities, then
 * hands LegoManager two configs: one for ordinary reporting and one for realtime reporting. Both
 * configs read their values from LegoTrackParamHelper. The device token is read once and shared by
 * both configs and by ZpmTrackingTokenCoordinator. Common business params are then appended, and a
 * network listener keeps the IP address refreshed.
 */
package com.ralbenor.hdphone.app.tasks

import android.content.Context
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.trackhelper.IpAddressGetHelper
import com.ralbenor.platformsdk.trackhelper.LegoTrackParamHelper
import com.ralbenor.platformsdk.trackhelper.ZpmTrackingTokenCoordinator
import com.ralbenor.platformsdk.util.NetworkChangeUtil
import com.ralsavex.module.zljutils.init.ZLJUtilBoot
import com.ralsavex.zljlego.track.IZzLegoInitConfig
import com.ralsavex.zljlego.track.LegoManager
import com.ralsavex.zpm.ZPMManager

/**
 * Description: 乐高
 */
internal object LeGaoInit {

    /**
     * The given context goes to LegoManager and is used to read the app version, while ZPM and
     * ZLJUtilBoot take the application instance instead.
     */
    fun init(context: Context) {
        // 初始化埋点框架ZPM
        ZPMManager.init(BaseApplication.getInstance(), BaseApplication.isDebug())
        // 初始化foundation
        ZLJUtilBoot.init(BaseApplication.getInstance(), BaseApplication.isDebug())
        // Read a single time, so both Lego configs and the ZPM token carry the same device id,
        // even though the other getters ask the helper again on each call.
        val deviceToken = LegoTrackParamHelper.getDeviceToken()
        // Each getter delegates to LegoTrackParamHelper when it is called, so apart from the
        // device id the config reflects the helper's current values, such as a changed user id,
        // whenever the library asks.
        LegoManager.getInstance().init(context, object : IZzLegoInitConfig {
            override fun isDebug(): Boolean {
                return LegoTrackParamHelper.isDebugMode()
            }

            override fun getCokeUrl(): String {
                return LegoTrackParamHelper.getCokeUrl()
            }

            override fun isTestEnv(): Boolean {
                return LegoTrackParamHelper.isTestEnv()
            }

            override fun getAppVersion(): String {
                return LegoTrackParamHelper.getAppVersion(context)
            }

            override fun getTimeout(): Long {
                return LegoTrackParamHelper.getTimeout()
            }

            override fun getPlatformCode(): String {
                return LegoTrackParamHelper.getPlatformCode()
            }

            // Returns the same flag as isTestEnv, so the two answers can never differ.
            override fun isTestServer(): Boolean {
                return LegoTrackParamHelper.isTestEnv()
            }

            override fun getChannel(): String {
                return LegoTrackParamHelper.getChannelId()
            }

            override fun getDeviceId(): String {
                return deviceToken
            }

            override fun getLatitude(): Double {
                return LegoTrackParamHelper.getLatitude()
            }

            override fun getLongitude(): Double {
                return LegoTrackParamHelper.getLongitude()
            }

            // Ordinary events go to the log URL; the realtime config below differs from this one
            // only here.
            override fun getSendUrl(): String {
                return LegoTrackParamHelper.getLogUrl()
            }

            override fun getUid(): String {
                return LegoTrackParamHelper.getUserId()
            }

            override fun getAppId(): String {
                return LegoTrackParamHelper.getAppId(false)
            }

        })
        // Has the same values as the config above but is a separate object; only getSendUrl
        // differs.
        LegoManager.getInstance().initRealtime(context, object : IZzLegoInitConfig {
            override fun isDebug(): Boolean {
                return LegoTrackParamHelper.isDebugMode()
            }

            override fun getCokeUrl(): String {
                return LegoTrackParamHelper.getCokeUrl()
            }

            override fun isTestEnv(): Boolean {
                return LegoTrackParamHelper.isTestEnv()
            }

            override fun getAppVersion(): String {
                return LegoTrackParamHelper.getAppVersion(context)
            }

            override fun getTimeout(): Long {
                return LegoTrackParamHelper.getTimeout()
            }

            override fun getPlatformCode(): String {
                return LegoTrackParamHelper.getPlatformCode()
            }

            override fun isTestServer(): Boolean {
                return LegoTrackParamHelper.isTestEnv()
            }

            override fun getChannel(): String {
                return LegoTrackParamHelper.getChannelId()
            }

            override fun getDeviceId(): String {
                return deviceToken
            }

            override fun getLatitude(): Double {
                return LegoTrackParamHelper.getLatitude()
            }

            override fun getLongitude(): Double {
                return LegoTrackParamHelper.getLongitude()
            }

            // Realtime events go to the base URL rather than the log URL.
            override fun getSendUrl(): String {
                return LegoTrackParamHelper.getBaseUrl()
            }

            override fun getUid(): String {
                return LegoTrackParamHelper.getUserId()
            }

            override fun getAppId(): String {
                return LegoTrackParamHelper.getAppId(false)
            }

        })

        // 设置公共的业务参数
        LegoManager.getInstance().appendCommonParams2(LegoTrackParamHelper.getBusinessParams())
        // zpm
        ZpmTrackingTokenCoordinator.setToken(deviceToken)

        // Every network change reported by NetworkChangeUtil requests the IP address again, since
        // the address can change with the connection.
        NetworkChangeUtil.getInstance().registerListener {
            refreshIpAddress()
        }
    }

    /**
     * 获取IP地址
     */
    private fun refreshIpAddress() {
        // Nothing is returned or stored here; handling of the result lies with IpAddressGetHelper.
        IpAddressGetHelper.requestIpAddress()
    }
}
