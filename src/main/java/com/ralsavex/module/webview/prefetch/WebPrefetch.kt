/*
 * Prefetches AJAX responses that a web page is expected to request, so that the page's own request
 * can be answered from a local cache. Which requests to prefetch comes from a remotely loaded
 * PrefetchConfig, and the config is reloaded at most every three minutes. startPrefetch matches
 * the page URL against the config's URL items and sends each request template through WebNetProxy.
 * Each result is stored as an ObservablePrefetchResponse in prefetchCache, keyed by RequestModel.
 * getPrefetchResponse looks up the same key and either returns a finished response at once or
 * waits on its observer, then removes the entry so that each prefetched response is served once.
 * Most shared state is read and written inside coroutines on Dispatchers.Main.
 */
package com.ralsavex.module.webview.prefetch

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.webview.container.util.InternalUriUtils
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.netproxy.OnAjaxProxyCallback
import com.ralsavex.module.webview.netproxy.RequestRecord
import com.ralsavex.module.webview.netproxy.WebNetProxy
import com.ralsavex.module.webview.netproxy.WebNetProxyMonitor
import com.ralsavex.remotecaller.RemoteCaller
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WebPrefetch {

    const val TAG = "WebPrefetch"

    /**
     * 默认缓存 15 s
     */
    private const val PREFETCH_CACHE_EXPIRE_TIME = 15L
    /**
     * 配置 3 分钟过期
     */
    private const val CONFIG_UPDATE_TIME = 180000L

    /**
     * Config load states: a load moves UNLOAD to LOADING, then to SUCCEED or FAILED. LOADING
     * blocks overlapping loads, and FAILED is retried on the next loadConfigIfNeed call.
     */
    private const val PREFETCH_CONFIG_UNLOAD = 0
    private const val PREFETCH_CONFIG_LOADING = 1
    private const val PREFETCH_CONFIG_LOAD_FAILED = 2
    private const val PREFETCH_CONFIG_LOAD_SUCCEED = 3

    /**
     * Server-side switch, set from the loaded config or through setEnable. It stays false until a
     * config with prerender enabled arrives.
     */
    private var enable = false

    internal var application: Application? = null
    private var loadConfigState = PREFETCH_CONFIG_UNLOAD
    private var loadConfigTime = 0L
    /**
     * Per-container lists of sent prefetches, keyed by WebContainerLayout.uniqueId. They are
     * filled only in debug builds and dropped when the container is destroyed.
     */
    private val requestRecords by lazy { mutableMapOf<String, MutableList<ObservablePrefetchResponse>>() }
    /**
     * At most one response per RequestModel, either in flight or finished and unread. A lookup
     * hits only when the key built in getPrefetchResponse equals the one produced by
     * convertToModel in sendRequest.
     */
    private val prefetchCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConcurrentHashMap<RequestModel, ObservablePrefetchResponse>() }

    /**
     * Stays at this default until the first successful load. A failed load keeps whatever config
     * was already set.
     */
    private var prefetchConfig: PrefetchConfig = PrefetchConfig()

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        // The load is only queued on the main dispatcher, so it finishes after init returns.
        loadConfigIfNeed()
        registerWebContainerLayoutLifecycleCallback()
    }

    @JvmStatic
    fun isEnable(): Boolean {
        // 只有 debug 状态下使用本地配置
        return if (WebContainer.isDebug) {
            // In debug, both the local debug switch and the server switch must be on. For example,
            // server true and local false means prefetch is disabled.
            isLocalEnable() && enable
        } else {
            enable
        }
    }

    fun startPrefetch(webContainerLayout: WebContainerLayout, webUrl: String) {
        val context = application?.applicationContext
        if (context == null) {
            ZLog.log("[$TAG] start_prefetch_fail, web prefetch is not initialize, webUrl=$webUrl")
            return
        }
        // The load is asynchronous, so this call still uses the config and switch as they stand
        // now.
        loadConfigIfNeed()
        if (!isEnable()) {
            ZLog.log("[$TAG] start_prefetch_fail, web prefetch is disable, webUrl=$webUrl")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Without a WebView cookie or user agent for this URL, nothing is prefetched for the
            // page.
            val cookie = PrefetchUtils.getWebViewCookie(webUrl) ?: return@launch
            val userAgent = PrefetchUtils.getWebViewUserAgent(context) ?: return@launch
            prefetchConfig.urlItems
                ?.filter { it.match(webUrl) }
                ?.forEach { urlConf ->
                    urlConf.requests?.forEach { template ->
                        if (urlConf.url != null) {
                            sendRequest(webContainerLayout.uniqueId, template, webUrl, cookie, userAgent)
                        }
                    }
                }
        }
    }

    /**
     * The state checks and the switch to LOADING happen in the same main-thread coroutine, so two
     * callers cannot start overlapping loads. For example, a success 100000 ms ago is kept, while
     * one 200000 ms ago triggers a reload.
     */
    private fun loadConfigIfNeed() {
        GlobalScope.launch(Dispatchers.Main) {
            if (loadConfigState == PREFETCH_CONFIG_LOADING) {
                return@launch
            }
            if (loadConfigState == PREFETCH_CONFIG_LOAD_SUCCEED &&
                System.currentTimeMillis() - loadConfigTime < CONFIG_UPDATE_TIME) {
                return@launch
            }
            loadConfigState = PREFETCH_CONFIG_LOADING
            PrefetchRequest.loadPrefetchConfig { config ->
                setConfig(config)
            }
        }
    }

    private fun registerWebContainerLayoutLifecycleCallback() {
        // Cleanup is registered only in debug builds, because requestRecords is filled only then.
        if (!WebContainer.isDebug) {
            return
        }
        WebLifecycleMonitor.addWebContainerLifecycleCallback(object : WebLifecycleMonitor.Callback {
            override fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    requestRecords.remove(webContainerLayout.uniqueId)
                }
            }
        })
    }

    private fun sendRequest(webContainerId: String, template: RequestTemplate, webUrl: String, webViewCookie: String, webViewUserAgent: String) {
        if (template.url.isNullOrBlank()) {
            ZLog.log("[$TAG] add_prefetch_request_fail, url is empty")
            return
        }
        // A template marked "1" is skipped unless the login service returns exactly true; a null
        // answer counts as logged out.
        if (template.needLogin == "1" && RemoteCaller.getInstance().createCaller(ILoginStateService::class.java).isLogin() != true) {
            ZLog.log("[$TAG] add_prefetch_request_fail, need login, url=${template.url}")
            return
        }
        // The template is filled from the page URL's query parameters; a null model means the
        // template is skipped silently.
        val model = template.convertToModel(InternalUriUtils.getUrlParams(Uri.parse(webUrl))) ?: return
        val preFetchResponse = prefetchCache[model]
        // A same-key request still in flight is not sent twice and is traced as "2". A completed,
        // unread entry is replaced, traced "1" if it had succeeded and "0" otherwise.
        if (preFetchResponse != null && !preFetchResponse.completed) {
            WebPrefetchTrace.traceSendRequest(model.url, webUrl, "2")
            return
        }
        WebPrefetchTrace.traceSendRequest(model.url, webUrl, if (preFetchResponse?.isSucceed() == true) "1" else "0")
        val newPreFetchResponse = ObservablePrefetchResponse()
        // The entry is stored before the network call so that a page asking meanwhile finds it
        // pending and waits instead of missing.
        prefetchCache[model] = newPreFetchResponse
        val requestId = WebNetProxy.ajaxProxy(model.url, model.method, null, null, model.body, webViewCookie,
            webViewUserAgent, webUrl, object: OnAjaxProxyCallback {
                override fun onResponse(code: Int, message: String?, headers: Map<String, String>?, body: String?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        newPreFetchResponse.setResponse(code, message, headers, body)
                        if (newPreFetchResponse.isSucceed()) {
                            ZLog.log("[$TAG] prefetch_response_cache_success, key=$model")
                            // cacheExpired is in seconds, so the default 15 waits 15000 ms. The
                            // remove returns false when a reader has already taken the entry or a
                            // newer request replaced it, so the expiry is traced only for this
                            // response when nobody used it.
                            delay(1000 * (template.cacheExpired ?: PREFETCH_CACHE_EXPIRE_TIME))
                            if (prefetchCache.remove(model, newPreFetchResponse)) {
                                ZLog.log("[$TAG] prefetch_response_cache_expire, key=$model")
                                WebPrefetchTrace.traceCacheExpire(model.url, webUrl)
                            }
                        } else {
                            ZLog.log("[$TAG] prefetch_response_cache_fail, key=$model")
                            // A failed response is removed at once, so the next startPrefetch for
                            // this key sends it again.
                            prefetchCache.remove(model)
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        newPreFetchResponse.setResponse(code, message)
                        prefetchCache.remove(model)
                    }
                }
            })
        // The proxy request id is kept only in debug, for getRequestRecordsForDebugger.
        if (WebContainer.isDebug) {
            newPreFetchResponse.requestId = requestId
            requestRecords.getOrPut(webContainerId) { mutableListOf() }.add(newPreFetchResponse)
        }
    }

    @MainThread
    private fun setConfig(config: PrefetchConfig?) {
        // The time is stamped even on failure, but only the SUCCEED state is compared against it,
        // so a failure is retried on the next call.
        loadConfigTime = System.currentTimeMillis()
        if (config == null) {
            loadConfigState = PREFETCH_CONFIG_LOAD_FAILED
            return
        }
        loadConfigState = PREFETCH_CONFIG_LOAD_SUCCEED
        prefetchConfig = config
        // Turning prefetch off here also clears every cached response through setEnable.
        setEnable(config.getIsOpenPreRender())
        if (isEnable()) {
            // 移除新配置中不包含的预拉数据
            prefetchCache.filterNot { prefetchConfig.hasMatchRequest(it.key) }.forEach {
                prefetchCache.remove(it.key)
            }
        }
    }

    @JvmStatic
    fun setEnable(enable: Boolean) {
        ZLog.log("[$TAG] web_prefetch_set_enable, enable=$enable")
        this.enable = enable
        if (!enable) {
            prefetchCache.clear()
        }
    }

    /**
     * 供调试器调用，强制拉取并刷新 PrefetchConfig 缓存
     * 外层需要自行更新列表数据
     * @param onCompleted 完成回调
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun forceLoadConfigForDebugger(onCompleted: (() -> Unit)? = null) {
        // Skips the LOADING and age checks, so it can overlap a load already running. The state is
        // set on the caller's thread, and onCompleted runs after setConfig.
        loadConfigState = PREFETCH_CONFIG_LOADING
        PrefetchRequest.loadPrefetchConfig { config ->
            setConfig(config)
            onCompleted?.invoke()
        }
    }

    /**
     * 供调试器使用，获取当前有效的 PrefetchConfig
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getPrefetchConfigForDebugger(): PrefetchConfig {
        return prefetchConfig
    }

    /**
     * The callback receives null when the request is not in the config or not cached, and
     * otherwise the prefetched response, possibly after waiting for it to finish. It is invoked
     * from main-dispatcher coroutines.
     */
    fun getPrefetchResponse(ajaxUrl: String, webUrl: String?, method: String?, body: Map<String, String?>?, callback: (PrefetchResponse?) -> Unit) {
        loadConfigIfNeed()
        GlobalScope.launch(Dispatchers.Main) {
            val requestKey = RequestModel(ajaxUrl, method, body)
            if (!prefetchConfig.hasMatchRequest(requestKey)) {
                ZLog.log("[$TAG] get_prefetch_response_not_match_conf, key=$requestKey")
                callback(null)
                return@launch
            }
            WebPrefetchTrace.traceIsPrefetchRequest(ajaxUrl, webUrl)
            val prefetchResponse = prefetchCache[requestKey]
            if (prefetchResponse == null) {
                ZLog.log("[$TAG] get_prefetch_response_cache_not_hit, key=$requestKey")
                WebPrefetchTrace.traceMissPrefetchCache(ajaxUrl, webUrl)
                callback(null)
                return@launch
            }
            // Marks the entry as used by the page, which the debugger list reports.
            prefetchResponse.isHit = true
            if (prefetchResponse.isSucceed()) {
                ZLog.log("[$TAG] get_prefetch_response_cache_hit, key=$requestKey")
                WebPrefetchTrace.traceHitPrefetchCache(ajaxUrl, webUrl, "instant")
                // Removing the entry before the callback makes it single use. Its pending expiry
                // removal then finds nothing, so no expiry is traced.
                prefetchCache.remove(requestKey)
                callback(prefetchResponse.response)
            } else {
                ZLog.log("[$TAG] get_prefetch_response_cache_wait, key=$requestKey")
                val nowTime = System.currentTimeMillis()
                // The wait cost is measured from this lookup, not from when the prefetch was sent.
                prefetchResponse.addObserver {
                    val cost = System.currentTimeMillis() - nowTime
                    ZLog.log("[$TAG] get_prefetch_response_cache_result, key=$requestKey cost=$cost")
                    WebPrefetchTrace.traceHitPrefetchCache(ajaxUrl, webUrl, "waiting", cost)
                    prefetchCache.remove(requestKey)
                    callback(it)
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getRequestRecordsForDebugger(webContainerId: String): List<Pair<RequestRecord, Boolean>>? {
        val records = requestRecords[webContainerId] ?: return null
        val result = mutableListOf<Pair<RequestRecord, Boolean>>()
        records.forEach {
            // A record without a request id is looked up as -1. Records the proxy monitor no
            // longer knows are left out of the result.
            val requestRecord = WebNetProxyMonitor.getRequestRecordForDebugger(it.requestId ?: -1)
            if (requestRecord != null) {
                result.add(Pair(requestRecord, it.isHit))
            }
        }
        // Sorted by request start time, so the list shows the order in which requests were sent.
        return result.sortedBy { it.first.startTime }
    }

    /**
     * 供外部调试器查询，是否打开预拉能力，仅测试版有用
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isLocalEnable(): Boolean {
        if (WebContainer.isDebug) {
            // Defaults to true, so a build that never set the local switch keeps prefetch on.
            return InternalKVCacheUtils.getBoolean("WebPrefetchLocalDebugEnable", true)
        }
        return true
    }

    /**
     * 供外部调试器修改，设置预拉能力的总开关，仅测试版有用
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setLocalEnable(localDebugEnable: Boolean) {
        if (WebContainer.isDebug) {
            InternalKVCacheUtils.setBoolean("WebPrefetchLocalDebugEnable", localDebugEnable)
        }
    }
}
