/*
 * Watches a WebView's navigation and, for each page that fails the official host check, polls the
 * page's iframe src URLs every 5 seconds and validates each against the whitelist.
 * doUpdateVisitedHistory starts the polling job, getIframesTag reads the sources through
 * JavaScript, and failures go to the invalidIframeTag callback. The URL from the first
 * onPageStarted is kept as initialUrl and passed to every check. Each new history update replaces
 * the running job, and only ON_DESTROY ends all polling, so the checker must also be registered as
 * a lifecycle observer.
 */
package com.ralsavex.module.webview.container.helper

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.buz.whitelist.WhitelistValidator
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.DefaultVerifyStrategy
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class IframeChecker(
    val invalidIframeTag: (url: String, verifyResult: ValidateResult) -> Unit
) : PageLoadObserver(), LifecycleEventObserver {
    /**
     * 主页面加载地址
     */
    private var initialUrl: String? = null

    /**
     * 协程
     */
    private val coroutineScope by lazy { CoroutineScope(Job() + Dispatchers.Main) }
    /**
     * At most one polling job is kept here; a new history update cancels it before launching the
     * next.
     */
    private var checkJob: Job? = null

    /**
     * 业务方指定扩展参数
     */
    var whiteListExtendVO: WhiteListExtendVO? = null

    /**
     * 官方域名校验器
     */
    private val officialHostValidator by lazy {
        WhitelistValidator(
            WebContainer.whiteListConfig()?.defOpenHostPathWhiteList,
            DefaultVerifyStrategy()
        )
    }

    /**
     * Resumes with the iframe src list, or with null when the callback value is empty, "null" or
     * not parseable.
     */
    private suspend fun getIframesTag(webView: WebView): List<String>? =
        suspendCancellableCoroutine { continuation ->
            webView.evaluateJavascript(
                """(function(){
    var iframes = document.getElementsByTagName('iframe');
    if (iframes.length) {
    var data = new Array();
      [].forEach.call(iframes, function(el) {
        if (el && el.src) {
          data.push(el.src);
        }
      });
    }
    iframes = null;
    return JSON.stringify(data);
})();"""
            ) {
                val jsonCallBack = it ?: ""
                val result =
                    if (jsonCallBack.isNotEmpty() && jsonCallBack != "null") {
                        val formatJson = jsonCallBack.run {
                            if (length > 1 && get(0) == '"' && get(lastIndex) == '"') subSequence(
                                1,
                                lastIndex
                            ).toString() else this
                        }.replace("\\\"", "\"")
                        // A parse failure is logged and yields null, so that polling round checks
                        // nothing.
                        try {
                            Gson().fromJson<List<String>>(
                                formatJson,
                                object : TypeToken<List<String>>() {}.type
                            )
                        } catch (it: java.lang.Exception) {
                            ZLog.log("iframes json parse fail e:" + it.message + " json:" + formatJson)
                            WebContainer.apmLogger.info(
                                "iframeSrcCheckJsonException",
                                "url", webView.url,
                                "message", it.message,
                                "json", formatJson
                            )
                            null
                        }
                    } else {
                        null
                    }
                // Resumes on the evaluateJavascript callback, which is the only path that resumes
                // the coroutine.
                continuation.resume(result)
            }
        }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        val targetUrl = url
        if (view == null || targetUrl == null) return
        // Stops polling the previous URL so that only the latest visited URL is checked.
        checkJob?.cancel("page load")
        checkJob = coroutineScope.launch {
            //官方域名无需校验
            val currentUrlVerifyResult = officialHostValidator.verify(
                targetUrl, targetUrl, null, whiteListExtendVO
            )
            // A URL that passes the official host validator is never polled.
            if (currentUrlVerifyResult.isValid()) return@launch
            // Runs until the job or scope is cancelled; delay is the suspension point where
            // cancellation takes effect, and the first check happens 5 seconds after the update.
            for (i in 0 until Int.MAX_VALUE) {
                delay(5000)
                // A null or empty list skips this round.
                getIframesTag(view)?.takeIf { it.isNotEmpty() }?.forEach { iframeSrc ->
                    val verifyResult = WhiteListManager.instance.isUrlSafeToLoad(
                        targetUrl, iframeSrc, null,
                        initialUrl, whiteListExtendVO
                    )
                    // The callback fires on every round for each failing iframe, so the same src
                    // can be reported every 5 seconds.
                    if (!verifyResult.isValid()) {
                        invalidIframeTag.invoke(targetUrl, verifyResult)
                    }
                    // Every checked iframe is logged, valid or not, with isValid as "1" or "0".
                    WebContainer.apmLogger.info(
                        "iframeSrcCheckResult",
                        "initialUrl", initialUrl,
                        "currentUrl", targetUrl,
                        "targetUrl", iframeSrc,
                        "isValid",
                        (if (verifyResult.isValid()) "1" else "0")
                    )
                }
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Only the first non-empty URL is kept, so later page starts don't overwrite it; a null
        // url leaves it open for the next start.
        if (initialUrl.isNullOrEmpty()) initialUrl = url
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Cancelling the scope stops the current poll, and any later launch in it starts
            // already cancelled.
            coroutineScope.cancel("WebView destroyed")
        }
    }
}
