/*
 * Keeps four domain validators (page loading, API access, cookie sync and query-parameter
 * appending) and answers verify queries for each. Results for page loading, cookie sync and API
 * access are reported to tracing. The whitelists are seeded in init from a cached server response
 * if one parses, otherwise from the dynamic config's defaults. refreshWhitelistConfig re-applies
 * strategies and, optionally, those defaults. executeCallbackAfterUpdate fetches fresh lists under
 * the shared lock, persists them, swaps them into the validators and reports to the callback,
 * while concurrent callers block on the lock until the running request notifies.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import android.net.Uri
import android.os.SystemClock

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.DefaultVerifyStrategy
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.EndWithVerifyStrategy
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.ServerVerifyStrategy
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.WithBlacklistStrategy
import com.ralsavex.module.webview.container.network.NetworkResponse
import com.ralsavex.module.webview.container.network.OnResponseCallback
import com.ralsavex.module.webview.container.util.BuryingPointUtils
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Desc: 白名单验证，openHost验证，cookie验证，api验证，url 拼接参数验证
 */
class WhiteListManager private constructor() {
    companion object {
        const val TAG = "WhiteListManager"
        /**
         * Eager singleton behind the private constructor, so init reads the cache and the config
         * when the companion is first touched.
         */
        val instance: WhiteListManager = WhiteListManager()
        const val PARAMS_NOT_ADD_ZZ_COOKIE = "notAddZZCookie"
        /**
         * Guards isWaited, isUpdateSuccess, lastUpdateFailedTime and the whitelist swaps in the
         * update path, and is also the monitor used for wait and notifyAll.
         */
        val lock = Any()
    }

    // 是否联网更新白名单成功
    private var isUpdateSuccess: Boolean? = null // 当前白名单是否已经更新到最新版本，null表示未获取
    /**
     * Set to true when a request starts and cleared by whichever network callback finishes it;
     * while it is true, later callers wait on lock instead of sending a second request.
     */
    private var isWaited = false // 是否处于请求中状态
    /**
     * Elapsed-realtime stamp of the last onFailed outcome; 0 means none is recorded, which lets
     * the next update request go out at once.
     */
    private var lastUpdateFailedTime: Long = 0
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour; inside this window after a failure, update calls
     * get onFrequently instead of a request.
     */
    private val failedRetryTime: Long = 60 * 60 * 1000

    private val loadUrlValidator = WhitelistValidator() // 加载 url 域名白名单验证器
    private val accessApiValidator = WhitelistValidator() // 接口请求域名白名单验证器
    private val syncCookieValidator = WhitelistValidator() // 愿意同步 cookie 到 webview 的域名白名单验证器
    /**
     * These entries stay in force until init, a config reset or a server response supplies a
     * non-null list; unlike the other validators, this one is never set to null.
     */
    private val appendUrlQueryParamsValidator = WhitelistValidator().apply {
        whitelist = listOf(
            ".site-one.example",
            "site-one.example",
            ".site-two.example",
            "site-two.example",
            ".site-three.example",
            "site-three.example",
            ".site-four.example",
            "site-four.example"
        )
    }

    /**
     * Null means no switches are set; each check reads one flag, and only an exact true skips
     * verification.
     */
    private var disableVerify: WhiteListDisableVerify? = null

    /**
     * 白名单网络更新成功、错误回调
     */
    interface UpdateCallback {

        /**
         * 频繁获取了白名单，最近一小时内已经获取失败过一次
         */
        fun onFrequently()

        /**
         * 网络请求获取白名单失败。获取成功，但结果数据为空
         */
        fun onFailed()

        /**
         * 网络请求发生错误
         */
        fun onError()

        /**
         * 网络请求获取白名单成功
         */
        fun onSuccess()
    }

