/*
 * Prerenders one template off-screen. The job builds a web container, loads the template's render
 * URL, and waits for whichever comes first: the page reporting back through the zzPreRender
 * JavaScript bridge, or a timeout. The run method starts both paths. The two atomic flags make
 * sure only the first outcome is acted on. On success the container goes into the template pool,
 * paused and stopped. On failure it is destroyed and the shared fail count rises, which either
 * re-queues this same job or blacklists the template. Prerendering is switched off globally once
 * the blacklist holds templateBlackPoolMaxCount entries.
 */
package com.ralsavex.module.webview.prerender

import android.content.Context
import android.content.MutableContextWrapper
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.annotation.MainThread

import com.ralsavex.module.webview.container.widget.WebContainerLayout

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 模版预渲染任务
 *
 * 每个预渲染任务都是独立的
 *
 * @param applicationContext application-context
 * @param queue 所属的队列
 * @param templateType 模版类型
 * @param templateModel 模版数据
 * @param templatePool 渲染完成的模版池
 * @param templateBlackPool 黑名单池
 * @param failCountPool 记录模版失败数的池子
 * @param timeoutMillis 单个超时耗时(毫秒)，单个统计超过此时间判定为失败，执行重试机制
 * @param templateFailMaxCount 单个模版失败最大次数
 * @param templateBlackPoolMaxCount 黑名单池可容纳的模版数量最大值，达到此值则会禁用预渲染
 */
