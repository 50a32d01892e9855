/*
 * Checks whether an H5 page rendered instead of staying blank, and shows the host's error page
 * when it did not. A check starts from onPageFinished or from preRenderOnViewWillAppear. It reads
 * a delay in seconds from a meta tag through JavaScript, waits that long on the main thread, then
 * asks the page whether a placeholder div exists. Both steps are logged through apmLogger.
 * checkJob lets only one check run at a time, and an ON_DESTROY lifecycle event cancels the shared
 * scope, which stops any pending check.
 */
package com.ralsavex.module.webview.container.helper

import android.webkit.ValueCallback
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiContainerHost
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * H5页面加载成功（白屏）校验
 */
class LoadSucceedChecker(
    private val webContainerLayout: WebContainerLayout
) : PageLoadObserver(), LifecycleEventObserver {

    /**
     * 检测开关
     */
    private val enabled: Boolean = WebContainer.h5LoadSucceedCheck()

    /**
     * Main dispatcher, because evaluateJavascript and showError touch the WebView and UI;
     * cancelling this scope in onStateChanged ends every check launched from it.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Job() + Dispatchers.Main)
    }

    /**
     * Non-null while a check is in flight, which blocks new checks until invokeOnCompletion clears
     * it.
     */
    private var checkJob: Job? = null

    override fun onPageFinished(webView: WebView?, url: String?) {
        if (!enabled) return
        if (webView == null || url == null) return
        check(url, webView)
    }

    private fun check(url: String, webView: WebView) {
        if (!enabled) return
        // 校验中，则不触发
        if (checkJob != null) return
        // 若为PT容器，则不触发
        val host = webContainerLayout.host ?: return
        // Checks are skipped for this host type.
        if (host is TestingPrerenderTemplateDisabledApiContainerHost) return
        // url不一致，则不触发
        if (url != webContainerLayout.url) return

        val job = coroutineScope.launch {
            // 前置判断一下，防止协程被取消了私自继续执行（关闭webview的时候触发）
            if (!isActive) return@launch
            // Null when the script threw; an absent meta or missing delay entry also ends here.
            val paramsText = getDelaySecond(webView) ?: return@launch

            WebContainer.apmLogger.info(
                "whiteScreenCheck",
                "requireNativeCheck", "1",
                "url", url, "originUrl", webView.originalUrl ?: "",
                "delay", paramsText
            )

            // Example: "3" waits 3000 ms, while "0", "-1" or "abc" stop the check without waiting.
            val paramsNumber = paramsText.toLongOrNull()
            // 没值或者值为0，则不触发
            if (paramsNumber == null || paramsNumber <= 0) return@launch
            // 睡眠
            delay(paramsNumber * 1000)
            // 前置判断一下，防止协程被取消了私自继续执行（关闭webview的时候触发）
            if (!isActive) return@launch

            // 通过占位div是否存在来判断白屏，不存在则展示错误页，并上报结果
            val divExists = divExists(webView) ?: return@launch
            // A null result (script failed) ends silently; only an explicit false shows the error
            // page.
            if (!divExists) {
                webContainerLayout.host?.showError()
            }
            WebContainer.apmLogger.info(
                "whiteScreenCheck",
                "requireNativeCheck", "1",
                "url", url, "originUrl", webView.originalUrl ?: "",
                "whiteScreen", if (divExists) "0" else "1"
            )
        }
        // Runs whether the job finished, returned early or was cancelled, so the next check can
        // start.
        job.invokeOnCompletion {
            checkJob = null
        }
        checkJob = job
    }

    /**
     * 执行JS代码，获取白屏检测标识div是否存在
     *
     * @param webView webview实例
     * @return 返回true则div存在
     */
    private suspend fun divExists(webView: WebView): Boolean? = suspendCancellableCoroutine { cont ->
        try {
            // evaluateJavascript returns the result JSON-encoded, so the number 1 arrives as the
            // string "1".
            val check = """(function(){
    var div = document.getElementById('zz-white-screen-check-tag');
    return div ? 1 : 0;
})();"""
            webView.evaluateJavascript(check) {
                // The coroutine may already be cancelled before the callback fires, so resume only
                // while active.
                if (cont.isActive) {
                    cont.resume(it == "1")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (cont.isActive) {
                // Null tells the caller to abandon the check.
                cont.resume(null)
            }
        }
    }

    /**
     * 执行JS代码，获取白名单注入的meta标签的值
     *
     * @param webView webview实例
     */
    private suspend fun getDelaySecond(webView: WebView): String? = suspendCancellableCoroutine { cont ->
        try {
            val getMetaContent =
                """(function(){
    var meta = document.querySelector('meta[name="zz-require-native-check"]');
    var metaContent = meta ? meta.getAttribute('content') : '';
    return metaContent;
})();"""

            // Example: content "a=1,white-screen-delay=5" arrives quoted, is unquoted, split on
            // commas, and yields "5"; a missing meta gives "" and so null.
            webView.evaluateJavascript(getMetaContent, ValueCallback { fullString ->
                // webview的执行结果里，会有大概率会带上双引号，需要去除，否则后续处理不了
                fun filterQuotes(value: String): String {
                    var filter = value
                    // The length check keeps a lone quote character from being stripped.
                    if (filter.length > 1 && filter.first() == '\"' && filter.last() == '\"') {
                        filter = filter.substring(1, filter.length - 1)
                    }
                    return filter.replace("\\\"", "\"")
                }

                // 解析返回的字符串
                // 首先拿到meta.content
                // 然后进行规则解析
                // 然后进行返回
                val filterContent = filterQuotes(fullString)
                val index = filterContent.split(",").firstOrNull { it.startsWith("white-screen-delay=") }
                // "white-screen-delay=" yields "", which later fails toLongOrNull; any text after
                // a second '=' is dropped.
                val paramsText = index?.split("=")?.getOrNull(1)

                if (cont.isActive) {
                    cont.resume(paramsText)
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) return
        // The isActive checks inside the launched block rely on this cancellation.
        if (event == Lifecycle.Event.ON_DESTROY) {
            coroutineScope.cancel("WebView destroyed")
        }
    }

    /**
     * 对外暴露的方法，用于容器的使用方在webview触发可见的时候，手动进行检测
     */
    fun preRenderOnViewWillAppear() {
        if (!enabled) return
        val webView = webContainerLayout.webView ?: return
        // Passes the layout's own URL, so the URL match in check always holds here.
        check(webContainerLayout.url, webView)
    }
}
