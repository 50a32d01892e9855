/*
 * Bridges the container's chrome callbacks onto one stock android.webkit.WebChromeClient. Each
 * override first offers the call to Robust's PatchProxy and returns at once if a patch claims it.
 * Otherwise it swaps the WebContainerLayout argument for its inner WebView, or drops it where the
 * platform method takes no view, and forwards the other arguments unchanged. The held client is
 * created with the instance and never reassigned, so every forwarded call reaches the same object.
 * The two file-chooser methods differ: the newer one forwards directly, and the legacy one defers
 * to the superclass delegate.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.callBack;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.webview.container.delegate.WebChromeClientDelegate;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts container callbacks to a plain WebChromeClient by unwrapping the WebView from each
 * WebContainerLayout.
 */
public class WebChromeClientAdaptZZWebChromeClient extends WebChromeClientDelegate {
    /**
     * Robust hotfix hook shared by all instances; while it is null, each proxy call reports
     * unsupported and the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stock platform client that receives every forwarded call, so the container gets the
     * platform's default chrome behavior.
     */
    private WebChromeClient chromeClient = new WebChromeClient();

    @Override
    public void onHideCustomView(@NotNull WebContainerLayout webContainerLayout) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout}, this, changeQuickRedirect, false, 19023, new Class[]{WebContainerLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // The platform onHideCustomView takes no WebView, so the container argument is not
        // forwarded at all.
        this.chromeClient.onHideCustomView();
    }

    @Override
    public void onProgressChanged(@NotNull WebContainerLayout webContainerLayout, int newProgress) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, new Integer(newProgress)}, this, changeQuickRedirect, false, 19024, new Class[]{WebContainerLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.chromeClient.onProgressChanged(webContainerLayout.getWebView(), newProgress);
    }

    @Override
    public void onReceivedIcon(@NotNull WebContainerLayout webContainerLayout, @NotNull Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, bitmap}, this, changeQuickRedirect, false, 19025, new Class[]{WebContainerLayout.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        this.chromeClient.onReceivedIcon(webContainerLayout.getWebView(), bitmap);
    }

    @Override
    public void onReceivedTitle(@NotNull WebContainerLayout webContainerLayout, @NotNull String title) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, title}, this, changeQuickRedirect, false, 19026, new Class[]{WebContainerLayout.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.chromeClient.onReceivedTitle(webContainerLayout.getWebView(), title);
    }

    @Override
    public void onReceivedTouchIconUrl(@NotNull WebContainerLayout webContainerLayout, @NotNull String url, boolean precomposed) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array, while the type
        // array declares Boolean.TYPE; the real boolean is what reaches the client.
        if (PatchProxy.proxy(new Object[]{webContainerLayout, url, new Byte(precomposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19027, new Class[]{WebContainerLayout.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.chromeClient.onReceivedTouchIconUrl(webContainerLayout.getWebView(), url, precomposed);
    }

    @Override
    public void onShowCustomView(@NotNull WebContainerLayout webContainerLayout, @NotNull View view, @NotNull WebChromeClient.CustomViewCallback customViewCallback) {
        if (PatchProxy.proxy(new Object[]{webContainerLayout, view, customViewCallback}, this, changeQuickRedirect, false, 19028, new Class[]{WebContainerLayout.class, View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // As with hiding, the platform method takes no WebView, so only the custom view and its
        // callback are passed on.
        this.chromeClient.onShowCustomView(view, customViewCallback);
    }

    @Override
    @Deprecated
    @RequiresApi(api = 21)
    public boolean onShowFileChooser(@NotNull WebContainerLayout webContainerLayout, @NotNull ValueCallback<Uri[]> valueCallback, @NotNull WebChromeClient.FileChooserParams fileChooserParams) {
        // No patch check here; the stock client's answer is returned unchanged, and its default is
        // false, meaning no chooser was shown.
        return this.chromeClient.onShowFileChooser(webContainerLayout.getWebView(), valueCallback, fileChooserParams);
    }

    @Override
    @Deprecated
    public boolean openFileChooser(@NotNull WebContainerLayout webContainerLayout, @Nullable ValueCallback<Uri> valueCallback, @NotNull String acceptType, @Nullable String capture) {
        // Goes to the superclass delegate rather than the held client, so whatever
        // WebChromeClientDelegate returns is the answer.
        return super.openFileChooser(webContainerLayout, valueCallback, acceptType, capture);
    }
}
