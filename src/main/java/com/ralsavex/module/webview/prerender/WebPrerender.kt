/*
 * Coordinates web page prerendering: it loads a server config, gates all work on both a server
 * flag and a locally stored switch, turns accepted templates into PrerenderJobs run by an idle job
 * queue, and hands finished layouts out of a template pool when a target URL matches. Control
 * starts in init on the main thread, which triggers a config request whose result arrives in
 * setPrerenderConfig; that sets the enable flag, pool size and parallelism, prunes stale permanent
 * templates, queues permanent templates after an optional delay and replays scene requests parked
 * while the config was missing. Callers then use getPrerenderTemplate and, on a hit,
 * bindPrerenderArguments. All state lives in fields of this object, and most writes run on the
 * main thread through Dispatchers.Main or @MainThread methods.
 */
package com.ralsavex.module.webview.prerender

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.webview.container.widget.IViewCreateFactory
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WebPrerender {
    const val TAG = "WebPrerender"

    // 加载预渲染配置最短时间间隔，单位ms，默认三分钟
    private const val CONFIG_UPDATE_TIME = 3 * 60 * 1000L

    /**
     * 任务调度队列
     */
    private val idleJobQueue: IdleJobQueue by lazy { IdleJobQueue.create() }

    /**
     * 渲染任务池
     */
    private val templatePool: TemplatePool by lazy { TemplatePool(TEMPLATE_POOL_MAX_SIZE) }
    // 等待添加预渲染任务的页面，类型为场景
    internal val pendingScenePrerender: SynchronizedPool<Pair<WeakReference<FragmentActivity?>, Scene>> by lazy { SynchronizedPool(5) }

    /**
     * 黑名单模版池
     */
    private val templateBlackPool: SynchronizedPool<TemplateAndCount> by lazy { SynchronizedPool(1000) }
    /**
     * Returns the same blacklist pool instance, so anything done through this view changes the
     * real blacklist.
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    val blacklistForDebugger: SimplePool<TemplateAndCount> get() = templateBlackPool

    /**
     * 预渲染失败模版池
     */
    private val prerenderFailCountPool: SynchronizedPool<TemplateAndCount> by lazy { SynchronizedPool(1000) }

    /**
     * 预渲染配置
     */
    private var prerenderConfig: PrerenderConfig = PrerenderConfig()

    // 预渲染配置加载状态，加载成功后在最短时间间隔内不会重复请求
    private const val PRERENDER_CONFIG_UNLOAD = 0 // 未加载
    private const val PRERENDER_CONFIG_LOADING = 1 // 加载中
    private const val PRERENDER_CONFIG_LOAD_FAILED = 2 // 加载失败
    private const val PRERENDER_CONFIG_LOAD_SUCCEED = 3 // 加载成功

    /**
     * Only the LOADING state and a recent SUCCEED state stop a new request; UNLOAD and LOAD_FAILED
     * always allow one.
     */
    internal var loadConfigState: Int = PRERENDER_CONFIG_UNLOAD

    /**
     * Set on every result, failed or not, but it only matters after success: success at t, a call
     * at t+2min is skipped, a call at t+4min reloads.
     */
    internal var loadConfigTime = 0L

    // 是否允许预渲染，由服务端配置控制
    private var enable: Boolean = false

    const val TEMPLATE_BLACK_POOL_MAX_COUNT = 3 // 黑名单中最大失败次数
    const val TEMPLATE_FAIL_MAX_COUNT = 3 // 单个模版任务最大失败次数
    /**
     * Initial pool capacity, used until a loaded config replaces it via setMaxPoolSize.
     */
    const val TEMPLATE_POOL_MAX_SIZE = 5 // 渲染任务缓存池最大数
    const val LOAD_TEMPLATE_TIMEOUT = 10L // 渲染任务加载超时，单位为s
    const val RENDER_PARALLELISM = 2 // 模版并发渲染数量

    /**
     * Stored by init; stays null when init is given no factory.
     */
    var webViewFactory: IViewCreateFactory<WebView>? = null
        private set

    internal var application: Application? = null

    /**
     * Called from init, getPrerenderTemplate, addTemplate and setLocalEnable; the state checks and
     * the LOADING mark run together inside the main-thread coroutine, so two quick calls cannot
     * both start a request. Does nothing before init has stored application.
     */
    private fun loadPrerenderConfigIfNeed() {
        val context = application ?: return
        GlobalScope.launch(Dispatchers.Main) {
            if (loadConfigState == PRERENDER_CONFIG_LOADING) return@launch
            if (loadConfigState == PRERENDER_CONFIG_LOAD_SUCCEED
                && System.currentTimeMillis() - loadConfigTime < CONFIG_UPDATE_TIME
            ) return@launch
            loadConfigState = PRERENDER_CONFIG_LOADING

            PrerenderRequest.loadPrerenderConfig { setPrerenderConfig(context, it) }
        }
    }

    const val PARAM_KEY_NEXT_PAGE_DATA = "nextPageData" // 携带下一个页面数据

    /**
     * 初始化预渲染配置
     */
    @JvmStatic
    fun init(application: Application, webViewFactory: IViewCreateFactory<WebView>? = null) {
        // Fails with RuntimeException before any field is written when called off the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) throw RuntimeException("WebPrerender必须在主线程初始化!!!")
        this.application = application
        this.webViewFactory = webViewFactory

        loadPrerenderConfigIfNeed()
        // The callback is added on every init call, and only in debug mode.
        registerWebLifecycleCallback()
    }

    // 调试模式下页面销毁时移除对应的预渲染记录
    private fun registerWebLifecycleCallback() {
        if (!WebContainer.isDebug) return
        WebLifecycleMonitor.addWebContainerLifecycleCallback(object : WebLifecycleMonitor.Callback {
            override fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Keeps the debug hit records from growing with ids of destroyed containers.
                    prerenderRecords.remove(webContainerLayout.uniqueId)
                }
            }
        })
    }

    /**
     * 从任务池中匹配对应模版
     * 如果是常驻模版，从缓存池中取出后，需将其重新添加到缓存池中
     */
    @JvmStatic
    fun getPrerenderTemplate(activity: FragmentActivity?, targetUrl: String): TemplateAndLayout? {
        // The config load is asynchronous, so this call still sees the enable state from before
        // any reload it starts.
        loadPrerenderConfigIfNeed()
        if (!isEnable()) return null


        // 从缓存中获取，类型 1 为常驻模版
        templatePool.matchTargetUrl(targetUrl)?.let { template ->
            val usageType = if (template.type == 1) "permanent" else "temporary"
            PrerenderLogger.d(TAG, "get_template, type=$usageType template=${template.template} targetUrl=$targetUrl")

            PrerenderTrace.traceHitTemplate(template.template.templateOriginalUrl, targetUrl)
            // A permanent template taken from the pool is re-added, which queues a fresh render
            // for the next visit; the result is ignored, so a blacklisted or full-pool failure
            // here goes unnoticed by the caller.
            if (template.type == 1) {
                addPermanentTemplate(activity, template.template)
            }
            // Recorded so the debugger can tell whether the container with this id was served from
            // prerender.
            if (WebContainer.isDebug) prerenderRecords.add(template.layout.uniqueId)
            return template
        }

        // 从任务池中获取
        idleJobQueue.getMatchTemplate(targetUrl)?.let {
            PrerenderTrace.traceNoHitTemplate(it.templateOriginalUrl)
            return null
        }

        // 从黑名单中获取
        templateBlackPool.getMatchTemplate(targetUrl)?.let {
            PrerenderTrace.traceNoHitTemplate(it.templateOriginalUrl)
            return null
        }

        // 从预渲染失败次数统计池中获取
        prerenderFailCountPool.getMatchTemplate(targetUrl)?.let {
            PrerenderTrace.traceNoHitTemplate(it.templateOriginalUrl)
            return null
        }
        return null
    }

    @JvmStatic
    fun addPermanentTemplate(activity: FragmentActivity?, templateModel: TemplateModel?): AddTemplateResult {
        // Type 1 marks a permanent template, which setPrerenderConfig keeps only while the server
        // list still contains it.
        return addTemplate(activity, 1, templateModel)
    }

    @JvmStatic
    fun addTemplate(activity: FragmentActivity?, templateModel: TemplateModel?): AddTemplateResult {
        // Type 2 marks a temporary template, which config reloads never remove.
        return addTemplate(activity, 2, templateModel)
    }

    /**
     * Accepts any Context so setPrerenderConfig can pass the application. Checks run in order:
     * null model, disabled, null context, invalid model, blacklisted, already pooled, pool full;
     * only the disabled case skips the exception trace.
     */
    internal fun addTemplate(activity: Context?, templateType: Int, templateModel: TemplateModel?): AddTemplateResult {
        loadPrerenderConfigIfNeed()
        if (templateModel == null) {
            return addTemplateFail(templateModel, "添加任务失败，模版为空")
        }
        if (!isEnable()) {
            return addTemplateFail(templateModel, "添加任务失败，SDK未开启", false)
        }
        activity ?: return addTemplateFail(templateModel, "添加任务失败，context为空")
        if (!templateModel.isValid()) {
            return addTemplateFail(templateModel, "添加任务失败，模版不合法")
        }
        if (templateBlackPool.isExistTemplate(templateModel)) {
            return addTemplateFail(templateModel, "添加任务失败，模版在黑名单中")
        }
        // A template already in the pool counts as success and starts no second job.
        if (templatePool.isExist(templateModel)) {
            PrerenderLogger.d(TAG, "add_template_already_exist, template=$templateModel")
            return AddTemplateResult(true, "添加任务成功")
        }

        if (!templatePool.hasAvailableSpace()) {
            return addTemplateFail(templateModel, "添加任务失败，模版缓存池已达上限")
        }

        val usageType = if (templateType == 1) "permanent" else "temporary"
        PrerenderLogger.d(TAG, "add_template, type=$usageType template=$templateModel")

        // The job gets the application context, so it keeps no reference to the calling activity.
        val context: Context = activity.applicationContext
        // Config values are read now and passed by value, so a later config reload does not change
        // jobs already created.
        val renderMaxTimeoutMillis = prerenderConfig.renderMaxTimeoutMillis
        val singleUrlFailMaxCount = prerenderConfig.getSingleUrlFailMaxCount()
        val urlTypeFailMaxCount = prerenderConfig.getUrlTypeFailMaxCount()
        // 渲染预渲染任务
        PrerenderJob(
            context,
            idleJobQueue,
            templateType,
            templateModel,
            templatePool,
            templateBlackPool,
            prerenderFailCountPool,
            renderMaxTimeoutMillis,
            singleUrlFailMaxCount,
            urlTypeFailMaxCount
        ).let {
            // Queued on the main dispatcher after this method returns, so success means the job
            // was accepted, not that it was queued or rendered.
            GlobalScope.launch(Dispatchers.Main) {
                idleJobQueue.add(templateModel, it)
            }
        }
        return AddTemplateResult(true, "添加任务成功")
    }

    @JvmStatic
    fun addTemplateByScene(activity: FragmentActivity?, sceneName: String?) {
        if (sceneName.isNullOrBlank()) return
        addTemplateByScene(activity, ManualScene(sceneName))
    }

    @JvmStatic
    fun addTemplateByScene(activity: FragmentActivity?, scene: Scene, interceptor: ((TemplateModel) -> Boolean)? = null) {
        // Until a config has loaded, scene requests are parked and later replayed by
        // setPrerenderConfig; the interceptor is not stored, so replayed requests add every model.
        if (loadConfigState != PRERENDER_CONFIG_LOAD_SUCCEED) {
            if (scene is PageShowScene) {
                // 页面展示场景只保留当前页面
                pendingScenePrerender.clear()
            }
            // 判断是否在 pendingScenePrerender 中已存在
            pendingScenePrerender.find {
                it.first.get() == activity && it.second == scene
            }.takeIf { it.isEmpty() }?.apply {
                pendingScenePrerender.push(WeakReference(activity) to scene)
            }
            return
        }
        // Only scenes of the same type and with the same pageId or name are used.
        prerenderConfig.configHelper.getPrerenderScenesByType(scene.type)?.let {
            val scenes = when (scene) {
                is PageShowScene -> it.filter { pageShowScene -> pageShowScene.pageId == scene.pageId }
                is ManualScene -> it.filter { manualScene ->  manualScene.name == scene.name }
            }

            scenes.forEach { scene ->
                scene.list?.forEach {  model ->
                    if (interceptor?.invoke(model) != true) {
                        // Goes through the public overload, so scene templates are always
                        // temporary.
                        WebPrerender.addTemplate(activity, model)
                    }
                }
            }
        }
    }

    /**
     * trace defaults to true; only the disabled-SDK case turns it off.
     */
    private fun addTemplateFail(
        templateModel: TemplateModel?,
        message: String,
        trace: Boolean = true
    ): AddTemplateResult {
        PrerenderLogger.e(TAG, "add_template_fail, message=$message templateUrl=${templateModel?.url}")
        if (trace) PrerenderTrace.traceAddTemplateException(templateModel?.templateOriginalUrl, message)
        return AddTemplateResult(false, message)
    }

    // 转义拼接到 js 单引号字符串中的内容
    private fun escapeJsString(value: String?): String {
        return value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }

    /**
     * Meant for a layout returned by getPrerenderTemplate. Arguments are bound, the page is told
     * through JS that it is now shown, then the layout's own appear hook runs; any exception falls
     * back to bindArgumentsLoadUrl.
     */
    @JvmStatic
    fun bindPrerenderArguments(templateAndLayout: TemplateAndLayout, url: String?, arguments: Bundle?) {
        val templateModel = templateAndLayout.template
        // A missing bundle or key gives an empty string, so the JS always receives a string.
        val nextPageData = arguments?.getString(PARAM_KEY_NEXT_PAGE_DATA) ?: ""
        // 通知预渲染页面已被展示，并传入跳转链接和下一个页面数据
        val javascript = "javascript:window.zzPreRender.isPreRender=false;" +
            " window.zzPreRender.isHitPreRenderCache=true;" +
            " if(window.zzPreRender.onViewWillAppear) window.zzPreRender.onViewWillAppear({'detail':{'jumpUrl':'${escapeJsString(url)}', 'nextPageData': '${escapeJsString(nextPageData)}'}});"

        try {
            PrerenderLogger.d(TAG, "bind_prerender_arguments javascript=$javascript")
            templateAndLayout.layout.bindArguments(url, arguments)
            // With no WebView the JS step is skipped without error; the result arrives later in
            // the callback.
            templateAndLayout.layout.webView?.evaluateJavascript(javascript) {
                PrerenderLogger.d(TAG, "bind_prerender_arguments result=$it")
            }
            templateAndLayout.layout.preRenderOnViewWillAppear()
        } catch (e: Throwable) {
            PrerenderLogger.e(TAG, "bind_prerender_arguments error, url=$url", e)
            PrerenderTrace.traceEvaluateJavascriptException(
                templateModel.templateOriginalUrl,
                templateAndLayout.renderDuration(),
                e.message,
                url ?: "",
                javascript
            )
            // evaluateJavscript 加载 url 失败埋点降级处理，并使用 webView 加载 url
            templateAndLayout.layout.bindArgumentsLoadUrl(url, arguments)
        }
    }

    @MainThread
    internal fun setPrerenderConfig(context: Context?, config: PrerenderConfig?) {
        loadConfigTime = System.currentTimeMillis()
        // A null config only marks the load failed; the previous config and enable flag stay as
        // they were.
        loadConfigState = if (config == null) PRERENDER_CONFIG_LOAD_FAILED else PRERENDER_CONFIG_LOAD_SUCCEED
        config ?: return
        prerenderConfig = config
        WebPrerenderCallbacks.dispatchConfigDataChange()
        // With a null context the device is treated as not disabled.
        val disableDevice = context != null && config.isDisableDevice(context)
        val openPreRender = config.getIsOpenPreRender()
        val prerenderSize = config.maxTemplatePoolSize()

        PrerenderLogger.d(TAG, "set_prerender_config isOpenPreRender=$openPreRender isDisableDevice=$disableDevice maxTemplatePoolSize=$prerenderSize")
        // Server switch on, device allowed and a positive pool size are all required; a size of 0
        // disables, which clears all pools through setEnable.
        setEnable(openPreRender && !disableDevice && prerenderSize > 0)

        // When disabled, pending scene requests stay parked and are not replayed.
        if (!isEnable()) return
        templatePool.setMaxPoolSize(prerenderSize)
        idleJobQueue.renderParallelism = config.renderParallelism
        // Temporary templates are kept; a permanent one is removed when no entry in the new list
        // matches it, and a null list removes every permanent template.
        clearTemplatePoolByCondition {
            // 如果常驻模版已从服务端最新数据中移除，就需要进行移除
            if (it.type == 1) {
                config.preRenderList?.filter { template ->
                    TemplateModel.isEqual(it.template, template)
                }.isNullOrEmpty()
            } else false
        }
        // delayRenderSeconds is converted to milliseconds, so 2 waits 2000 ms before permanent
        // templates are added.
        GlobalScope.launch(Dispatchers.Main) {
            config.delayRenderSeconds?.run {
                PrerenderLogger.d(TAG, "delay_render_permanent_template, delay=${config.delayRenderSeconds}")
                delay(this * 1000)
            }
            // 添加常驻模版
            config.preRenderList?.forEach {
                // Each template passes all addTemplate checks; one already pooled is reported as
                // success and not rendered twice.
                addTemplate(context, 1, it)
            }
            // The clear result is iterated, so each parked request is replayed once, now that the
            // state is SUCCEED.
            pendingScenePrerender.clear().forEach {
                WebPrerender.addTemplateByScene(it.first.get(), it.second)
            }
        }
    }

    @JvmStatic
    fun isEnable(): Boolean {
        // Both the local switch, which defaults to true, and the server flag must be on.
        return isLocalEnable() && enable
    }

    @JvmStatic
    @MainThread
    fun setEnable(enable: Boolean) {
        PrerenderLogger.d(TAG, "web_prerender_set_enable, enable=$enable")
        // Repeated values return early, so callbacks fire only on real changes.
        if (this.enable == enable) return
        this.enable = enable
        // 清除相关数据
        if (!enable) {
            prerenderFailCountPool.clear()
            templateBlackPool.clear()
            WebPrerenderCallbacks.dispatchBlacklistChange()
            clearTemplatePoolByCondition { true }
            idleJobQueue.clear()
        }
        WebPrerenderCallbacks.dispatchEnableStateChange()
    }

    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun clearTemplatePoolByCondition(condition: (TemplateAndLayout) -> Boolean) {
        // Each matching layout is removed and its container destroyed; listeners are notified even
        // when nothing matched.
        templatePool.find { condition(it) }.forEach {
            PrerenderLogger.d(TAG, "remove_template, template=${it.template}")
            templatePool.remove(it)
            PrerenderUtils.destroyWebContainer(it.layout)
        }
        WebPrerenderCallbacks.dispatchAvailablePoolChange()
    }

    // -----------------------------------------------------------调试时使用 start-------------------------------------------------------///

    // 预渲染记录，只在调试模式使用，用于检测预渲染是否命中
    internal val prerenderRecords: MutableSet<String> by lazy { mutableSetOf() }

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    val templatePoolForDebugger: SimplePool<TemplateAndLayout> get() = templatePool

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isHitPrerenderForDebugger(webContainerLayoutId: String): Boolean {
        return prerenderRecords.contains(webContainerLayoutId)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun forceLoadConfigForDebugger(onCompleted: (() -> Unit)? = null) {
        val context = application
        if (context == null) {
            onCompleted?.invoke()
            return
        }

        loadConfigState = PRERENDER_CONFIG_LOADING
        PrerenderRequest.loadPrerenderConfig {
            setPrerenderConfig(context, it)
            onCompleted?.invoke()
        }
    }

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    val idleJobQueueForDebugger: IdleJobQueue get() = idleJobQueue

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    val prerenderConfigForDebugger: PrerenderConfig get() = prerenderConfig

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isLocalEnable(): Boolean {
        // Defaults to true when the key has never been written.
        return InternalKVCacheUtils.getBoolean("WebPrerenderLocalEnable", true)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setLocalEnable(localDebugEnable: Boolean) {
        InternalKVCacheUtils.setBoolean("WebPrerenderLocalEnable", localDebugEnable)
        // Resetting loadConfigTime makes the interval check pass, so a load starts unless one is
        // already in flight; turning the switch off while enabled clears everything through
        // setEnable.
        if (localDebugEnable && !enable) {
            loadConfigTime = 0L
            loadPrerenderConfigIfNeed()
        } else if (!localDebugEnable && enable) {
            setEnable(false)
        }
    }
    // -----------------------------------------------------------调试时使用 end-------------------------------------------------------///
}
