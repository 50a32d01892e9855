/*
 * Holds the single global web container configuration and exposes its fields through accessors
 * that fall back to defaults when no config is set. init stores the config and sets the debug
 * flag. It then starts local storage, the offline resource engine (whose burying points,
 * exceptions and logs go to the current delegate set), the bridge manager, cookie change
 * detection, front-end config loading and cookie preheating. Accessors read the config at call
 * time, so a later init or setWhiteListConfig changes what they return.
 */
package com.ralsavex.module.webview.container

import android.app.Application
import androidx.annotation.RestrictTo
import androidx.webkit.WebViewCompat
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.apm.log.APMLogger
import com.ralsavex.module.webview.container.buz.bridge.WebBridgeManager
import com.ralsavex.module.webview.container.buz.cookie.WebCookieChangeDetector
import com.ralsavex.module.webview.container.buz.cookie.WebCookieManager
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.delegate.WebContainerDelegateSet
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.webview.container.util.WebViewOpenUtils
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.module.zzwebresource.common.interfaces.ILogCatcher
import com.ralsavex.module.zzwebresource.config.InitParams

object WebContainer {
    const val TAG = "WebContainer"

    private var webContainerConfig: WebContainerConfig? = null

    /**
     * Empty list returned by userAgentExtra() when there is no config or the config gives no
     * extras; it is typed as a read-only List.
     */
    private val defaultUserAgentExtra: List<String> = ArrayList<String>()

    internal val apmLogger: APMLogger by lazy {
        APMLog.create("webContainer")
    }

    var isDebug: Boolean = false
        private set

    fun allowOpenUnsafeUrl() = webContainerConfig?.allowOpenUnsafeUrl ?: false

    /**
     * Unlike the other accessors this has no fallback: the !! throws NullPointerException if
     * called before init.
     */
    fun application(): Application = webContainerConfig?.application!!

    fun identifier(): String = webContainerConfig?.identifier ?: ""

    fun t(): String = webContainerConfig?.t ?: ""

    fun versionName(): String = webContainerConfig?.versionName ?: ""

    fun alwaysHideTitleBar(): Boolean = webContainerConfig?.alwaysHideTitleBar ?: false

    fun whiteListConfig() = webContainerConfig?.whiteListConfig

    fun h5LoadSucceedCheck() = webContainerConfig?.h5LoadSucceedCheck ?: false

    fun baseUrl(): String = webContainerConfig?.baseUrl ?: ""

    fun cacheMode() = webContainerConfig?.cacheMode ?: -1

    fun userAgentExtra(): List<String> = webContainerConfig?.userAgentExtra ?: defaultUserAgentExtra

    fun loadsImagesAutomatically() = webContainerConfig?.loadsImagesAutomatically ?: true

    /**
     * When the config has no delegate set, a new DefaultDelegateSet is built on every call,
     * possibly with a null config.
     */
    fun delegate(): WebContainerDelegateSet =
        webContainerConfig?.delegateSet ?: DefaultDelegateSet(webContainerConfig)

    fun abilityForWebSortRule() = webContainerConfig?.abilityForWebSortRule

    fun webViewLifecycleV2(): Boolean = webContainerConfig?.webViewLifecycleV2 ?: false

    fun init(webContainerConfig: WebContainerConfig) {
        // 是否已经初始过了
        val inited = WebContainer.webContainerConfig != null
        this.webContainerConfig = webContainerConfig
        // Every init overwrites isDebug from the config, replacing any value set earlier through
        // setDebugForInternalTool.
        isDebug = webContainerConfig.debug
        // 初始化本地存储
        InternalKVCacheUtils.init(webContainerConfig.application)
        // 初始化离线资源内核
        ZZWebResource.init(
            InitParams.create()
                .context(webContainerConfig.application)
                .debug(isDebug)
                .enableBuildInOfflinePackage(webContainerConfig.enableBuildInOfflinePackage)
                .appId(webContainerConfig.offlineResourceAppId)
                .buryingPointCatcher { pageType, actionType, params ->
                    delegate().buryingPointDelegate.onBuryingPoint(pageType, actionType, params)
                }
                .exceptionCatcher { message, throwable ->
                    delegate().exceptionDelegate.onException(message, throwable)
                }
                .logCatcher(object : ILogCatcher {
                    // Each callback calls delegate() when it fires rather than holding one
                    // delegate, so a later init with another delegate set takes effect.
                    override fun onCatchDebugLog(tag: String, msg: String) {
                        delegate().logDelegate.onLogDebug(tag, msg)
                    }

                    override fun onCatchInfoLog(tag: String, msg: String) {
                        delegate().logDelegate.onLogInfo(tag, msg)
                    }

                    override fun onCatchWarnLog(tag: String, msg: String) {
                        delegate().logDelegate.onLogWarn(tag, msg)
                    }

                    override fun onCatchErrorLog(tag: String, msg: String) {
                        delegate().logDelegate.onLogError(tag, msg)
                    }

                    override fun onCatchErrorLog(tag: String, msg: String, throwable: Throwable?) {
                        delegate().logDelegate.onLogError(tag, msg, throwable)
                    }

                    override fun onCatchWarnLog(tag: String, msg: String, throwable: Throwable?) {
                        delegate().logDelegate.onLogWarn(tag, msg, throwable)
                    }
                })
                .build()
        )
        // 初始化 Bridge 管理器
        WebBridgeManager.initBridge()
        // 记录系统中没有可用 WebView 包的情况
        try {
            // Any Throwable from this lookup is swallowed so init always continues; only a null
            // package is logged.
            val currentWebViewPackage =
                WebViewCompat.getCurrentWebViewPackage(webContainerConfig.application)
            if (currentWebViewPackage == null) {
                apmLogger.info("noneWebViewPackage")
            }
        } catch (ignored: Throwable) {
        }
        WebViewOpenUtils.fixWebViewGPUCacheCrash(webContainerConfig.application)
        // 二次初始化，需要刷新白名单缓存
        if (inited) {
            // Passes true because the config that holds whiteListConfig was just replaced.
            WhiteListManager.instance.refreshWhitelistConfig(true)
        }
        // 初始化 Cookie 更新监听
        webContainerConfig.cookieChangeConfig?.let {
            // Skipped when the config has no cookieChangeConfig.
            WebCookieChangeDetector.init(it)
        }
        FeConfigManager.getConfig()
        WebCookieManager.preheat()
    }

    /**
     * 仅内部使用
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setDebugForInternalTool(debug: Boolean) {
        // Only changes this flag; ZZWebResource keeps the debug value it was given in init.
        isDebug = debug
    }

    /**
     * 可动态设置白名单
     * @param whitelistConfig
     */
    fun setWhiteListConfig(
        whitelistConfig: WhiteListConfig,
        resetWhiteList: Boolean = false
    ) {
        // Before init there is no config to store the whitelist in, so the value is dropped after
        // a warning.
        if (webContainerConfig == null) {
            ZLog.warn("WebContainer must be initialized")
        } else {
            // Stored on the shared config first so the refresh and whiteListConfig() see the new
            // value; resetWhiteList is passed through unchanged.
            webContainerConfig?.whiteListConfig = whitelistConfig
            WhiteListManager.instance.refreshWhitelistConfig(resetWhiteList)
        }
    }
}
