/*
 * Routes the outcome of a share back to whoever started it, through a static map that holds at
 * most one listener per platform. addListener registers a listener, and each notify method looks
 * it up, converts the platform to ThirdShareEnum by its constant name, calls it and then removes
 * the entry, so a registration receives one outcome at most. A new registration for the same
 * platform replaces the old one. notifyError also sends a failure report tagged with the
 * platform's name.
 */
package com.ralbenor.module_share.platform;

import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.SharePlatform;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 分享回调 Handler
 */
public class ShareCallbackHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ConcurrentHashMap rejects null keys, so every method that takes a platform throws
     * NullPointerException on null except addListener, which checks first.
     */
    private static Map<SharePlatform, ZLJShareListener> listeners = new ConcurrentHashMap<>();

    /**
     * 分享取消回调
     */
    public static void notifyCancel(SharePlatform platform) {
        if (PatchProxy.proxy(new Object[]{platform}, null, changeQuickRedirect, true, 22537,
                new Class[]{SharePlatform.class}, void.class).isSupported) {
            return;
        }
        ZLJShareListener listener = listeners.get(platform);
        if (listener != null) {
            // valueOf throws IllegalArgumentException if ThirdShareEnum has no constant with the
            // same name, and in that case removeListener is never reached and the listener stays
            // registered.
            listener.onCancel(ThirdShareEnum.valueOf(platform.name()));
        }
        // Runs even when no listener was found, which has no effect on the map.
        removeListener(platform);
    }

    /**
     * 分享异常回调
     */
    public static void notifyError(SharePlatform platform, Throwable error) {
        if (PatchProxy.proxy(new Object[]{platform, error}, null, changeQuickRedirect, true, 22536,
                new Class[]{SharePlatform.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        ZLJShareListener listener = listeners.get(platform);
        if (listener != null) {
            listener.onError(ThirdShareEnum.valueOf(platform.name()), error);
        }
        // The listener is removed before the report is sent, so it is dropped even if reporting
        // fails.
        removeListener(platform);
        //异常日志记录
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("share_type", platform.getName());
        // error must be non-null here, because its message is read for the report.
        ExceptionMonitorTrack.report("ZLJ_Share", ActivityUtils.getTopActivity(), "分享失败", error.getMessage(), paramsMap);
    }

    /**
     * 分享回调处理
     */
    public static void notifyResult(SharePlatform platform) {
        if (PatchProxy.proxy(new Object[]{platform}, null, changeQuickRedirect, true, 22535,
                new Class[]{SharePlatform.class}, void.class).isSupported) {
            return;
        }
        ZLJShareListener listener = listeners.get(platform);
        if (listener != null) listener.onResult(ThirdShareEnum.valueOf(platform.name()));
        removeListener(platform);
    }

    public static void addListener(SharePlatform platform, ZLJShareListener listener) {
        if (PatchProxy.proxy(new Object[]{platform, listener}, null, changeQuickRedirect, true, 22533,
                new Class[]{SharePlatform.class, ZLJShareListener.class}, void.class).isSupported) {
            return;
        }
        // Null arguments are ignored silently rather than passed to the map, which would reject
        // them.
        if (platform != null && listener != null) {
            listeners.put(platform, listener);
        }
    }

    public static void removeListener(SharePlatform platform) {
        if (PatchProxy.proxy(new Object[]{platform}, null, changeQuickRedirect, true, 22534,
                new Class[]{SharePlatform.class}, void.class).isSupported) {
            return;
        }
        listeners.remove(platform);
    }
}
