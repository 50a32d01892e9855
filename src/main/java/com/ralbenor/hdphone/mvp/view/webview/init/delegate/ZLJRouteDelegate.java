/*
 * Handles navigation requests from the web container by passing a non-empty url and the calling
 * context to ActivityUrlInterceptUtils.interceptActivityUrl.
 */
package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.webview.common.buz.delegate.IRouteDelegate;

import java.util.Map;

public class ZLJRouteDelegate implements IRouteDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void jumpTo(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> eventDataMap) {
        // A supporting redirect in changeQuickRedirect can take the call and skip both steps
        // below.
        if (PatchProxy.proxy(new Object[]{context, url, eventDataMap}, this, changeQuickRedirect, false, 19089, new Class[]{Context.class, String.class, Map.class}, Void.TYPE).isSupported)
            return;
        // A null or empty url is dropped silently, so no interception is attempted for it.
        if (TextUtils.isEmpty(url)) return;
        ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
    }

}