class PrerenderJob(private val applicationContext: Context,
                   private val queue: IdleJobQueue,
                   private val templateType: Int,
                   private val templateModel: TemplateModel,
                   private val templatePool: TemplatePool,
                   private val templateBlackPool: SynchronizedPool<TemplateAndCount>,
                   private val failCountPool: SynchronizedPool<TemplateAndCount>,
                   private val timeoutMillis: Long,
                   private val templateFailMaxCount: Int,
                   private val templateBlackPoolMaxCount: Int) {
    /**
     * 添加此任务的时间，用于统计到模版渲染完成的总耗时
     */
    var addTemplateTime: Long = 0

    /**
     * The elapsed-nanos suffix gives each job instance its own log tag, so interleaved jobs can be
     * told apart in logs.
     */
    private val TAG = "WebPrerender#PrerenderJob#${SystemClock.elapsedRealtimeNanos()}"

    /**
     * 是否超时
     */
    private val prerenderTimeout = AtomicBoolean(false)

    /**
     * 预渲染结果接口是否已经回调完成
     */
    private val prerenderCompleted = AtomicBoolean(false)

    /**
     * 开始渲染的时刻，用于统计渲染耗时
     */
    private var startTime = 0L

    /**
     * 超时任务的协程Job
     */
    private var timeoutJob: Job? = null

    /**
     * 开始执行此任务
     *
     * @param onComplete 渲染结果回调(成功/失败)，代表此任务已执行完成
     */
    @Suppress("DuplicatedCode")
    suspend fun run(onComplete: () -> Unit) {
        PrerenderLogger.d(
            TAG,
            "prerender_job_start, template=$templateModel timeoutMillis=$timeoutMillis templateFailMaxCount=$templateFailMaxCount templateBlackPoolMaxCount=$templateBlackPoolMaxCount"
        )

        // Wall-clock start time. With addTemplateTime 1000, startTime 1500 and completion at 2300,
        // renderTime is 800 and totalTime is 1300.
        startTime = System.currentTimeMillis()

        // MutableContextWrapper's base context can be replaced later with setBaseContext, while
        // the container starts out on the application context.
        val context = MutableContextWrapper(applicationContext)
        val webContainer = WebContainerLayout(context)
        webContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // 挂起1ms，让出当前调度
        delay(1)

        // 通过js注入，可以准确得知渲染完成还是失败
        val prerenderJsInterface = object {
            // Methods marked @JavascriptInterface are called on WebView's bridge thread rather
            // than the main thread, so the result is posted to Main before any flag or view is
            // touched.
            @JavascriptInterface
            fun viewCreated(resultUrl: String?) {
                GlobalScope.launch(Dispatchers.Main) {
                    onViewCreated(webContainer, resultUrl, onComplete)
                }
            }
        }

        // This runs before the bridge is registered and before the timeout is armed.
        webContainer.attachHost(
            PrerenderWebContainerHost(),
            null,
            WebPrerender.webViewFactory,
            PrerenderWebViewClientDelegate(),
            null,
            false
        )

        // 判定attach是否成功
        if (!webContainer.attachedHost) {
            // Attach failure takes the same counting path as any other failure, so it can lead to
            // a retry or blacklisting. No timeout job exists yet at this point.
            onPrerenderFailed(webContainer, "Web容器attach失败", onComplete)
            return
        }

        // 挂起1ms，让出当前调度
        delay(1)
        // Lifecycle is driven to resumed before loading. A successful render later pauses and
        // stops the container before it waits in the pool.
        webContainer.onCreate()
        webContainer.onStart()
        webContainer.onResume()

        // 注入jsInterface
        val webView = webContainer.webView
        // If webView is null, no bridge is registered, so only the timeout can end this job.
        webView?.addJavascriptInterface(prerenderJsInterface, "zzPreRender")

        val renderUrl = templateModel.templateRenderUrl
        PrerenderLogger.d(TAG, "prerender_load_url, url=$renderUrl")
        // 不判定此步骤成功与否
        webContainer.bindArgumentsLoadUrl(renderUrl, null, false)

        // 启动超时任务
        timeoutJob = GlobalScope.launch(Dispatchers.Main) {
            // With timeoutMillis 5000, onTimeout runs 5000 ms after the load was issued unless
            // onViewCreated cancels this coroutine first.
            delay(timeoutMillis)
            onTimeout(webContainer, onComplete)
        }
    }

    /**
     * 取消超时等待任务
     */
    private fun cancelTimeoutJob() {
        // The job is cancelled only while it is still active. The reference is cleared either way.
        timeoutJob?.takeIf { !it.isCompleted }?.takeIf { !it.isCancelled }?.run {
            PrerenderLogger.d(TAG, "prerender_cancel_timeout_job, template=$templateModel")
            cancel()
        }
        timeoutJob = null
    }

    /**
     * 渲染完成
     */
    @MainThread
    private fun onPrerenderCompleted(webContainer: WebContainerLayout, onComplete: () -> Unit) {
        // onComplete is called before the pool handling, so the caller learns the job finished
        // even if the pool then rejects the container.
        onComplete()

        val currentTimeMillis = System.currentTimeMillis()
        val renderTime = currentTimeMillis - startTime
        val totalTime = currentTimeMillis - addTemplateTime
        PrerenderLogger.d(
            TAG,
            "prerender_completed, template=$templateModel renderTime=$renderTime totalTime=$totalTime"
        )
        PrerenderTrace.traceRenderTime(templateModel.templateOriginalUrl, renderTime, totalTime)

        // Once set, a late timeout or a repeated viewCreated callback is ignored.
        prerenderCompleted.set(true)

        // A success clears this template's failure count, so failures from earlier attempts stop
        // counting toward the blacklist.
        failCountPool.removeFailCount(templateModel)

        // 预渲染已禁用时直接销毁
        if (!WebPrerender.isEnable()) {
            PrerenderUtils.destroyWebContainer(webContainer)
            return
        }

        val templateAndLayout = TemplateAndLayout(
            templateType,
            templateModel,
            webContainer,
            startTime,
            currentTimeMillis
        )
        // A rejected push is traced as a render exception and the container is destroyed. It does
        // not add to the failure count.
        if (templatePool.push(templateAndLayout)) {
            PrerenderLogger.d(
                TAG,
                "prerender_completed_add_template_success, template=$templateModel"
            )
            webContainer.onPause()
            webContainer.onStop()
            WebPrerenderCallbacks.dispatchAvailablePoolChange()
        } else {
            PrerenderLogger.e(
                TAG,
                "prerender_completed_add_template_fail, template=$templateModel"
            )
            PrerenderTrace.traceRenderException(
                templateModel.templateOriginalUrl,
                renderTime,
                totalTime,
                "模版池容量不足"
            )
            PrerenderUtils.destroyWebContainer(webContainer)
        }
    }

    /**
     * 处理渲染超时
     */
    internal fun onTimeout(webContainer: WebContainerLayout, onComplete: () -> Unit) {
        // The timeout flag is set even when rendering already completed, so any later viewCreated
        // callback for this attempt is discarded.
        prerenderTimeout.set(true)

        if (!prerenderCompleted.get()) {
            PrerenderLogger.e(TAG, "prerender_timeout, renderUrl=${templateModel.templateRenderUrl}")
            onPrerenderFailed(webContainer, "渲染超时", onComplete)
        }

        timeoutJob = null
    }

    /**
     * 渲染发生了异常
     *
     * 更新渲染失败计数，判断是否需要重试
     *
     * @param message 失败信息，用于日志分析
     */
    @MainThread
    private fun onPrerenderFailed(
        webContainer: WebContainerLayout,
        message: String,
        onComplete: () -> Unit
    ) {
        onComplete()

        prerenderCompleted.set(true)

        // The container is destroyed on every failure, including when prerendering is disabled.
        PrerenderUtils.destroyWebContainer(webContainer)

        // While prerendering is disabled, a failure is neither traced, counted nor retried.
        if (!WebPrerender.isEnable()) {
            PrerenderLogger.e(
                TAG,
                "prerender_failed, prerender disabled, template=$templateModel"
            )

            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        PrerenderTrace.traceRenderException(
            templateModel.templateOriginalUrl,
            currentTimeMillis - startTime,
            currentTimeMillis - addTemplateTime,
            message
        )

        // The count entry is fetched or created. This same object is what gets pushed into the
        // blacklist below.
        var templateAndCount = failCountPool.getByTemplate(templateModel)
        if (templateAndCount == null) {
            templateAndCount = TemplateAndCount(templateModel)
            failCountPool.push(templateAndCount)
        }
        templateAndCount.increase()
        PrerenderLogger.e(
            TAG,
            "prerender_failed, template=$templateModel count=${templateAndCount.count} message=$message"
        )
        // With templateFailMaxCount 3, the first two failures retry and the third blacklists the
        // template.
        if (templateAndCount.count >= templateFailMaxCount) {
            // 超过失败重试次数，操作黑名单池加上当前模版
            PrerenderTrace.tracePullIntoBlacklist(templateModel.templateOriginalUrl)
            if (!templateBlackPool.isExistTemplate(templateModel)) {
                PrerenderLogger.d(TAG, "prerender_in_black_pool, template=$templateModel")
                templateBlackPool.push(templateAndCount)
                WebPrerenderCallbacks.dispatchBlacklistChange()
            }
            // This size check runs on every failure that reaches the threshold, even when the
            // template was already blacklisted.
            if (templateBlackPool.size() >= templateBlackPoolMaxCount) {
                PrerenderLogger.d(
                    TAG,
                    "disable_prerender, blackPoolSize=${templateBlackPool.size()}"
                )
                // find { true } yields the first blacklist entry, which is passed to the trace.
                PrerenderTrace.traceFailBackClose(templateBlackPool.find { true })

                WebPrerender.setEnable(false)
            }
        } else {
            // 未超过失败重试次数，重新加入队列重试
            retry()
        }
    }

    /**
     * Re-queues this same instance after a one-second delay, so run executes again with a fresh
     * container and a new start time.
     */
    private fun retry() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)

            // Both flags must be reset, or onViewCreated would discard the next attempt's result
            // as timed out or duplicated.
            prerenderTimeout.set(false)
            prerenderCompleted.set(false)

            queue.add(templateModel, this@PrerenderJob)

            PrerenderLogger.d(TAG, "prerender_retry, template=$templateModel")
        }
    }

    /**
     * 页面回调渲染结果
     */
    internal fun onViewCreated(
        webContainer: WebContainerLayout,
        resultUrl: String?,
        onComplete: () -> Unit
    ) {
        // The timeout is cancelled first, so a valid result is not followed by a second, failing
        // outcome.
        cancelTimeoutJob()

        if (prerenderTimeout.get()) {
            // 已经超时，此结果无效
            PrerenderLogger.e(TAG, "prerender_viewCreated_timeout, resultUrl=$resultUrl")
            return
        }

        if (prerenderCompleted.get()) {
            PrerenderLogger.e(TAG, "prerender_viewCreated_duplicated, resultUrl=$resultUrl")
            return
        }

        PrerenderLogger.d(TAG, "prerender_viewCreated, resultUrl=$resultUrl")

        // The page's reported URL decides success. An invalid or null URL counts as a failure and
        // includes the URL in the message.
        if (PrerenderUtils.isValidUrl(resultUrl)) {
            onPrerenderCompleted(webContainer, onComplete)
        } else {
            onPrerenderFailed(webContainer, "resultUrl不合法:$resultUrl", onComplete)
        }
    }
}
