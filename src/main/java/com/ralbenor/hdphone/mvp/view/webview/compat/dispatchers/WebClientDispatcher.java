/*
 * Broadcasts page-start and page-finish events to every registered IWebClientCallBack in
 * registration order, with a Robust patch check before each loop. add and remove only add a patch
 * check before the base list's duplicate-skipping add and its remove, which does nothing for an
 * absent item.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.dispatchers;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.ralbenor.platformsdk.ui.base.browser.IWebClientCallBack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebClientDispatcher extends BaseDispatcher implements IWebClientCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPageFinished(@NotNull WebView webView, @NotNull String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 19056, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both events walk the same list, so the listeners are called in the same relative order
        // for start and finish.
        Iterator<IWebClientCallBack> it = iterator();
        while (it.hasNext()) {
            IWebClientCallBack next = it.next();
            next.onPageFinished(webView, url);
        }
    }

    @Override
    public void add(Object callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 19062, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.add(callback);
    }

    @Override
    public void remove(Object callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 19061, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removal is by equals, so an equal but distinct callback object also removes the
        // registered entry.
        super.remove(callback);
    }

    @Override
    public void onPageStarted(@NotNull WebView webView, @NotNull String url, @Nullable Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false, 19057, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<IWebClientCallBack> it = iterator();
        while (it.hasNext()) {
            // The favicon may be null and is passed on unchanged.
            it.next().onPageStarted(webView, url, favicon);
        }
    }
}
