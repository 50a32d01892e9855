package com.ralbenor.platformsdk.util

import android.util.Pair
import com.ralbenor.platformsdk.bean.AppConfigInfoBean
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory

/**
 * One place to read the app's configuration: the server's app config, the user's dynamic data and
 * the location, all kept by the config service registered under [BaseConfigModuleServices.TAG]
 * (each value is empty while no service is registered), and the user's privacy consent, which is
 * kept here because the start tasks ask for it before any service exists.
 *
 * Java reaches it as `ConfigInfoHelper.instance` or `ConfigInfoHelper.INSTANCE`, Kotlin as
 * `ConfigInfoHelper.instance` or through the companion directly.
 */
open class ConfigInfoHelper protected constructor() {

    private fun service(): BaseConfigModuleServices? =
        ModuleServicesFactory.getInstance().getService<BaseConfigModuleServices>(BaseConfigModuleServices.TAG)

    /** Whether the user has agreed to the privacy terms; until then only the browse mode runs. */
    val isChatEnabled: Boolean
        get() = MMKVUtil.getBoolean(KEY_PRIVACY_AGREED, false)

    fun onPrivacyAccepted() {
        MMKVUtil.putBoolean(KEY_PRIVACY_AGREED, true)
    }

    fun isPrivacyAccepted(): Boolean = isChatEnabled

    /**
     * Called by the splash once the user has agreed to the privacy terms and the device id is set
     * up. Each value is read from the config service when asked (the service reads the kept
     * config when it is created), so nothing is loaded ahead here.
     */
    fun initConfig() {
    }

    fun getDynamicUserId(): String? = service()?.dynamicUserId

    fun isForceUpdate(): Boolean = service()?.isForceUpdate ?: false

    fun getUpdateInterval(): Long = service()?.updateInterval ?: 0L

    fun getAppVersion(): String? = service()?.appVersion

    fun getMenuLabels(position: Int): Pair<String, String>? = service()?.getMenuLabels(position)

    fun getMenuTitle(position: Int): String? = service()?.getMenuTitle(position)

    fun getMenuName(position: Int): String? = service()?.getMenuName(position)

    fun getMenuUrl(position: Int): String? = service()?.getMenuUrl(position)

    fun getMenuIcon(position: Int): String? = service()?.getMenuIcon(position)

    fun getMessageMenu(): AppConfigInfoBean.MessageMenu? = service()?.messageMenu

    /** The newcomer price icon's switch ("1" shows it): the init config carries none, so it stays hidden. */
    fun getNewUserIconSwitch(): String? = null

    fun getCityCode(): String? = service()?.cityCode

    /** The district code, kept by the service as its second city code. */
    fun getAreaCode(): String? = service()?.cityCode2

    fun getCityName(): String? = service()?.cityName

    fun getLat(): String? = service()?.lat

    fun getLng(): String? = service()?.lng

    fun getGroupId(): String? = service()?.groupId

    fun getAppKey(): String? = service()?.appKey

    /** The compare page's link as the search result's contrast count answer gives it. */
    var contrastJumpUrl: String? = null

    fun getToken(): String? = service()?.token

    fun getMobileToken(): String? = service()?.mobileToken

    fun getServerTime(): Long = service()?.serverTime ?: 0L

    fun getSplashUrl(): String? = service()?.splashUrl

    val shareUrl: String?
        get() = service()?.shareUrl

    fun getHomeTabUrl(): String? = service()?.homeTabUrl

    fun getPrivacyUrl(): String? = service()?.privacyUrl

    fun getHelpUrl(): String? = service()?.helpUrl

    fun getGuideUrl(): String? = service()?.guideUrl

    fun isGuideShown(): Boolean = service()?.isGuideShown ?: false

    fun isGuideShown2(): Boolean = service()?.isGuideShown2 ?: false

    fun isGuideEnabled(): Boolean = service()?.isGuideEnabled ?: false

    fun markGuideShown(key: String?) {
        service()?.markGuideShown(key)
    }

    fun isPageEnabled(pageName: String?): Boolean = service()?.isPageEnabled(pageName) ?: false

    fun getH5Domains(): List<String> = service()?.h5Domains ?: emptyList()

    fun getH5Whitelist(): List<String> = service()?.h5Whitelist ?: emptyList()

    fun getH5Blacklist(): List<String> = service()?.h5Blacklist ?: emptyList()

    fun getH5Preloads(): List<String> = service()?.h5Preloads ?: emptyList()

    /** Whether the url names a dynamic value that [analyzeUrl] can give. */
    fun isValidUrl(url: String): Boolean = service()?.hasDynamicParam(url) ?: false

    fun analyzeUrl(url: String): String? = service()?.getDynamicParam(url)

    fun getConfigValue(key: String): String? = service()?.getConfigValue(key)

    fun getProtocolInfo(): AppConfigInfoBean.ProtocolInfo? = service()?.protocolInfo

    fun getProtocolInfo2(): AppConfigInfoBean.ProtocolInfo? = service()?.protocolInfo2

    fun getEvaluationSetting(): AppConfigInfoBean.EvaluationSetting? = service()?.evaluationSetting

    fun getSpCouponSetting(): AppConfigInfoBean.AppSetting.SpCouponSetting? = service()?.spCouponSetting2

    fun getCompositeScreenLists(): List<AppConfigInfoBean.CompositeScreenList>? = service()?.compositeScreenLists

    companion object : ConfigInfoHelper() {
        private const val KEY_PRIVACY_AGREED = "key_config_privacy_agreed"

        @JvmField
        val instance: ConfigInfoHelper = this

        @JvmField
        val INSTANCE: ConfigInfoHelper = this
    }
}
