/*
 * Bridges the container's page callbacks onto one stock android.webkit.WebViewClient. Each
 * override first offers the call to Robust's PatchProxy. If no patch handles it, the override
 * unwraps the WebContainerLayout to its WebView and forwards the remaining arguments unchanged.
 * Void callbacks just return when patched, while the shouldInterceptRequest and
 * shouldOverrideUrlLoading overloads return the patch's result cast to their own return type. Both
 * the request-object and the plain-URL forms of those methods, and both onReceivedError forms, are
 * kept, so either signature the container calls reaches the same held client.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.callBack;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts container callbacks to a plain WebViewClient by unwrapping the WebView.
 */
public class WebClientAdaptZZWebClient extends WebViewClientDelegate {
    /**
     * Robust hotfix hook shared by all instances; while it is null, every proxy call reports
     * unsupported and the forwarding body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single stock client behind every override; forwarding to it yields the platform's default
     * page handling.
     */
    private WebViewClient viewClient = new WebViewClient();

    @Override
    public void onPageFinished(@NotNull WebContainerLayout webContainerLayout, @NotNull String url) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, url}, this, changeQuickRedirect, false, 19029, new Class[]{WebContainerLayout.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewClient.onPageFinished(webContainerLayout.getWebView(), url);
    }

    @Override
    public void onPageStarted(@NotNull WebContainerLayout webContainerLayout, @NotNull String url, @Nullable Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, url, bitmap}, this, changeQuickRedirect, false, 19030, new Class[]{WebContainerLayout.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The favicon bitmap may be null and is passed through without a check.
        this.viewClient.onPageStarted(webContainerLayout.getWebView(), url, bitmap);
    }

    @Override
    @RequiresApi(api = 23)
    public void onReceivedError(@NotNull WebContainerLayout webContainerLayout, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceError webResourceError) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, webResourceRequest, webResourceError}, this, changeQuickRedirect, false, 19031, new Class[]{WebContainerLayout.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
            return;
        }
        // The API 23 overload; the nullable request and error objects are handed on as they are.
        this.viewClient.onReceivedError(webContainerLayout.getWebView(), webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedSslError(@NotNull WebContainerLayout webContainerLayout, @NotNull SslErrorHandler sslErrorHandler, @NotNull SslError sslError) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, sslErrorHandler, sslError}, this, changeQuickRedirect, false, 19033, new Class[]{WebContainerLayout.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
            return;
        }
        // The handler goes to the stock client, whose default for this callback cancels the
        // pending load.
        this.viewClient.onReceivedSslError(webContainerLayout.getWebView(), sslErrorHandler, sslError);
    }

    @Override
    @RequiresApi(api = 21)
    @Nullable
    public WebResourceResponse shouldInterceptRequest(@NotNull WebContainerLayout webContainerLayout, @NotNull WebResourceRequest webResourceRequest) {
        // A patch can supply its own response here, or return null to leave loading to the
        // WebView.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webContainerLayout, webResourceRequest}, this, changeQuickRedirect, false, 19034, new Class[]{WebContainerLayout.class, WebResourceRequest.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        // The stock client returns null, so the WebView fetches the resource itself.
        return this.viewClient.shouldInterceptRequest(webContainerLayout.getWebView(), webResourceRequest);
    }

    @Override
    @RequiresApi(api = 24)
    public boolean shouldOverrideUrlLoading(@NotNull WebContainerLayout webContainerLayout, @Nullable WebResourceRequest webResourceRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webContainerLayout, webResourceRequest}, this, changeQuickRedirect, false, 19036, new Class[]{WebContainerLayout.class, WebResourceRequest.class}, Boolean.TYPE);
        if (result.isSupported) {
            // The patch result is unboxed from Boolean, so a null patch result throws
            // NullPointerException.
            return (Boolean) result.result;
        }
        // The stock client returns false, so the WebView goes on to load the URL itself.
        return this.viewClient.shouldOverrideUrlLoading(webContainerLayout.getWebView(), webResourceRequest);
    }

    @Override
    public void onReceivedError(@NotNull WebContainerLayout webContainerLayout, int errorCode, @NotNull String description, @NotNull String failingUrl) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 19032, new Class[]{WebContainerLayout.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The legacy overload with an int code and plain strings, kept alongside the request-based
        // one above.
        this.viewClient.onReceivedError(webContainerLayout.getWebView(), errorCode, description, failingUrl);
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(@NotNull WebContainerLayout webContainerLayout, @NotNull String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webContainerLayout, url}, this, changeQuickRedirect, false, 19035, new Class[]{WebContainerLayout.class, String.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        // The plain-URL overload follows the same rule: a patch response wins, otherwise the stock
        // null.
        return this.viewClient.shouldInterceptRequest(webContainerLayout.getWebView(), url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NotNull WebContainerLayout webContainerLayout, @NotNull String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webContainerLayout, url}, this, changeQuickRedirect, false, 19037, new Class[]{WebContainerLayout.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The plain-URL overload also unboxes the patch result and otherwise falls back to the
        // stock false.
        return this.viewClient.shouldOverrideUrlLoading(webContainerLayout.getWebView(), url);
    }
}
