/*
 * Fluent builder that hands a share, or a WeChat subscribe-message request, to an
 * IShareServiceProvider found through ARouter. A caller picks a host with with(Context) or
 * with(Fragment), sets a platform, media and an optional listener, then calls share(). The
 * provider is looked up afresh on each call. If none is found, or no Activity can be resolved from
 * the host, the request is dropped and the listener is not told. Static helpers report whether
 * WeChat or QQ is installed and forward onActivityResult to the provider.
 */
package com.ralbenor.platformsdk.components.module_share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.WxSubscribeMsg;
import com.ralbenor.platformsdk.components.module_share.provider.IShareServiceProvider;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZLJShareAction {
    private static final String TAG = "ZLJShareAction";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructors set at most one of hostFragment and hostActivity; the Fragment is turned
     * into its Activity only when a request is sent.
     */
    private Fragment hostFragment;
    private Activity hostActivity;
    @Deprecated
    private boolean isFromFragment;
    private ZLJShareListener shareListener;
    private ThirdShareEnum platform;
    private ShareMediaObject media;

    private static IShareServiceProvider getShareProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29803,
                new Class[0], IShareServiceProvider.class);
        if (result.isSupported) {
            return (IShareServiceProvider) result.result;
        }
        // Returns the implementation ARouter has registered for the interface, or null when none
        // is registered, which each caller checks.
        return ARouter.getInstance().navigation(IShareServiceProvider.class);
    }

    public static boolean hasInstallWeiXin(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29801,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IShareServiceProvider shareProvider = getShareProvider();
        // With no provider, the app counts as not installed.
        return null != shareProvider && shareProvider.hasInstallWeiXin(context);
    }

    public static boolean hasInstallQQ(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29802,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IShareServiceProvider shareProvider = getShareProvider();
        // Same rule as hasInstallWeiXin: no provider means false.
        return null != shareProvider && shareProvider.hasInstallQQ(context);
    }

    public ZLJShareAction(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public ZLJShareAction(Fragment hostFragment) {
        this.hostFragment = hostFragment;
        this.isFromFragment = true;
    }

    public static ZLJShareAction with(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29797,
                new Class[]{Context.class}, ZLJShareAction.class);
        if (result.isSupported) {
            return (ZLJShareAction) result.result;
        }
        // A Context that is not an Activity leaves both hosts null, so share and
        // subscribeWxMessage later do nothing.
        return new ZLJShareAction(context instanceof Activity ? (Activity) context : null);
    }

    public ZLJShareAction setCallback(ZLJShareListener listener) {
        // May stay null; it is passed to the provider unchanged.
        this.shareListener = listener;
        return this;
    }

    public ZLJShareAction setFromFragment(boolean isFromFragment) {
        this.isFromFragment = isFromFragment;
        return this;
    }

    public static ZLJShareAction with(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 29798,
                new Class[]{Fragment.class}, ZLJShareAction.class);
        if (result.isSupported) {
            return (ZLJShareAction) result.result;
        }
        return new ZLJShareAction(fragment);
    }

    public ZLJShareAction setMedia(ShareMediaObject mediaObject) {
        this.media = mediaObject;
        return this;
    }

    public ZLJShareAction setPlatform(ThirdShareEnum shareEnum) {
        this.platform = shareEnum;
        return this;
    }

    /**
     * Needs setPlatform and setMedia first; if either is missing it only logs an error and
     * returns.
     */
    public void share() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29799, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (this.platform == null) {
            Logger2.error(TAG, "Did you call setPlatform() before call share()?");
            return;
        }
        if (this.media == null) {
            Logger2.error(TAG, "Did you call setMedia() before call share()?");
            return;
        }
        IShareServiceProvider shareProvider = getShareProvider();
        if (null != shareProvider) {
            // Prefers the Activity host; otherwise uses the Fragment's Activity, which is null
            // when the Fragment is not attached, and in that case nothing is shared.
            Activity activity = hostActivity == null ? hostFragment == null ? null : hostFragment.getActivity() : hostActivity;
            if (null != activity) {
                shareProvider.share(activity, platform, media, shareListener);
            }
        }
    }


    /**
     * 订阅微信消息
     */
    public void subscribeWxMessage(WxSubscribeMsg wxSubscribeMsg) {
        if (PatchProxy.proxy(new Object[]{wxSubscribeMsg}, this, changeQuickRedirect, false, 29800,
                new Class[]{WxSubscribeMsg.class}, void.class).isSupported) {
            return;
        }
        // Unlike share, this does not null-check its argument; the message goes to the provider as
        // given.
        IShareServiceProvider shareProvider = getShareProvider();
        Logger2.info(TAG, "provider:" + shareProvider);
        if (null != shareProvider) {
            Activity activity = hostActivity == null ? hostFragment == null ? null : hostFragment.getActivity() : hostActivity;
            if (null != activity) {
                shareProvider.subscribeWxMessage(activity, wxSubscribeMsg);
            }
        }

    }

    /**
     * Static, so a host can forward its own onActivityResult without keeping the builder; the
     * result is dropped when no provider is registered.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.info(TAG, " onActivityResult");
        IShareServiceProvider shareProvider = getShareProvider();
        if (null != shareProvider)
            shareProvider.onShareActivityResult(requestCode, resultCode, data);
    }

}
