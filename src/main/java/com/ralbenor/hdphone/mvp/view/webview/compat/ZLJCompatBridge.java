/*
 * Adds a per-class controller registry to the JavaScript bridge and exposes the container's
 * WebView through ZLjOperationApi. Controllers are stored by their Class key in a concurrent map,
 * so registration and lookup may happen on different threads. The remaining overrides run the
 * patch check and then forward to ZZCompatDsBridge.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZLJCompatBridge extends ZZCompatDsBridge implements ZLjOperationApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = getClass().getSimpleName();
    /**
     * A second addController with the same class replaces the earlier controller;
     * ConcurrentHashMap rejects null keys and values, so both arguments must be non-null.
     */
    private final Map<Class<?>, Object> mControllers = new ConcurrentHashMap<>();

    @Override
    public void addController(Class<?> cls, @NonNull Object controller) {
        // When the patch redirect reports the call as supported, the patched code replaces this
        // body; the same check opens every method here.
        if (PatchProxy.proxy(new Object[]{cls, controller}, this, changeQuickRedirect, false, 18849, new Class[]{Class.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        mControllers.put(cls, controller);
    }

    @Override
    public void addJavascriptObject(@NonNull Object object, @Nullable String namespace) {
        if (PatchProxy.proxy(new Object[]{object, namespace}, this, changeQuickRedirect, false, 18854, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addJavascriptObject(object, namespace);
    }

    @Override
    public <T> T getController(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 18850, new Class[]{Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Returns null when nothing was registered under exactly this class key; a subclass or
        // interface of a registered key does not match.
        return (T) mControllers.get(cls);
    }

    @Override
    public WebView getWebView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18851, new Class[0], WebView.class);
        // The WebView is read from the container layout on each call rather than cached.
        return proxy.isSupported ? (WebView) proxy.result : this.getWebContainerLayout().getWebView();
    }

    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.reload();
    }

    @Override
    public void removeJavascriptObject(@Nullable String namespace) {
        if (PatchProxy.proxy(new Object[]{namespace}, this, changeQuickRedirect, false, 18853, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.removeJavascriptObject(namespace);
    }
}
