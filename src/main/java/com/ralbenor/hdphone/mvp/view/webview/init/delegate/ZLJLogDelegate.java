/*
 * Passes web container log calls to Logger2 at the matching level: debug, info, warn and error,
 * with warn and error overloads that also pass a throwable. Each method first lets a redirect in
 * changeQuickRedirect take the call. It then prefixes the message with the caller's class name and
 * a marker naming the method, and logs it under one tag shared by every method.
 */
package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.webview.container.delegate.ILogDelegate;

public class ZLJLogDelegate implements ILogDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the runtime class's simple name, taken per instance, so this class logs under
     * ZLJLogDelegate and a subclass would log under its own name.
     */
    private String tag = getClass().getSimpleName();

    @Override
    public void onLogDebug(@NonNull String className, @NonNull String msg) {
        if (PatchProxy.proxy(new Object[]{className, msg}, this, changeQuickRedirect, false, 19081, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With className WebView and msg loaded, the logged text is WebView onLogDebug=> loaded.
        Logger2.d(tag, className + " onLogDebug=> " + msg);
    }

    @Override
    public void onLogError(@NonNull String className, @NonNull String msg) {
        if (PatchProxy.proxy(new Object[]{className, msg}, this, changeQuickRedirect, false, 19082, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.e(tag, className + " onLogError=> " + msg);
    }

    @Override
    public void onLogError(@NonNull String className, @NonNull String msg, @Nullable Throwable cause) {
        if (PatchProxy.proxy(new Object[]{className, msg, cause}, this, changeQuickRedirect, false, 19083, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other methods, no space separates the marker from msg, so WebView and failed
        // give WebView=> onLogErrorV2failed, with the throwable passed to Logger2.
        Logger2.e(tag, className + "=> onLogErrorV2" + msg, cause);
    }

    @Override
    public void onLogInfo(@NonNull String className, @NonNull String msg) {
        if (PatchProxy.proxy(new Object[]{className, msg}, this, changeQuickRedirect, false, 19084, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.i(tag, className + " onLogInfo=> " + msg);
    }

    @Override
    public void onLogWarn(@NonNull String className, @NonNull String msg) {
        if (PatchProxy.proxy(new Object[]{className, msg}, this, changeQuickRedirect, false, 19085, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.w(tag, className + " onLogWarn=> " + msg);
    }

    @Override
    public void onLogWarn(@NonNull String className, @NonNull String msg, @Nullable Throwable cause) {
        if (PatchProxy.proxy(new Object[]{className, msg, cause}, this, changeQuickRedirect, false, 19086, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same text as the two-argument warn, with the throwable passed along to Logger2.
        Logger2.w(tag, className + " onLogWarn=> " + msg, cause);
    }


}
