/*
 * Pairs a share proxy with the media object it should send, and keeps the most recently registered
 * pair reachable from anywhere through a static weak reference. Code that starts sharing stores a
 * wrapper with setCurrent, and a later activity reads it with getCurrent and calls share to replay
 * it. getCurrent returns null if nothing was set, if clearCurrent ran, or if the wrapper was
 * garbage collected, because the weak reference alone does not keep it alive.
 */
package com.ralbenor.module_share.platform;

import android.app.Activity;

import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * 用于保存当前分享的内容，直接回调分享
 */
public class CurrentSharingWrapper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final ShareMediaObject mediaObject;
    private final IPlatformShareProxy proxy;

    /**
     * Weak on purpose: the caller must keep its own strong reference to the wrapper until the
     * replaying activity has read it.
     */
    private static WeakReference<CurrentSharingWrapper> currentWrapperRef;

    public CurrentSharingWrapper(IPlatformShareProxy proxy, ShareMediaObject mediaObject) {
        this.proxy = proxy;
        this.mediaObject = mediaObject;
    }

    /**
     * 清理当前正在分享的内容
     */
    public static void clearCurrent() {
        // Only drops the static reference; the wrapper and its media object are left as they are.
        currentWrapperRef = null;
    }

    public static CurrentSharingWrapper getCurrent() {
        // When changeQuickRedirect holds a redirect that PatchProxy reports as supported, its
        // result is returned in place of the body; every method here opens with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22531, new Class[0],
                CurrentSharingWrapper.class);
        if (result.isSupported) {
            return (CurrentSharingWrapper) result.result;
        }
        // Reading the field once into a local means the null check and get() see the same
        // reference even if clearCurrent runs in between.
        WeakReference<CurrentSharingWrapper> ref = currentWrapperRef;
        if (ref != null) return ref.get();
        return null;
    }

    public static void setCurrent(CurrentSharingWrapper wrapper) {
        if (PatchProxy.proxy(new Object[]{wrapper}, null, changeQuickRedirect, true, 22530,
                new Class[]{CurrentSharingWrapper.class}, void.class).isSupported) {
            return;
        }
        // Each call replaces the previous wrapper, and passing null makes getCurrent return null.
        currentWrapperRef = new WeakReference<>(wrapper);
    }

    public void share(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22529,
                new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        // Always forwards with directShare set to false.
        proxy.shareContent(activity, mediaObject, false);
    }

}
