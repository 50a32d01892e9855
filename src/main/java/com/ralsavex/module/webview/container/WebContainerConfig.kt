/*
 * Holds the settings a web container is created with: the application, version, debug flag,
 * identifiers, base URL, user-agent additions, offline package options, delegates, whitelist,
 * cache mode and several feature switches. Values are set either directly through the constructor
 * or through the nested Builder. Each Builder setter stores one value and returns the Builder, and
 * build() passes them all to the constructor in order. Everything except whiteListConfig is
 * read-only after construction.
 */
package com.ralsavex.module.webview.container

import android.app.Application

import com.ralsavex.module.webview.container.buz.bridge.sort.IAbilityForWebSortRule
import com.ralsavex.module.webview.container.buz.cookie.CookieChangeConfig
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.webview.container.delegate.WebContainerDelegateSet

/**
 * The class is open and delegateSet is an open val, so a subclass can override the delegates.
 * whiteListConfig is a var, so it can be replaced after construction. The two internal flags are
 * visible only inside this module.
 */
open class WebContainerConfig(
    val application: Application,
    val versionName: String,
    val debug: Boolean,
    val t: String,
    val identifier: String,
    /**
     * 页面主端基准url，不带任何参数
     */
    val baseUrl: String,
    /**
     * UA 额外追加的内容
     */
    val userAgentExtra: List<String>? = null,
    /**
     * 是否允许打开非法链接，关闭安全限制。默认关闭
     */
    @Deprecated(
        message = "use WhiteListConfig instead", replaceWith = ReplaceWith(
            "whiteListConfig",
            "",
            "com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig",
        ),
    )
    val allowOpenUnsafeUrl: Boolean = false,

    /**
     * 是否自动加载图片，默认是true
     */
    val loadsImagesAutomatically: Boolean = true,

    /**
     * 离线包的app id
     */
    val offlineResourceAppId: String? = null,
    /**
     * 是否启用内置离线包，默认开启
     */
    val enableBuildInOfflinePackage: Boolean = true,
    /**
     * 页面相关代理
     */
    open val delegateSet: WebContainerDelegateSet,

    /**
     * 能力排序规则
     */
    val abilityForWebSortRule: IAbilityForWebSortRule? = null,
    /**
     * 白名单配置
     */
    var whiteListConfig: WhiteListConfig? = null,
    /**
     * 缓存策略
     */
    val cacheMode: Int? = null,
    /**
     * 容器生命周期接口
     */
    val webViewLifecycleV2: Boolean = false,
    val cookieChangeConfig: CookieChangeConfig? = null,
    /** 是否打开页面成功检测，默认关闭 */
    internal val h5LoadSucceedCheck: Boolean = false,
    /**
     * 是否总是隐藏 titleBar
     */
    internal val alwaysHideTitleBar: Boolean = false,
) {

    /**
     * Setters can be called in any order, and a later call to the same setter overwrites the
     * earlier value. Calling build() again creates another config from the values held at that
     * time.
     */
    class Builder {
        /**
         * Required values start as null so build() can tell they were never set; the required ones
         * are application, versionName, debug, t, identifier, baseUrl and delegate.
         */
        private var application: Application? = null
        private var versionName: String? = null
        private var debug: Boolean? = null
        private var t: String? = null
        private var identifier: String? = null
        private var baseUrl: String? = null
        private var userAgentExtra: List<String>? = null
        /**
         * These defaults match the constructor's defaults, so leaving a setter uncalled gives the
         * same result as omitting that constructor argument.
         */
        private var allowOpenUnsafeUrl: Boolean = false
        private var loadsImagesAutomatically: Boolean = true
        private var offlineResourceAppId: String? = null
        private var enableBuildInOfflinePackage: Boolean = true
        private var delegate: WebContainerDelegateSet? = null
        private var abilityForWebSortRule: IAbilityForWebSortRule? = null
        private var whiteListConfig: WhiteListConfig? = null
        private var cacheMode: Int? = null
        private var webViewLifecycleV2: Boolean = false

        private var cookieChangeConfig: CookieChangeConfig? = null
        private var h5LoadSucceedCheck: Boolean = false
        private var alwaysHideTitleBar: Boolean = false

        fun application(application: Application) = apply { this.application = application }
        fun versionName(versionName: String) = apply { this.versionName = versionName }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun t(t: String) = apply { this.t = t }
        fun identifier(identifier: String) = apply { this.identifier = identifier }
        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }
        /**
         * Passing null clears a list set earlier.
         */
        fun userAgentExtra(userAgentExtra: List<String>?) = apply { this.userAgentExtra = userAgentExtra }

        @Deprecated(
            "use WhiteListConfig instead", replaceWith =
            ReplaceWith("this.whiteListConfig")
        )
        /**
         * The value is only stored and passed on to the deprecated constructor field.
         */
        fun allowOpenUnsafeUrl(allowOpenUnsafeUrl: Boolean) = apply { this.allowOpenUnsafeUrl = allowOpenUnsafeUrl }
        fun loadsImagesAutomatically(loadsImagesAutomatically: Boolean) =
            apply { this.loadsImagesAutomatically = loadsImagesAutomatically }
        fun offlineResourceAppId(offlineResourceAppId: String?) =
            apply { this.offlineResourceAppId = offlineResourceAppId }
        fun enableBuildInOfflinePackage(enableBuildInOfflinePackage: Boolean) =
            apply { this.enableBuildInOfflinePackage = enableBuildInOfflinePackage }

        fun delegate(delegate: WebContainerDelegateSet) = apply { this.delegate = delegate }
        fun abilityForWebSortRule(abilityForWebSortRule: IAbilityForWebSortRule?) =
            apply { this.abilityForWebSortRule = abilityForWebSortRule }

        /**
         * This setter takes a non-null value, so the Builder cannot clear a whitelist once it is
         * set. If it is never called, the config gets null.
         */
        fun whiteListConfig(whiteListConfig: WhiteListConfig) = apply { this.whiteListConfig = whiteListConfig }

        fun cacheMode(cacheMode: Int?) = apply { this.cacheMode = cacheMode }
        fun webViewLifecycleV2(webViewLifecycleV2: Boolean) = apply { this.webViewLifecycleV2 = webViewLifecycleV2 }
        fun cookieChangeConfig(cookieChangeConfig: CookieChangeConfig?) =
            apply { this.cookieChangeConfig = cookieChangeConfig }

        fun h5LoadSucceedCheck(h5LoadSucceedCheck: Boolean) =
            apply { this.h5LoadSucceedCheck = h5LoadSucceedCheck }

        fun alwaysHideTitleBar(alwaysHideTitleBar: Boolean) =
            apply { this.alwaysHideTitleBar = alwaysHideTitleBar }

        /**
         * Each !! throws NullPointerException when its setter was never called. For example, a
         * Builder with every value set except delegate(...) fails here. Arguments are matched by
         * position, so a new constructor parameter must be inserted here at the same position.
         * Otherwise a neighbouring value of the same type could land in the wrong field.
         */
        fun build() = WebContainerConfig(
            application!!,
            versionName!!,
            debug!!,
            t!!,
            identifier!!,
            baseUrl!!,
            userAgentExtra,
            allowOpenUnsafeUrl,
            loadsImagesAutomatically,
            offlineResourceAppId,
            enableBuildInOfflinePackage,
            delegate!!,
            abilityForWebSortRule,
            whiteListConfig,
            cacheMode,
            webViewLifecycleV2,
            cookieChangeConfig,
            h5LoadSucceedCheck,
            alwaysHideTitleBar,
        )
    }
}
