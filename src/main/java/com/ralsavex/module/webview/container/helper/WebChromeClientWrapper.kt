/*
 * Adapts WebView chrome callbacks to a WebContainerLayout: each override passes the event to an
 * optional WebChromeClientDelegate, handing it the layout rather than the WebView. Callbacks that
 * return a value fall back to the WebChromeClient default when the delegate is absent or returns
 * null or false. Each override puts its delegate call inside a catch of Throwable that reports to
 * the container's exception delegate, so a throwing delegate never reaches WebView; callbacks with
 * a result then return the default. Progress updates also drive the layout's progress bar,
 * skeleton and host loading indicator, and a once-per-load timestamp injection whose armed state
 * is the only state kept here besides the delegate.
 */
package com.ralsavex.module.webview.container.helper

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.delegate.WebChromeClientDelegate
import com.ralsavex.module.webview.container.util.BuryingPointUtils
import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * 包装类 [WebChromeClient]
 *
 */
class WebChromeClientWrapper(
    private val webContainerLayout: WebContainerLayout
) : WebChromeClient() {

    /**
     * Read on every callback, so it can be set or replaced at any time; while null, each callback
     * only does the layout work and the platform default.
     */
    var delegate: WebChromeClientDelegate? = null

    /**
     * 进度达到 50 时注入一次 WebView 初始化时间戳，进度回落到 50 以下时重置
     */
    private var injectWebViewInitTimestamp: Boolean = false

    override fun getDefaultVideoPoster(): Bitmap? {
        try {
            // The Elvis operator returns the platform poster both when no delegate is set and when
            // the delegate returns null.
            return delegate?.getDefaultVideoPoster(webContainerLayout) ?: super.getDefaultVideoPoster()
        } catch (t: Throwable) {
            // After the error is reported, the platform default is returned so video still gets a
            // poster.
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
            return super.getDefaultVideoPoster()
        }
    }

    override fun getVideoLoadingProgressView(): View? {
        try {
            return delegate?.getVideoLoadingProgressView(webContainerLayout)
                ?: super.getVideoLoadingProgressView()
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
            return super.getVideoLoadingProgressView()
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        try {
            // Every message is written to ZLog before the delegate sees it, so it is logged even
            // when the delegate consumes it, in the form [WV-WebConsole] [source#line] [LEVEL]
            // [text].
            consoleMessage?.let { log ->
                ZLog.log(
                    "[WV-WebConsole] [${log.sourceId()}#${log.lineNumber()}] [${log.messageLevel()}] " +
                            "[${log.message()}]"
                )
            }
            // Only an explicit true from the delegate marks the message handled; a null delegate
            // or false defers to super.
            return if (delegate?.onConsoleMessage(webContainerLayout, consoleMessage) == true) true
            else super.onConsoleMessage(consoleMessage)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
            return super.onConsoleMessage(consoleMessage)
        }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // Logged outside the try, so the origin is recorded even if the delegate throws. Super is
        // not called, so the callback is answered only by the delegate.
        WebContainer.apmLogger.info("onGeolocationPermissionsShowPrompt", "origin", origin)
        try {
            delegate?.onGeolocationPermissionsShowPrompt(webContainerLayout, origin, callback)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onHideCustomView() {
        try {
            // Here and in the icon, title, touch-icon and show-custom-view callbacks, the platform
            // default runs before the delegate is told.
            super.onHideCustomView()
            delegate?.onHideCustomView(webContainerLayout)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequest(request: PermissionRequest?) {
        try {
            // Permission requests go to the delegate alone; super is not called here.
            delegate?.onPermissionRequest(webContainerLayout, request)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        try {
            delegate?.onPermissionRequestCanceled(webContainerLayout, request)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        try {
            // The layout's progress is updated first, on every value, before any other handling.
            webContainerLayout.setProgress(newProgress)
            // At 100 or more the page is treated as finished. isLoadingShown is checked first so
            // that hideLoading runs only when the host shows a loader.
            if (newProgress >= 100) {
                webContainerLayout.setProgressVisible(false)
                webContainerLayout.hideSkeleton()
                if (webContainerLayout.host?.isLoadingShown(null) == true) {
                    webContainerLayout.host?.hideLoading(null)
                }
            }
            // The flag makes injection fire once per climb past 50. For progress 10, 60, 80, 100
            // it fires once, at 60. If a new load drops progress to 20, the flag clears and the
            // next value of 50 or more injects again.
            if (newProgress < 50 && injectWebViewInitTimestamp) {
                injectWebViewInitTimestamp = false
            } else if (newProgress >= 50 && !injectWebViewInitTimestamp) {
                injectWebViewInitTimestamp = true
                webContainerLayout.injectWebViewInitTimestamp()
            }
            // The delegate sees the progress only after the layout update and any injection are
            // done.
            super.onProgressChanged(webView, newProgress)
            delegate?.onProgressChanged(webContainerLayout, newProgress)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onReceivedIcon(webView: WebView?, icon: Bitmap?) {
        try {
            super.onReceivedIcon(webView, icon)
            delegate?.onReceivedIcon(webContainerLayout, icon)

        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        try {
            super.onReceivedTitle(webView, title)
            delegate?.onReceivedTitle(webContainerLayout, title)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onReceivedTouchIconUrl(webView: WebView?, url: String?, precomposed: Boolean) {
        try {
            super.onReceivedTouchIconUrl(webView, url, precomposed)
            delegate?.onReceivedTouchIconUrl(webContainerLayout, url, precomposed)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        try {
            super.onShowCustomView(view, callback)
            delegate?.onShowCustomView(webContainerLayout, view, callback)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return try {
            // A tracking event carrying the layout's current url is recorded before a handler is
            // chosen.
            BuryingPointUtils.trace(
                "ZHUANZHUANM", "openFileChooser", *arrayOf<String?>(
                    "type", "d",
                    "url", webContainerLayout.url
                )
            )
            // The delegate claims the chooser by returning true; otherwise the layout's file
            // chooser helper decides the result.
            if (delegate?.onShowFileChooser(webContainerLayout, filePathCallback, fileChooserParams) == true)
                true
            else
                webContainerLayout.webFileChooseHelper.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        } catch (t: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WV-WebContainerLayout", t)
            // Returning false after an error tells WebView that this client will not invoke
            // filePathCallback.
            false
        }
    }

}
