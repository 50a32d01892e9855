/*
 * Broadcasts WebView chrome events to every registered IWebChromeClientCallBack in registration
 * order. Most methods first let a Robust patch take over, then walk the base list and pass the
 * arguments through unchanged. onWebViewReset and onDoUpdateVisitedHistory skip the patch check.
 * The two file-chooser methods ignore each listener's boolean answer and report true once the loop
 * ends, even when no listener is registered.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.dispatchers;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralbenor.platformsdk.ui.base.browser.IWebChromeClientCallBack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebChromeDispatcher extends BaseDispatcher implements IWebChromeClientCallBack {
    /**
     * Robust hotfix hook for this class; while it is null, each method runs its own loop.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onProgressChanged(@NotNull WebView webView, int newProgress) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 19047, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh cursor per event; because hasNext rereads the live size, a listener added during
        // the loop is reached in the same pass.
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            IWebChromeClientCallBack next = it.next();
            next.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(@NotNull WebView webView, @NotNull String url, boolean precomposed) {
        // The boolean is boxed as a Byte of 1 or 0 only for the patch argument array; listeners
        // get the real boolean.
        if (PatchProxy.proxy(new Object[]{webView, url, new Byte(precomposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19050, new Class[]{WebView.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            IWebChromeClientCallBack next = it.next();
            next.onReceivedTouchIconUrl(webView, url, precomposed);
        }
    }

    @Override
    public void onReceivedIcon(@NotNull WebView webView, @NotNull Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webView, bitmap}, this, changeQuickRedirect, false, 19048, new Class[]{WebView.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            IWebChromeClientCallBack next = it.next();
            next.onReceivedIcon(webView, bitmap);
        }
    }

    /**
     * Adds only the patch check, and duplicates are still skipped by the base add; removal uses
     * the base method unchanged.
     */
    @Override
    public void add(Object callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 19055, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.add(callback);
    }

    @Override
    public void onHideCustomView(@NotNull WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 19046, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            it.next().onHideCustomView(webView);
        }
    }

    @Override
    public boolean openFileChooser(@NotNull WebView webView, @Nullable ValueCallback<Uri> valueCallback, @NotNull String acceptType, @Nullable String capture) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, valueCallback, acceptType, capture}, this, changeQuickRedirect, false, 19053, new Class[]{WebView.class, ValueCallback.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            // Each listener's return value is discarded; if one listener returns false and another
            // true, the result is still true.
            it.next().openFileChooser(webView, valueCallback, acceptType, capture);
        }
        return true;
    }

    @Override
    public void onShowCustomView(@NotNull WebView webView, @NotNull View view, @NotNull WebChromeClient.CustomViewCallback customViewCallback) {
        if (PatchProxy.proxy(new Object[]{webView, view, customViewCallback}, this, changeQuickRedirect, false, 19051, new Class[]{WebView.class, View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            // All listeners receive the same view and the same CustomViewCallback.
            it.next().onShowCustomView(webView, view, customViewCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(@NotNull WebView webView, @NotNull ValueCallback<Uri[]> valueCallback, @NotNull WebChromeClient.FileChooserParams fileChooserParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, valueCallback, fileChooserParams}, this, changeQuickRedirect, false, 19052, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            it.next().onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        // True is returned even for an empty list, in which case no listener receives
        // valueCallback.
        return true;
    }

    @Override
    public void onReceivedTitle(@NotNull WebView webView, @NotNull String title) {
        if (PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 19049, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            it.next().onReceivedTitle(webView, title);
        }
    }

    /**
     * No patch check runs before this loop, so a patch cannot take over this call.
     */
    @Override
    public void onWebViewReset(@NotNull WebView webView) {
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            it.next().onWebViewReset(webView);
        }
    }

    @Override
    public void onDoUpdateVisitedHistory(@NotNull WebView webView, @Nullable String url, boolean isReload) {
        Iterator<IWebChromeClientCallBack> it = iterator();
        while (it.hasNext()) {
            // The url may be null and is passed on as it is.
            it.next().onDoUpdateVisitedHistory(webView, url, isReload);
        }
    }
}
