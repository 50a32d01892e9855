/*
 * Wraps a WebView client around a WebContainerLayout, forwarding page, error, navigation, request
 * and render-process callbacks to an optional delegate and a set of page-load observers. Most
 * callbacks first do layout work and call the delegate inside one try block, whose failures are
 * always reported to the exception delegate. Then, in a separate block, they notify observers,
 * whose failures are rethrown in debug builds and reported otherwise. Navigation and request
 * interception ask the delegate first and fall back to the layout's own loading or the
 * ZZWebResource interceptor.
 */
package com.ralsavex.module.webview.container.helper

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate
import com.ralsavex.module.webview.container.util.WebViewUtils
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.zzwebresource.ZZWebResource

/**
 * Tag passed with every exception report from this class.
 */
private const val TAG_WEB_CONTAINER_LAYOUT = "WebContainer_WV-WebContainerLayout"

@NBSInstrumented
class WebViewClientWrapper(
    private val webContainerLayout: WebContainerLayout
) : NBSWebViewClient() {
    /**
     * A HashSet, so adding the same observer twice registers it once, and the order in which
     * observers are notified is not defined.
     */
    private val pageLoadObservers = HashSet<PageLoadObserver>()
    /**
     * Optional; when null, each callback falls back to the built-in behaviour coded in that
     * method.
     */
    var delegate: WebViewClientDelegate? = null

    fun addPageLoadObserver(observer: PageLoadObserver) {
        pageLoadObservers.add(observer)
    }

    fun removePageLoadObserver(observer: PageLoadObserver) {
        pageLoadObservers.remove(observer)
    }

    override fun doUpdateVisitedHistory(webView: WebView?, url: String?, isReload: Boolean) {
        try {
            // Iterates a snapshot, so an observer can add or remove observers from inside its
            // callback without breaking the loop.
            pageLoadObservers.toList().forEach {
                it.doUpdateVisitedHistory(webView, url, isReload)
            }
        } catch (t: Throwable) {
            // Debug builds surface observer faults at once; release builds only report them, so
            // one failing observer skips the rest but does not crash the WebView.
            if (WebContainer.isDebug) {
                throw t
            } else {
                WebContainer.delegate().exceptionDelegate
                    .onException(TAG_WEB_CONTAINER_LAYOUT, t)
            }
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        try {
            // Image loading may be turned off here depending on the URL; onPageFinished turns it
            // back on for every page.
            WebViewUtils.disableAutoLoadImageByUrl(webView, url)
            // Always reported rather than rethrown, even in debug, so a layout or delegate fault
            // cannot stop observers from being notified below.
            webContainerLayout.setProgressVisible(true)
            delegate?.onPageStarted(webContainerLayout, url, favicon)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }

        try {
            pageLoadObservers.toList().forEach {
                it.onPageStarted(webView, url, favicon)
            }
        } catch (t: Throwable) {
            if (WebContainer.isDebug) {
                throw t
            } else {
                WebContainer.delegate().exceptionDelegate
                    .onException(TAG_WEB_CONTAINER_LAYOUT, t)
            }
        }
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        try {
            // Runs in a fixed order: timestamp injection, then skeleton and progress are hidden
            // before the host's loading indicator and image settings are restored.
            webContainerLayout.injectWebViewInitTimestamp()
            webContainerLayout.hideSkeleton()
            webContainerLayout.setProgressVisible(false)
            webContainerLayout.host?.apply {
                // web页面首次加载完成后，就可以认为是首次loading回调了。
                if (this.isLoadingShown(null)) {
                    this.hideLoading(null)
                }
            }
            // Undoes any image blocking set in onPageStarted; each flag is written only if it is
            // actually set.
            webView?.settings?.apply {
                if (!this.loadsImagesAutomatically) {
                    this.loadsImagesAutomatically = true
                }
                if (this.blockNetworkImage) {
                    this.blockNetworkImage = false
                }
            }
            delegate?.onPageFinished(webContainerLayout, url)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }

        try {
            pageLoadObservers.toList().forEach {
                it.onPageFinished(webView, url)
            }
        } catch (t: Throwable) {
            if (WebContainer.isDebug) {
                throw t
            } else {
                WebContainer.delegate().exceptionDelegate
                    .onException(TAG_WEB_CONTAINER_LAYOUT, t)
            }
        }
    }

    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
        try {
            // With no delegate, the handler is cancelled, the same as the system default.
            val sslDelegate = delegate
            if (sslDelegate == null) {
                handler?.cancel()
            } else {
                sslDelegate.onReceivedSslError(webContainerLayout, handler, error)
            }
        } catch (t: Throwable) {
            // The handler is cancelled if the delegate throws, so the SSL prompt is answered by
            // rejecting the load and not left pending.
            handler?.cancel()
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }
    }

    /**
     * Newer error callback, used from API 23; it only forwards to the delegate, with no built-in
     * fallback.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        try {
            delegate?.onReceivedError(webContainerLayout, request, error)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }
    }

    /**
     * Older error callback form with code, description and failing URL; forwarded the same way.
     */
    override fun onReceivedError(
        webView: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        try {
            delegate?.onReceivedError(webContainerLayout, errorCode, description, failingUrl)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // Stays false when there is no delegate or the delegate throws, because the elvis keeps
        // the current value.
        var isOverrideUrlConsumed = false
        try {
            isOverrideUrlConsumed = delegate?.shouldOverrideUrlLoading(
                webContainerLayout,
                url
            ) ?: isOverrideUrlConsumed
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }
        // Not consumed: the layout loads the URL itself, sending the layout's current URL as
        // Referer, and returns true so the WebView does not navigate a second time. A null URL
        // returns false and leaves the navigation to the WebView.
        if (!isOverrideUrlConsumed) {
            url?.also {
                webContainerLayout.loadUrlNoChangeUrl(
                    it,
                    mapOf("Referer" to webContainerLayout.url)
                )

            } ?: return false
            return true
        }
        // Only reached when the delegate consumed the navigation, so this is always true.
        return isOverrideUrlConsumed
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        var isOverrideUrlConsumed: Boolean = false
        try {
            isOverrideUrlConsumed = delegate?.shouldOverrideUrlLoading(
                webContainerLayout,
                request
            ) ?: isOverrideUrlConsumed
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }
        if (!isOverrideUrlConsumed) {
            // Same flow as the string overload, using the request's URL; a null request or URL
            // returns false.
            request?.url?.toString()?.also {
                webContainerLayout.loadUrlNoChangeUrl(
                    it,
                    mapOf("Referer" to webContainerLayout.url)
                )
            } ?: return false
            return true
        }
        return isOverrideUrlConsumed
    }

    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
        var response: WebResourceResponse? = null
        try {
            // A non-null delegate response wins and is returned at once through the labelled
            // return, skipping the interceptor.
            delegate?.shouldInterceptRequest(webContainerLayout, url)?.let {
                return@shouldInterceptRequest it
            }
            // Falls back to the shared interceptor; a null result lets the WebView load the
            // resource normally. If the delegate or interceptor throws, null is returned.
            response = ZZWebResource.resources().interceptor()
                .shouldInterceptRequest(webView, url)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }
        return response
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        webView: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        var response: WebResourceResponse? = null
        try {
            // Same delegate-first, interceptor-second order as the string overload.
            delegate?.shouldInterceptRequest(webContainerLayout, request)?.let {
                return@shouldInterceptRequest it
            }
            response = ZZWebResource.resources().interceptor()
                .shouldInterceptRequest(webView, request)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate
                .onException(TAG_WEB_CONTAINER_LAYOUT, t)
        }
        return response
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // With no delegate, this uses the layout's own handling; this call is not wrapped in
        // try/catch.
        var reloadTarget = delegate?.onRenderProcessGone(view)
            ?: WebViewClientDelegate.ON_RENDER_PROCESS_GONE_ZZ_DEFAULT

        when (reloadTarget) {
            // Returning false tells the system this client did not handle the lost render process.
            WebViewClientDelegate.ON_RENDER_PROCESS_GONE_SYSTEM_DEFAULT -> {
                return false
            }
            // The layout handles the lost render process without reloading the WebView.
            WebViewClientDelegate.ON_RENDER_PROCESS_GONE_ZZ_DEFAULT -> {
                webContainerLayout.onRenderProcessGone(view, detail, false)
                return true
            }
            // The delegate is taken to have handled it already, so only true is returned.
            WebViewClientDelegate.ON_RENDER_PROCESS_GONE_USER_DEFAULT -> {
                return true
            }
            WebViewClientDelegate.ON_RENDER_PROCESS_GONE_RELOAD_WEB_VIEW -> {
                // The layout handles it and reloads the WebView.
                webContainerLayout.onRenderProcessGone(view, detail, true)
                return true
            }
            else -> {
                // Any unrecognised mode value is treated like the system default.
                return false
            }
        }
    }
}
