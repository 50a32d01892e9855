/*
 * Static entry points that hand out the app's Glide singleton and GlideRequests managers for a
 * context, activity or fragment. Each method except the Activity overload first asks the Robust
 * PatchProxy whether a patch handles the call and returns the patched result if so, otherwise
 * falling through to Glide's own static methods.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GlideApp {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GlideApp() {
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 31296, new Class[]{Context.class}, Glide.class);
        if (proxy.isSupported) {
            return (Glide) proxy.result;
        }
        return Glide.get(context);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Unlike the other overloads, this one skips the patch check and goes straight to Glide.
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 31300, new Class[]{Context.class}, GlideRequests.class);
        if (proxy.isSupported) {
            return (GlideRequests) proxy.result;
        }
        // The cast relies on Glide.with returning a GlideRequests instance; any other manager type
        // would throw ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, (Object) null, changeQuickRedirect, true, 31302, new Class[]{Fragment.class}, GlideRequests.class);
        if (proxy.isSupported) {
            return (GlideRequests) proxy.result;
        }
        return (GlideRequests) Glide.with(fragment);
    }
}
