/*
 * Validates a URL against the whitelist before it reaches the web view, then hands the final URL
 * to onNext. While validation runs, a child coroutine moves a fake progress bar, and that job is
 * cancelled once validation returns. Nothing loads if validation was cancelled, the scope is no
 * longer active, or the host fragment is detached or not added. A forbidden result is traced and
 * passed to the forbidden prompt, with the load closure as its callback. A valid result runs the
 * closure directly.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.cookie.WebCookieManager
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.util.BuryingPointUtils
import com.ralsavex.module.webview.container.util.WebViewLocalUrlJumper
import com.ralsavex.module.webview.container.util.WebViewUtils
import com.ralsavex.module.zzwebresource.ZZWebResource
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PermissionCheckAndInterceptUrlTask(
    private val url: String?,
    private val showSkeleton: Boolean,
    private val layout: WebContainerLayout,
    private val nonNullHost: WebContainerHost,
    private val methodType: String,
    private val nonNullWebView: WebView,
    private val onNext: (String) -> Unit,
    private val setCookie: Boolean,
    private val appendUrl: Boolean,
) {
    suspend fun execute(scope: CoroutineScope) {
        // A mutable holder lets the load closure rewrite the URL after appending parameters; a
        // null url falls back to an empty string.
        val safeUrl = Ref.ObjectRef<String>()
        safeUrl.element = url ?: ""
        // Parsed once from the URL as it was passed in, so cookie sync and the host given to
        // appendTT2Url use this parse even after appending changes the string.
        val uri: Uri = Uri.parse(safeUrl.element)
        /**
         * 抽取 url 到 web 资源全流程链路追踪上下文
         */
        ZZWebResource.resources().traceLoadUrl(safeUrl.element)
        WebViewUtils.saveLastLoadUrl(safeUrl.element)
        if (showSkeleton) {
            layout.showSkeleton(safeUrl.element)
        }
        // The bar appears only after the first 100 ms tick and gains 10 per tick, so after nine
        // ticks (about 900 ms) it stops at 90; a check finishing sooner never shows it.
        var totalProgress = 0
        val displayDelay = 100L
        val fakeProgressJob = scope.launch {
            while (totalProgress < 90) {
                delay(displayDelay)
                layout.setProgressVisible(true)
                totalProgress = (totalProgress + 10)
                layout.setProgress(totalProgress)
            }
        }
        // Cancellation during the check yields null, which skips every later step; other
        // exceptions propagate out of execute.
        val result: ValidateResult? = try {
            WhiteListManager.instance.isUrlSafeToLoad(layout.url, safeUrl.element, uri, layout.initialUrl, layout.whiteListExtendVO)
        } catch (e: CancellationException) {
            null
        }
        // Unlike the whitelist check, any exception here defaults to allowing parameters to be
        // appended.
        val valid: Boolean = try {
            val isValid: Boolean = WhiteListManager.instance.isAppendUrlQueryParams(safeUrl.element).isValid()
            isValid
        } catch (e: Exception) {
            true
        }
        // The progress bar is stopped and hidden whether or not validation produced a result.
        fakeProgressJob.cancel()
        layout.setProgressVisible(false)
        result?.let { validateResult ->
            if (!scope.isActive) {
                return
            }
            // A null hostFragment passes both of these checks, so hosts without a fragment keep
            // going.
            if (nonNullHost.hostFragment?.isDetached == true) {
                return
            }
            if (nonNullHost.hostFragment?.isAdded == false) {
                return
            }
            val loadUrlTask: () -> Unit = bl@{
                // Uses the layout's context if it is a FragmentActivity; otherwise uses the host
                // activity, or the layout context when there is none.
                val context: Context = if (layout.context is FragmentActivity) {
                    layout.context
                } else {
                    nonNullHost.hostActivity ?: layout.context
                }
                if (safeUrl.element.startsWith("chrome://")) {
                    BuryingPointUtils.trace(
                        "ZHUANZHUANM",
                        "webViewLoadUrl",
                        "url", safeUrl.element,
                        "andr_method", methodType
                    )
                    onNext(safeUrl.element)
                    return@bl
                }
                // When checkLocalUrl returns true, loading ends here: nothing is traced and onNext
                // is not called.
                if (WebViewLocalUrlJumper.checkLocalUrl(context, safeUrl.element, layout.url)) {
                    return@bl
                }
                if (setCookie) {
                    WebCookieManager.instance.syncOrClearCookie(context = layout.context, urlString = safeUrl.element, uri = uri)
                }
                // Both flags must hold. appendTT2Url runs first, using the original host (empty
                // when absent), and the delegate then appends to that result.
                if (appendUrl && valid) {
                    safeUrl.element = layout.appendTT2Url(uri.host ?: "", safeUrl.element)
                    safeUrl.element = WebContainer.delegate().webDelegate.appendUrl(nonNullHost, safeUrl.element)
                }
                // The trace records the final URL, including any appended parameters.
                BuryingPointUtils.trace(
                    "ZHUANZHUANM",
                    "webViewLoadUrl",
                    "url", safeUrl.element,
                    "andr_method", methodType
                )
                layout.checkUrlInvalidInJava(safeUrl.element)
                onNext(safeUrl.element)
            }
            if (!validateResult.isValid()) {
                // The forbidden trace records the requested URL together with the layout's current
                // URL and the validation type.
                BuryingPointUtils.trace(
                    "web",
                    "loadUrlForbidden",
                    "url", safeUrl.element,
                    "originUrl", layout.url,
                    "method", methodType,
                    "type", validateResult.type
                )
                WebViewUtils.showDomainForbiddenPromptAndFinish(nonNullHost, nonNullWebView, safeUrl.element, validateResult) {
                    loadUrlTask()
                }
                // Returning here keeps a forbidden URL from also loading directly; any load goes
                // through the prompt's callback.
                return
            }

            loadUrlTask()
        }
    }
}
