/*
 * Base for chained handlers of WebChromeClient callbacks, each receiving the WebContainerLayout
 * instead of the WebView. Every open method forwards to the child set by setChildDelegate, so a
 * subclass that overrides a method handles it and chooses whether to call super to pass it down.
 * When no child is set, void callbacks do nothing, nullable ones return null and Boolean ones
 * return false. Each link holds one child, so a chain is built by linking each delegate to the
 * next in turn.
 */
package com.ralsavex.module.webview.container.delegate

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * [WebChromeClient]的代理抽象类
 * 可以被责任链式调用。
 */
abstract class WebChromeClientDelegate {

    /**
     * Next link in the chain; null makes this link the end, where forwarding stops.
     */
    private var _childDelegate: WebChromeClientDelegate? = null

    /**
     * @see [WebChromeClient.getDefaultVideoPoster]
     */
    open fun getDefaultVideoPoster(webContainerLayout: WebContainerLayout): Bitmap? {
        return _childDelegate?.getDefaultVideoPoster(webContainerLayout)
    }

    /**
     * @see [WebChromeClient.getVideoLoadingProgressView]
     */
    open fun getVideoLoadingProgressView(webContainerLayout: WebContainerLayout): View? {
        return _childDelegate?.getVideoLoadingProgressView(webContainerLayout)
    }

    /**
     * @see [WebChromeClient.onConsoleMessage]
     */
    open fun onConsoleMessage(
        webContainerLayout: WebContainerLayout,
        consoleMessage: ConsoleMessage?
    ): Boolean {
        // With no child this returns false, so the console message is not marked as handled; a
        // child's result is returned unchanged.
        return _childDelegate?.onConsoleMessage(webContainerLayout, consoleMessage)
            ?: false
    }

    /**
     * @see [WebChromeClient.onGeolocationPermissionsShowPrompt]
     */
    open fun onGeolocationPermissionsShowPrompt(
        webContainerLayout: WebContainerLayout,
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // With no child, this link leaves the callback uninvoked, so the prompt gets no answer
        // here.
        _childDelegate?.onGeolocationPermissionsShowPrompt(webContainerLayout, origin, callback)
    }

    /**
     * @see [WebChromeClient.onHideCustomView]
     */
    open fun onHideCustomView(webContainerLayout: WebContainerLayout) {
        _childDelegate?.onHideCustomView(webContainerLayout)
    }

    /**
     * @see [WebChromeClient.onPermissionRequest]
     */
    @TargetApi(21)
    open fun onPermissionRequest(
        webContainerLayout: WebContainerLayout, request: PermissionRequest?
    ) {
        // Without a child the request is neither granted nor denied by this link.
        _childDelegate?.onPermissionRequest(webContainerLayout, request)
    }

    /**
     * @see [WebChromeClient.onPermissionRequestCanceled]
     */
    @TargetApi(21)
    open fun onPermissionRequestCanceled(
        webContainerLayout: WebContainerLayout,
        request: PermissionRequest?
    ) {
        _childDelegate?.onPermissionRequestCanceled(webContainerLayout, request)
    }

    /**
     * @see [WebChromeClient.onProgressChanged]
     */
    open fun onProgressChanged(webContainerLayout: WebContainerLayout, newProgress: Int) {
        _childDelegate?.onProgressChanged(webContainerLayout, newProgress)
    }

    /**
     * @see [WebChromeClient.onReceivedIcon]
     */
    open fun onReceivedIcon(webContainerLayout: WebContainerLayout, icon: Bitmap?) {
        _childDelegate?.onReceivedIcon(webContainerLayout, icon)
    }

    /**
     * @see [WebChromeClient.onReceivedTitle]
     */
    open fun onReceivedTitle(webContainerLayout: WebContainerLayout, title: String?) {
        _childDelegate?.onReceivedTitle(webContainerLayout, title)
    }

    /**
     * @see [WebChromeClient.onReceivedTouchIconUrl]
     */
    open fun onReceivedTouchIconUrl(
        webContainerLayout: WebContainerLayout,
        url: String?,
        precomposed: Boolean
    ) {
        _childDelegate?.onReceivedTouchIconUrl(webContainerLayout, url, precomposed)
    }

    /**
     * @see [WebChromeClient.onShowCustomView]
     */
    open fun onShowCustomView(
        webContainerLayout: WebContainerLayout,
        view: View?,
        callback: WebChromeClient.CustomViewCallback?
    ) {
        // The callback is passed down unchanged; a child that shows the view is responsible for
        // later calling it.
        _childDelegate?.onShowCustomView(webContainerLayout, view, callback)
    }

    /**
     * @see [WebChromeClient.onShowFileChooser]
     */
    @TargetApi(21)
    open fun onShowFileChooser(
        webContainerLayout: WebContainerLayout,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Per WebChromeClient, true promises that filePathCallback will be invoked; the childless
        // default false declares it will not.
        return _childDelegate?.onShowFileChooser(
            webContainerLayout, filePathCallback, fileChooserParams
        ) ?: false
    }

    /**
     * Same chaining as onShowFileChooser but for the single-Uri callback, returning false when no
     * child is set.
     */
    @TargetApi(16)
    open fun openFileChooser(
        webContainerLayout: WebContainerLayout,
        uploadMsg: ValueCallback<Uri>?,
        acceptType: String,
        capture: String?
    ): Boolean {
        return _childDelegate?.openFileChooser(webContainerLayout, uploadMsg, acceptType, capture)
            ?: false
    }

    /**
     * 设置责任链的下一个父类
     */
    fun setChildDelegate(delegate: WebChromeClientDelegate) {
        // Replaces any existing child rather than appending; calling it twice drops the first
        // child, so longer chains are built by calling this on the child.
        _childDelegate = delegate
    }
}
