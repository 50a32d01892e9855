/*
 * Base for chained handlers of WebViewClient callbacks, mirroring the Chrome client delegate: each
 * open method forwards to the child set by setChildDelegate. With no child, void calls do nothing,
 * interceptors return null, URL overrides return false and onRenderProcessGone returns
 * ON_RENDER_PROCESS_GONE_ZZ_DEFAULT. The request-based and url-based variants of intercept,
 * override and error callbacks are forwarded separately, so a subclass must override each variant
 * it wants to handle.
 */
package com.ralsavex.module.webview.container.delegate

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * [WebViewClient]的代理抽象类
 */
abstract class WebViewClientDelegate {

    /**
     * Next link in the chain; null ends forwarding at this link.
     */
    private var _childDelegate: WebViewClientDelegate? = null

    /**
     * Return codes for onRenderProcessGone, read by the caller; as plain vals rather than const
     * they reach Java only through the companion getters.
     */
    companion object {
        /**
         * 仅仅是一个标记值，用于声明[onRenderProcessGone]的返回值为系统默认处理
         */
        val ON_RENDER_PROCESS_GONE_SYSTEM_DEFAULT = 0

        /**
         * 常量标识，未设置子代理时[onRenderProcessGone]的默认返回值
         */
        val ON_RENDER_PROCESS_GONE_ZZ_DEFAULT = 1

        /**
         * 常量标识，预留用于给使用者返回用
         */
        val ON_RENDER_PROCESS_GONE_USER_DEFAULT = 2

        /**
         * 使用者要求重新创建[WebView]内核的标记
         */
        val ON_RENDER_PROCESS_GONE_RELOAD_WEB_VIEW = 3
    }

    /**
     * @see [WebViewClient.onPageStarted]
     */
    open fun onPageStarted(webContainerLayout: WebContainerLayout, url: String?, favicon: Bitmap?) {
        _childDelegate?.onPageStarted(webContainerLayout, url, favicon)
    }

    /**
     * @see [WebViewClient.onPageFinished]
     */
    open fun onPageFinished(webContainerLayout: WebContainerLayout, url: String?) {
        _childDelegate?.onPageFinished(webContainerLayout, url)
    }

    /**
     * @see [WebViewClient.onRenderProcessGone]
     * @return 系统默认处理为[ON_RENDER_PROCESS_GONE_SYSTEM_DEFAULT]；
     * [WebContainerLayout]默认处理见[ON_RENDER_PROCESS_GONE_ZZ_DEFAULT]；
     * 使用者返回[ON_RENDER_PROCESS_GONE_USER_DEFAULT]
     * 标识使用者自己处理；返回[ON_RENDER_PROCESS_GONE_RELOAD_WEB_VIEW]，
     * 标识重新加载页面。
     */
    @TargetApi(Build.VERSION_CODES.O)
    open fun onRenderProcessGone(view: WebView?): Int {
        // Example: no child gives 1, ON_RENDER_PROCESS_GONE_ZZ_DEFAULT; a child returning 3 passes
        // 3 up unchanged. Unlike the other methods this receives the raw WebView.
        return _childDelegate?.onRenderProcessGone(view) ?: ON_RENDER_PROCESS_GONE_ZZ_DEFAULT
    }

    /**
     * @see [WebViewClient.shouldInterceptRequest]
     */
    @TargetApi(21)
    open fun shouldInterceptRequest(
        webContainerLayout: WebContainerLayout,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // null means no interception, so the WebView loads the resource itself; this is also the
        // childless result.
        return _childDelegate?.shouldInterceptRequest(webContainerLayout, request)
    }

    /**
     * @see [WebViewClient.shouldInterceptRequest]
     */
    open fun shouldInterceptRequest(
        webContainerLayout: WebContainerLayout,
        url: String?
    ): WebResourceResponse? {
        return _childDelegate?.shouldInterceptRequest(webContainerLayout, url)
    }

    /**
     * @see [WebViewClient.shouldOverrideUrlLoading]
     */
    @TargetApi(Build.VERSION_CODES.N)
    open fun shouldOverrideUrlLoading(
        webContainerLayout: WebContainerLayout,
        request: WebResourceRequest?
    ): Boolean {
        // false lets the WebView load the URL; a child returning true claims the navigation.
        return _childDelegate?.shouldOverrideUrlLoading(webContainerLayout, request) ?: false
    }

    /**
     * @see [WebViewClient.shouldOverrideUrlLoading]
     */
    open fun shouldOverrideUrlLoading(
        webContainerLayout: WebContainerLayout,
        url: String?
    ): Boolean {
        // Url-only variant, forwarded independently of the request variant, so overriding one
        // leaves calls to the other unaffected.
        return _childDelegate?.shouldOverrideUrlLoading(webContainerLayout, url) ?: false
    }

    /**
     * @see [WebViewClient.onReceivedError]
     */
    @TargetApi(Build.VERSION_CODES.M)
    open fun onReceivedError(
        webContainerLayout: WebContainerLayout,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        _childDelegate?.onReceivedError(webContainerLayout, request, error)
    }

    /**
     * @see [WebViewClient.onReceivedError]
     */
    open fun onReceivedError(
        webContainerLayout: WebContainerLayout,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // Legacy error variant; a child must override this form as well to see errors delivered
        // through it.
        _childDelegate?.onReceivedError(webContainerLayout, errorCode, description, failingUrl)
    }

    /**
     * @see [WebViewClient.onReceivedSslError]
     */
    open fun onReceivedSslError(
        webContainerLayout: WebContainerLayout,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // With no child the handler is neither proceeded nor cancelled by this link.
        _childDelegate?.onReceivedSslError(webContainerLayout, handler, error)
    }

    /**
     * 设置责任链的下一个父类
     */
    fun setChildDelegate(delegate: WebViewClientDelegate) {
        // Replaces any existing child, so setting a second one drops the first.
        _childDelegate = delegate
    }
}