    /**
     * Strategies from the config replace the current ones, but the fallbacks in initVerifyStrategy
     * only fill empty slots. Without resetWhiteList the cached or server lists are kept; with it,
     * each list whose config default is non-null is overwritten.
     */
    fun refreshWhitelistConfig(resetWhiteList: Boolean = false) {
        val dynamicConfig = WebContainer.whiteListConfig()
        disableVerify = dynamicConfig?.disableVerify
        initVerifyStrategy(dynamicConfig)
        if (resetWhiteList) {
            dynamicConfig?.defOpenHostPathWhiteList?.let {
                loadUrlValidator.whitelist = it
            }
            dynamicConfig?.defApiHostWhiteList?.let {
                accessApiValidator.whitelist = it
            }
            dynamicConfig?.defCookieHostWhiteList?.let {
                syncCookieValidator.whitelist = it
            }
            dynamicConfig?.defCookieHostBanList?.let {
                setIfSyncCookieWithBlacklist(it)
            }
            dynamicConfig?.defUrlAppendQueryParamsList?.let {
                appendUrlQueryParamsValidator.whitelist = it
            }
        }
    }

    /**
     * 异步请求更新最新的白名单，然后回调
     */
    fun executeCallbackAfterUpdate(callback: UpdateCallback) {
        // If a request is in flight, this caller waits on the lock until a network callback calls
        // notifyAll, then decides from the state that request left behind.
        synchronized(lock) {
            if (isWaited) {
                try {
                    (lock as java.lang.Object).wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            // After one successful update, every later call skips the network and goes straight to
            // onSuccess below.
            if (!isUpdateSuccess()) {
                // With no base url the update is marked successful, so no request is ever made.
                if (WebContainer.baseUrl().isEmpty()) {
                    ZLog.log("base url is empty, no need to load WebWhiteList")
                    // base url 为空直接返回
                    isUpdateSuccess = true
                    callback.onSuccess()
                } else if (lastUpdateFailedTime == 0L || SystemClock.elapsedRealtime() - lastUpdateFailedTime >= failedRetryTime) {
                    isWaited = true
                    BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateStartV2")

                    // The flag tells the request whether page loading is checked by
                    // ServerVerifyStrategy. The response callbacks take the lock themselves before
                    // touching shared state.
                    WebWhiteListRequest.loadWebWhiteList(loadUrlValidator.verifyStrategy is ServerVerifyStrategy, object : OnResponseCallback<NetworkResponse<WebDomainWhiteVo>>() {
                        override fun onSuccess(response: NetworkResponse<WebDomainWhiteVo>) {
                            // Only code 0 with non-null data counts as success; code 0 with null
                            // data and a nonzero code both stamp the failure time and call
                            // onFailed.
                            if (response.respCode == 0) {
                                val whiteListVO = response.respData
                                synchronized(WhiteListManager.lock) {
                                    if (whiteListVO != null) {
                                        isUpdateSuccess = true
                                        // Persisted as JSON under key_whitelist, so the next init
                                        // starts from these lists instead of the config defaults.
                                        InternalKVCacheUtils.setString("key_whitelist", JsonUtils.toJson(whiteListVO))
                                        loadUrlValidator.whitelist = whiteListVO.urlDomainWhitePaths
                                        syncCookieValidator.whitelist = whiteListVO.cookies
                                        accessApiValidator.whitelist = whiteListVO.hosts
                                        // The query-parameter list is replaced only when the
                                        // server sends one; otherwise the previous list stays.
                                        whiteListVO.urlAppendQueryParamsWhiteList?.let {
                                            appendUrlQueryParamsValidator.whitelist = it
                                        }
                                        // Both setters act only if the current strategy objects
                                        // are of the matching type, so they must run after the
                                        // strategies are installed.
                                        setIfLoadUrlWithServer(whiteListVO.canPassWhenCloudVerifyError())
                                        setIfSyncCookieWithBlacklist(whiteListVO.banCookies)
                                        callback.onSuccess()
                                        BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateSuccessV2")
                                    } else {
                                        isUpdateSuccess = false
                                        lastUpdateFailedTime = SystemClock.elapsedRealtime()
                                        callback.onFailed()
                                        BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateFailedV2")
                                    }
                                    // Clearing isWaited and then calling notifyAll wakes every
                                    // caller blocked in wait, and those callers now see the
                                    // finished state.
                                    isWaited = false
                                    (WhiteListManager.lock as java.lang.Object).notifyAll()
                                }
                            } else {
                                synchronized(WhiteListManager.lock) {
                                    isUpdateSuccess = false
                                    lastUpdateFailedTime = SystemClock.elapsedRealtime()
                                    callback.onFailed()
                                    isWaited = false
                                    BuryingPointUtils.trace(
                                        "webWhiteAuth", "webHostsUpdateFailedV2",
                                        "type", "1",
                                        "code", response.respCode.toString(),
                                        "msg", response.errMsg ?: ""
                                    )
                                    (WhiteListManager.lock as java.lang.Object).notifyAll()
                                }
                            }
                        }

                        // A transport error clears isWaited but leaves isUpdateSuccess and
                        // lastUpdateFailedTime untouched, so the next call may request again at
                        // once.
                        override fun onError(error: Exception?) {
                            synchronized(WhiteListManager.lock) {
                                isWaited = false
                                callback.onError()
                                BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateFailedV2", "type", "2")
                                (WhiteListManager.lock as java.lang.Object).notifyAll()
                            }
                        }
                    })
                } else {
                    callback.onFrequently()
                    ZLog.log("get hosts on frequently")
                }
            } else {
                callback.onSuccess()
            }
        }
    }

    /**
     * 执行更新白名单
     */
    fun executeUpdate() {
        // Runs the update on the IO dispatcher with a callback that ignores every outcome. The
        // effect is seen only through the validators and isUpdateSuccess().
        CoroutineScope(Dispatchers.IO).launch {
            instance.executeCallbackAfterUpdate(object : UpdateCallback {
                override fun onFrequently() {
                }

                override fun onFailed() {
                }

                override fun onError() {
                }

                override fun onSuccess() {
                }
            })
        }
    }

    /**
     * The cache wins as a whole: if the cached JSON parses, every list comes from it, even fields
     * that are null, and no config default is mixed in.
     */
    init {
        val dynamicConfig = WebContainer.whiteListConfig()
        val localWhitelist = InternalKVCacheUtils.getString("key_whitelist", null)
        val domainWhiteVO: WebDomainWhiteVo? = localWhitelist?.let {
            JsonUtils.fromJson(it, WebDomainWhiteVo::class.java)
        }
        disableVerify = dynamicConfig?.disableVerify
        // 有本地缓存时全部取缓存，否则取默认配置
        val urlDomainWhitelist = if (domainWhiteVO != null) domainWhiteVO.urlDomainWhitePaths
            else dynamicConfig?.defOpenHostPathWhiteList
        val cookieWhitelist =
            if (domainWhiteVO != null) domainWhiteVO.cookies else dynamicConfig?.defCookieHostWhiteList
        val cookieBlacklist = if (domainWhiteVO != null) domainWhiteVO.banCookies else dynamicConfig?.defCookieHostBanList
        val apiWhitelist =
            if (domainWhiteVO != null) domainWhiteVO.hosts else dynamicConfig?.defApiHostWhiteList
        val urlAppendQueryWhitelist =
            if (domainWhiteVO != null) domainWhiteVO.urlAppendQueryParamsWhiteList else dynamicConfig?.defUrlAppendQueryParamsList
        loadUrlValidator.whitelist = urlDomainWhitelist
        syncCookieValidator.whitelist = cookieWhitelist
        accessApiValidator.whitelist = apiWhitelist
        urlAppendQueryWhitelist?.let {
            appendUrlQueryParamsValidator.whitelist = it
        }
        // This must come before setIfLoadUrlWithServer and setIfSyncCookieWithBlacklist. Those
        // casts need the strategy objects, and with null slots they would do nothing.
        initVerifyStrategy(dynamicConfig)
        domainWhiteVO?.let {
            setIfLoadUrlWithServer(it.canPassWhenCloudVerifyError())
        }
        setIfSyncCookieWithBlacklist(cookieBlacklist)
    }

    /**
     * Config strategies take priority. When a slot is still null, page loading falls back to
     * DefaultVerifyStrategy, cookie sync to WithBlacklistStrategy and API access to
     * EndWithVerifyStrategy. The query-parameter validator always gets a fresh
     * DefaultVerifyStrategy.
     */
    private fun initVerifyStrategy(dynamicConfig: WhiteListConfig?) {
        dynamicConfig?.loadUrlStrategy?.let {
            loadUrlValidator.verifyStrategy = it
        }
        dynamicConfig?.syncCookieStrategy?.let {
            syncCookieValidator.verifyStrategy = it
        }
        dynamicConfig?.accessApiStrategy?.let {
            accessApiValidator.verifyStrategy = it
        }
        if (loadUrlValidator.verifyStrategy == null) {
            loadUrlValidator.verifyStrategy = DefaultVerifyStrategy()
        }
        if (syncCookieValidator.verifyStrategy == null) {
            syncCookieValidator.verifyStrategy = WithBlacklistStrategy()
        }
        if (accessApiValidator.verifyStrategy == null) {
            accessApiValidator.verifyStrategy = EndWithVerifyStrategy()
        }
        appendUrlQueryParamsValidator.verifyStrategy = DefaultVerifyStrategy()
    }

    private fun reportVerifyResult(type: String, url: String, uri: Uri?, authResult: Boolean) {
        val scheme: String = uri?.scheme ?: ""
        val host = uri?.host ?: ""
        val schemeHost = "$scheme://$host"
        BuryingPointUtils.trace(
            "webWhiteAuth", "webUrlAuthUsage",
            "type", type,
            "schemeHost", schemeHost,
            "url", url,
            "authResult", if (authResult) "1" else "0"
        )
        if (!authResult) {
            WebContainer.delegate().logDelegate.onLogInfo(
                "WebContainer_WhiteListManager_webUrlAuthFailed_$type",
                "type:$type url:$url"
            )
        }
    }

    /**
     * Does nothing unless page loading uses ServerVerifyStrategy.
     */
    private fun setIfLoadUrlWithServer(canPassWhenCloudVerifyError: Boolean) {
        (loadUrlValidator.verifyStrategy as? ServerVerifyStrategy)?.canPassWhenCloudVerifyError =
            canPassWhenCloudVerifyError
    }

    /**
     * A null list clears the blacklist; duplicate entries collapse in the hash set.
     */
    private fun setIfSyncCookieWithBlacklist(blacklist: List<String>?) {
        (syncCookieValidator.verifyStrategy as? WithBlacklistStrategy)?.blacklist =
            blacklist?.toHashSet()
    }

    /**
     * 白名单是否更新成功
     */
    fun isUpdateSuccess(): Boolean {
        // A null value, meaning never fetched, reads as false.
        return isUpdateSuccess ?: false
    }

    /**
     * Desc:
     * 判断cookie是否在白名单内。时候能同步到 web 加载头里
     */
    fun isSyncCookie(url: String?, uri: Uri?): ValidateResult {
        // The switch is checked before the null test, so with cookie verification disabled even a
        // null url is reported valid.
        if (disableVerify?.disableCookieVerify == true) {
            ZLog.log("cookie verify disabled, return true")
            return ValidateResult.createValid()
        }
        if (url == null) {
            ZLog.log("isSyncCookie false, url is empty")
            return ValidateResult.createInvalid()
        }
        // runBlocking holds the calling thread until the suspending verify finishes, which lets
        // this non-suspend method use the validator.
        val isValid = runBlocking {
            syncCookieValidator.verify(url)
        }
        reportVerifyResult("syncCookie", url, uri, isValid.isValid())
        return isValid
    }

    /***
     * Desc: 判断url域名是否在白名单中，能否被 WebView 加载
     */
    suspend fun isUrlSafeToLoad(
        currentUrl: String? = null,
        targetUrl: String,
        uri: Uri? = null,
        initialUrl: String? = null,
        whiteListExtendVO: WhiteListExtendVO? = null,
    ): ValidateResult {
        // Either the config switch or the container-wide allowOpenUnsafeUrl skips both
        // verification and reporting.
        if (disableVerify?.disableHostVerify == true || WebContainer.allowOpenUnsafeUrl()) {
            ZLog.log("url verify disabled, return true")
            return ValidateResult.createValid()
        }
        // Elapsed wall-clock ms for the verify call. It is logged with the result's cached flag,
        // so cache hits can be told apart from slower checks.
        val start = System.currentTimeMillis()
        val result = loadUrlValidator.verify(targetUrl, currentUrl, initialUrl, whiteListExtendVO)
        val timeConsumed = System.currentTimeMillis() - start
        WebContainer.apmLogger.info(
            "loadUrlTimeConsumed", mapOf(
                "url" to targetUrl,
                "cached" to if (result.cached) "1" else "0",
                "timeConsumed" to "$timeConsumed"
            )
        )
        reportVerifyResult("loadUrl", targetUrl, uri, result.isValid())
        return result
    }

    /**
     * 获取 Cookie Domain 在白名单中存放的 Domain，否则返回 null
     */
    internal fun getCookieDomainInWhiteList(uri: Uri?): String? {
        // A null uri or a null host gives null.
        uri?.host?.let {
            return endWithCookieDomain(it)
        }
        return null
    }

    /**
     * 查询接口请求 URL 是否在白名单域名里
     */
    suspend fun allowAccessApi(url: String): ValidateResult {
        if (disableVerify?.disableApiVerify == true) {
            ZLog.log("api verify disabled, return true")
            return ValidateResult.createValid()
        }
        val result = accessApiValidator.verify(url)
        // The url is parsed here only for the report's scheme and host.
        reportVerifyResult("accessApi", url, Uri.parse(url), result.isValid())
        return result
    }

    /**
     * 是否需要自动给 url 拼接末尾参数
     */
    suspend fun isAppendUrlQueryParams(url: String): ValidateResult {
        // There is no disable switch here and no result reporting.
        return appendUrlQueryParamsValidator.verify(url)
    }

    /**
     * 白名单中是否有 domain 以之结尾的项
     * @return domain 以之结尾的白名单项，只返回一个
     */
    fun endWithCookieDomain(domain: String?): String? {
        // Returns the first matching entry in list order, for example host "a.b.test" against
        // [".b.test", "test"] gives ".b.test". A null whitelist or a null domain gives null.
        syncCookieValidator.whitelist?.let { whitelist ->
            domain?.let { host ->
                for (whiteHost in whitelist) {
                    if (isHostUnderDomain(host, whiteHost)) {
                        //找到对应的白名单项后返回
                        return whiteHost
                    }
                }
            }
        }
        return null
    }

    /**
     * Host and entry are compared case-insensitively, and a leading dot is stripped so ".b.test"
     * and "b.test" behave alike. The host must equal the base or end with "." plus the base, so
     * "xb.test" does not match "b.test".
     */
    private fun isHostUnderDomain(host: String, whiteHost: String): Boolean {
        val baseDomain = whiteHost.removePrefix(".")
        // An entry that is empty or just "." is rejected outright instead of being compared.
        if (baseDomain.isEmpty()) {
            return false
        }
        return host.equals(baseDomain, ignoreCase = true) ||
            host.endsWith(".$baseDomain", ignoreCase = true)
    }
}
