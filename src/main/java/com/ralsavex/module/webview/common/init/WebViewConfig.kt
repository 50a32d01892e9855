/*
 * Collects web container settings through a Builder and turns them into a WebViewConfig, which
 * passes everything except versionCode to the WebContainerConfig superclass and keeps versionCode
 * as its own property. build requires application, versionName, debug, t, identifier, baseUrl and
 * the delegate set, and throws on the first one left unset. Before constructing the config, build
 * prepends and appends common entries to the user-agent extras. Optional settings fall back to
 * builder defaults that match the constructor defaults.
 */
package com.ralsavex.module.webview.common.init

import android.app.Application
import com.ralsavex.module.webview.common.buz.delegate.WebViewDelegateSet
import com.ralsavex.module.webview.common.util.StatusBarUtils
import com.ralsavex.module.webview.container.WebContainerConfig
import com.ralsavex.module.webview.container.buz.bridge.sort.IAbilityForWebSortRule
import com.ralsavex.module.webview.container.buz.cookie.CookieChangeConfig
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig

/**
 * 初始化 [WebViewConfig] 和 [WebContainerConfig]
 *
 */
open class WebViewConfig(
    application: Application,
    val versionCode: Int,
    versionName: String,
    debug: Boolean,
    t: String,
    identifier: String,
    baseUrl: String,
    override val delegateSet: WebViewDelegateSet,
    userAgentExtra: List<String>? = null,
    allowOpenUnsafeUrl: Boolean = false,
    loadsImagesAutomatically: Boolean = true,
    offlineResourceAppId: String? = null,
    enableBuildInOfflinePackage: Boolean = true,
    abilityForWebSortRule: IAbilityForWebSortRule? = null,
    whiteListConfig: WhiteListConfig? = null,
    cacheMode: Int? = null,
    webViewLifecycleV2: Boolean = false,

    cookieChangeConfig: CookieChangeConfig? = null,

    /**
     * 是否由h5方调用接口。如果是，则容器不在启动时检测H5加载是否成功。
     */
    h5LoadSucceedCheck: Boolean = false,

    /**
     * 是否总是隐藏标题。
     * `true`表示容器不显示顶部标题，由H5渲染标题。
     * `false`表示容器显示标题，H5只渲染标题之外的内容。
     */
    alwaysHideTitleBar: Boolean = false
) : WebContainerConfig(
    application,
    versionName,
    debug,
    t,
    identifier,
    baseUrl,
    userAgentExtra,
    allowOpenUnsafeUrl,
    loadsImagesAutomatically,
    offlineResourceAppId,
    enableBuildInOfflinePackage,
    delegateSet,
    abilityForWebSortRule,
    whiteListConfig,
    cacheMode,
    webViewLifecycleV2,
    cookieChangeConfig,
    h5LoadSucceedCheck,
    alwaysHideTitleBar
) {

    /**
     * Setters may be called in any order and repeated, with the last value kept; nothing is
     * validated until build.
     */
    class Builder {
        private var application: Application? = null
        /**
         * Defaults to 0 and, unlike the nullable fields, is not checked by build.
         */
        private var versionCode: Int = 0
        private var versionName: String? = null
        /**
         * Nullable rather than defaulting to false so build can insist that debug was set
         * explicitly.
         */
        private var debug: Boolean? = null
        private var t: String? = null
        private var identifier: String? = null
        private var baseUrl: String? = null
        private var webViewDelegateSet: WebViewDelegateSet? = null
        /**
         * Null means the caller adds no extras; build still produces the common entries.
         */
        private var userAgentExtra: List<String>? = null
        private var allowOpenUnsafeUrl = false
        private var loadsImagesAutomatically = true
        private var offlineResourceAppId: String? = null
        private var enableBuildInOfflinePackage = true
        private var abilityForWebSortRule: IAbilityForWebSortRule? = null
        private var whiteListConfig: WhiteListConfig? = null
        private var cacheMode: Int? = null
        private var webViewLifecycleV2 = false
        private var cookieChangeConfig: CookieChangeConfig? = null
        private var h5LoadSucceedCheck: Boolean = false
        private var alwaysHideTitleBar: Boolean = false


        /**
         * Each setter stores one value and returns this builder through apply so calls can be
         * chained.
         */
        fun application(application: Application) = apply {
            this.application = application
        }

        fun versionCode(versionCode: Int) = apply {
            this.versionCode = versionCode
        }

        fun versionName(versionName: String) = apply {
            this.versionName = versionName
        }

        /**
         * [WebContainerConfig.debug]
         */
        fun debug(debug: Boolean) = apply {
            this.debug = debug
        }

        fun t(t: String) = apply {
            this.t = t
        }

        /**
         * [WebContainerConfig.identifier]
         */
        fun identifier(identifier: String) = apply {
            this.identifier = identifier
        }

        /**
         * [WebContainerConfig.baseUrl]
         */
        fun baseUrl(baseUrl: String) = apply {
            this.baseUrl = baseUrl
        }

        /**
         * 委托
         */
        fun webViewDelegateSet(webViewDelegateSet: WebViewDelegateSet) = apply {
            this.webViewDelegateSet = webViewDelegateSet
        }

        /**
         * [WebContainerConfig.userAgentExtra] 自定义UA
         */
        fun userAgentExtra(userAgentExtra: List<String>?) = apply {
            // Passing null clears earlier extras; build copies the list rather than modifying it.
            this.userAgentExtra = userAgentExtra
        }

        /**
         * [WebContainerConfig.allowOpenUnsafeUrl] 允许打开不安全的URL
         */
        fun allowOpenUnsafeUrl(allowOpenUnsafeUrl: Boolean) = apply {
            this.allowOpenUnsafeUrl = allowOpenUnsafeUrl
        }

        /**
         * [WebContainerConfig.loadsImagesAutomatically] 总是加载图片
         */
        fun loadsImagesAutomatically(loadsImagesAutomatically: Boolean) = apply {
            this.loadsImagesAutomatically = loadsImagesAutomatically
        }

        /**
         * [WebContainerConfig.offlineResourceAppId]
         */
        fun offlineResourceAppId(offlineResourceAppId: String?) = apply {
            this.offlineResourceAppId = offlineResourceAppId
        }

        /**
         * [WebContainerConfig.enableBuildInOfflinePackage]
         * 是否启用离线包资源。
         */
        fun enableBuildInOfflinePackage(enableBuildInOfflinePackage: Boolean) = apply {
            this.enableBuildInOfflinePackage = enableBuildInOfflinePackage
        }

        /**
         * [WebContainerConfig.abilityForWebSortRule] 排序规则
         */
        fun abilityForWebSortRule(abilityForWebSortRule: IAbilityForWebSortRule?) = apply {
            this.abilityForWebSortRule = abilityForWebSortRule
        }

        /**
         * [WebContainerConfig.whiteListConfig] 白名单配置
         */
        fun whiteListConfig(whiteListConfig: WhiteListConfig) = apply {
            // Unlike most nullable options, this setter accepts only non-null, so a whitelist once
            // set cannot be cleared through the builder.
            this.whiteListConfig = whiteListConfig
        }

        /**
         * [WebContainerConfig.cacheMode]
         */
        fun cacheMode(cacheMode: Int?) = apply {
            this.cacheMode = cacheMode
        }

        /**
         * [WebContainerConfig.webViewLifecycleV2] 是否使用新的生命周期
         */
        fun webViewLifecycleV2(webViewLifecycleV2: Boolean) = apply {
            this.webViewLifecycleV2 = webViewLifecycleV2
        }

        /**
         * [WebContainerConfig.cookieChangeConfig]
         */
        fun cookieChangeConfig(cookieChangeConfig: CookieChangeConfig?) = apply {
            this.cookieChangeConfig = cookieChangeConfig
        }

        /**
         * [WebContainerConfig.h5LoadSucceedCheck]
         */
        fun h5LoadSucceedCheck(h5LoadSucceedCheck: Boolean) = apply {
            this.h5LoadSucceedCheck = h5LoadSucceedCheck
        }

        fun alwaysHideTitleBar(alwaysHideTitleBar: Boolean) = apply {
            this.alwaysHideTitleBar = alwaysHideTitleBar
        }

        /**
         * Required fields are dereferenced with !! in argument order, so the first unset one
         * throws NullPointerException; userAgentExtra is evaluated after application, versionName,
         * t and identifier have passed their checks, so addCommonUserAgent sees them non-null.
         * Calling build again yields a new config with a freshly computed user-agent list.
         */
        fun build(): WebViewConfig {
            return WebViewConfig(
                application = application!!,
                versionCode = versionCode,
                versionName = versionName!!,
                debug = debug!!,
                t = t!!,
                identifier = identifier!!,
                baseUrl = baseUrl!!,
                delegateSet = webViewDelegateSet!!,
                userAgentExtra = addCommonUserAgent(this, userAgentExtra),
                allowOpenUnsafeUrl = allowOpenUnsafeUrl,
                loadsImagesAutomatically = loadsImagesAutomatically,
                offlineResourceAppId = offlineResourceAppId,
                enableBuildInOfflinePackage = enableBuildInOfflinePackage,
                abilityForWebSortRule = abilityForWebSortRule,
                whiteListConfig = whiteListConfig,
                cacheMode = cacheMode,
                webViewLifecycleV2 = webViewLifecycleV2,
                cookieChangeConfig = cookieChangeConfig,
                h5LoadSucceedCheck = h5LoadSucceedCheck,
                alwaysHideTitleBar = alwaysHideTitleBar
            )
        }

        /**
         * Prefixes for the common user-agent entries; the device entry carries a fixed value and
         * receives more fields joined by underscores.
         */
        companion object {
            private const val UA_ZZVersion = "zzVersion/"
            private const val UA_ZZDevice = "zzDevice/1"
            private const val UA_zzT = "zzT/"
            private const val UA_zzApp = "zzApp/"
        }

        /**
         * Example: extras [a, b], t x, versionName 2.1, identifier shop, status bar height 63 and
         * density 2.75 give [a, b], then [zzDevice/1_63_2.75, a, b], then zzT/x and zzVersion/2.1
         * in front and zzApp/shop at the end: [zzVersion/2.1, zzT/x, zzDevice/1_63_2.75, a, b,
         * zzApp/shop]. application is read from the builder's own field while t, versionName and
         * identifier come from the builder parameter, which build passes as this.
         */
        private fun addCommonUserAgent(
            builder: Builder,
            userAgentExtra: List<String>?
        ): List<String> {
            // Copies the caller's extras into a new list so the list given to userAgentExtra is
            // left unchanged.
            val list = ArrayList<String>().also {
                if (userAgentExtra != null) {
                    it += userAgentExtra
                }
            }
            // Status bar height comes from StatusBarUtils and density from the application's
            // display metrics, both read at build time.
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(application!!)
            list.add(
                0,
                "$UA_ZZDevice" +
                        "_$statusBarHeight" +
                        "_${application!!.resources.displayMetrics.density}"
            )
            // Inserting at index 0 pushes earlier insertions right, so this order leaves version
            // first, then t, then the device entry.
            list.add(0, "$UA_zzT${builder.t}")
            list.add(0, "$UA_ZZVersion${builder.versionName}")
            // Appended, so the identifier entry always follows every caller extra.
            list.add("$UA_zzApp${builder.identifier}")
            return list
        }
    }
}
