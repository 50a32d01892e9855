/*
 * Loads the web container's shared configuration and answers queries from it. At class load,
 * feConfig is seeded from the key-value cache, so answers exist before any request runs. getConfig
 * fetches a fresh copy on an IO coroutine, stores it in memory and in the cache, and marks success
 * so that later calls return at once. A failed fetch is logged and keeps the earlier value, so the
 * next getConfig call tries again.
 */
package com.ralsavex.module.webview.container.buz.feconf

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.NetworkRequest
import com.ralsavex.module.webview.container.network.NetworkResponse
import com.ralsavex.module.webview.container.network.OnResponseCallback
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FeConfigManager {
    private const val RESULT_CACHE_KEY = "fe_config_result_cache"

    @Volatile
    private var requestSucceeded = false
    /**
     * Null when nothing was cached; otherwise it is the last successfully fetched config, parsed
     * back from JSON.
     */
    private var feConfig: FeConfig? = when (val cachedStr = InternalKVCacheUtils.getString(RESULT_CACHE_KEY, null)) {
        null -> null
        else -> InternalJsonUtils.fromJson(cachedStr, FeConfig::class.java)
    }

    private val requestMutex = Mutex()

    /**
     * Turns the callback request into a suspend call. onError, a nonzero respCode or a null
     * respData each resume with an exception, so only a complete response returns a value.
     */
    private suspend fun getFeConfig(url: String) = suspendCancellableCoroutine<FeConfig> { c ->
        NetworkRequest.doRequest(url,
            callback = object : OnResponseCallback<NetworkResponse<FeConfig?>>() {
                override fun onError(error: Exception?) {
                    c.resumeWithException(error ?: Exception("onError error == null"))
                }

                override fun onSuccess(response: NetworkResponse<FeConfig?>) {
                    if (response.respCode != 0) {
                        c.resumeWithException(Exception("onSuccess response.respCode != 0"))
                        return
                    }
                    val respData = response.respData
                    if (respData == null) {
                        c.resumeWithException(Exception("onSuccess response.respData == null"))
                        return
                    }
                    c.resume(respData)
                }
            })
    }

    fun getConfig() {
        // Fast path taken without the lock. The check repeated inside the mutex stops overlapping
        // calls from requesting again once one has succeeded.
        if (requestSucceeded) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            requestMutex.withLock {
                if (requestSucceeded) {
                    return@launch
                }
                try {
                    feConfig = getFeConfig("https://feconf.site.example/feconf/mainapp?keys=webview_common_config")
                    // Caching here lets the next process start with this config before its own
                    // request finishes.
                    InternalKVCacheUtils.setString(RESULT_CACHE_KEY, JsonUtils.toJson(feConfig))
                    requestSucceeded = true
                } catch (e: Exception) {
                    WebContainer.apmLogger.info(
                        "feConfigFailed",
                        mapOf("msg" to (e.message ?: "empty message"))
                    )
                }
            }
        }
    }

    internal fun getFullWriteCookieMinIntervalSec() = feConfig?.fullWriteCookieMinIntervalSec

    /**
     * True only when the field is exactly the string "1"; a null config, a null field or any other
     * text gives false.
     */
    internal fun isAsyncFlushCookieEnable(): Boolean = feConfig?.asyncFlushCookieEnable == "1"

    internal fun isFlushCookieLogEnable(): Boolean = feConfig?.flushCookieLogEnable == "1"

    internal fun isPrerenderTemplateDisabledApi(apiName: String?): Boolean {
        // Null or empty names return false without checking the list; a missing config or a
        // missing list also yields false.
        return if (apiName.isNullOrEmpty()) {
            false
        } else {
            feConfig?.testingPrerenderTemplateDisabledApis?.contains(apiName) == true
        }
    }

    /**
     * 验证 URL 是否为需要隐藏组件的链接。
     *
     * @param url URL
     * @return true：是需要隐藏组件的链接；false：不是需要隐藏组件的链接。
     */
    fun needHideHead3(url: String): Boolean {
        return NeedHideHeadValidator.verify(feConfig?.needHideHeadRegexList ?: emptyList(), url)
    }
}
