/*
 * Defines the contract every share platform implements: whether it is available, whether its app
 * is installed, and how to share a media object from an activity. The nested factory turns a
 * SharePlatform value into an implementation. The three WEIXIN values all map to WXShare, each
 * constructed with its own platform value, while QQ and QZONE get their own classes. Callers must
 * check the factory's result, because a value without a case comes back as null.
 */
package com.ralbenor.module_share.platform;

import android.app.Activity;
import android.content.Context;

import com.ralbenor.module_share.platform.third.QQShare;
import com.ralbenor.module_share.platform.third.QZoneShare;
import com.ralbenor.module_share.platform.third.WXShare;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.SharePlatform;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 分享代理类
 */
public interface IPlatformShareProxy {

    boolean isAvailable();

    boolean isInstalled(Context context);

    void shareContent(Activity activity, ShareMediaObject mediaObject, boolean directShare);


    class PlatformShareFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static IPlatformShareProxy createProxy(SharePlatform platform) {
            // A supported redirect returns the patched proxy instead of building one.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{platform}, null, changeQuickRedirect, true, 22532,
                    new Class[]{SharePlatform.class}, IPlatformShareProxy.class);
            if (result.isSupported) {
                return (IPlatformShareProxy) result.result;
            }
            IPlatformShareProxy proxy = null;
            // Switching on a null platform throws NullPointerException, and any value not listed
            // below falls through and leaves proxy null.
            switch (platform) {
                case WEIXIN:
                    proxy = new WXShare(SharePlatform.WEIXIN);
                    break;
                case WEIXIN_FAVORITE:
                    proxy = new WXShare(SharePlatform.WEIXIN_FAVORITE);
                    break;
                case WEIXIN_CIRCLE:
                    proxy = new WXShare(SharePlatform.WEIXIN_CIRCLE);
                    break;
                case QQ:
                    proxy = new QQShare();
                    break;
                case QZONE:
                    proxy = new QZoneShare();
                    break;
            }
            return proxy;
        }
    }
}
