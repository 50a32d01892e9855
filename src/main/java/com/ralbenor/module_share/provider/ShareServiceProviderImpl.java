/*
 * Exposes the share service at the route "/share/services". For each platform enum it asks
 * ThirdFactoryCreate for a handler and uses it both for install checks and for sharing. share
 * checks the activity and the target, then registers the caller's listener with
 * ShareCallbackHandler. If the handler implements IShareActivityResult, share stores it in the
 * static pendingResultHandler before calling share2. onShareActivityResult hands one activity
 * result to that stored handler and then clears it. init does nothing and subscribeWxMessage only
 * logs.
 */
package com.ralbenor.module_share.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_share.third.IShareActivityResult;
import com.ralbenor.module_share.third.ShareCallbackHandler;
import com.ralbenor.module_share.third.base.ThirdFactoryCreate;
import com.ralbenor.module_share.third.base.callback.IOnThirdShare;
import com.ralbenor.module_share.third.base.callback.IOnThirdTypeBaseCallback;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.WxSubscribeMsg;
import com.ralbenor.platformsdk.components.module_share.provider.IShareServiceProvider;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Route(path = "/share/services")
public class ShareServiceProviderImpl implements IShareServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ShareServiceProviderImpl";

    /**
     * Throws IllegalStateException when the factory returns no handler for the platform; a handler
     * that does not implement IOnThirdShare fails the cast with ClassCastException.
     */
    private IOnThirdShare getThirdShare(
            ThirdShareEnum thirdShareEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thirdShareEnum}, this, changeQuickRedirect, false, 28751, new Class[]{ThirdShareEnum.class}, IOnThirdShare.class);
        if (result.isSupported) {
            return (IOnThirdShare) result.result;
        }
        ThirdFactoryCreate.Companion factory = ThirdFactoryCreate.Companion;
        IOnThirdTypeBaseCallback callback = factory.getCallback(thirdShareEnum);
        if (callback == null) {
            throw new IllegalStateException("这玩意不允许为空");
        } else {
            return (IOnThirdShare) callback;
        }
    }


    private boolean isThirdInstalled(Context context, ThirdShareEnum thirdShareEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, thirdShareEnum}, this, changeQuickRedirect, false, 28750, new Class[]{Context.class, ThirdShareEnum.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any exception thrown by getThirdShare reaches the caller, so an unknown platform is
        // never reported as simply not installed.
        return getThirdShare(thirdShareEnum).isInstalled(context);
    }

    @Override
    public boolean hasInstallQQ(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28749, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isThirdInstalled(context, ThirdShareEnum.QQ);
    }

    @Override
    public boolean hasInstallWeiXin(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28748, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isThirdInstalled(context, ThirdShareEnum.WEIXIN);
    }

    @Override public void init(Context context) {}

    /**
     * Static, so it is shared by every instance and holds at most one handler; each share call
     * overwrites it, and it is cleared after one result is delivered.
     */
    private static IShareActivityResult pendingResultHandler = null;

    @Override public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 28747, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) return;
        // The field is read into a local and set to null after the call, so each stored handler
        // gets at most one result; a result that arrives when nothing is pending is ignored.
        IShareActivityResult one = pendingResultHandler;
        if (one != null) {
            one.onActivityResult(requestCode, resultCode, data);
            pendingResultHandler = null;
        }
    }

    @Override
    public void share(Activity view, ThirdShareEnum sharePlatform, ShareMediaObject target, ZLJShareListener listener) {
        if (PatchProxy.proxy(new Object[]{view, sharePlatform, target, listener}, this, changeQuickRedirect, false, 28745, new Class[]{Activity.class, ThirdShareEnum.class, ShareMediaObject.class, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // On a null, finishing or destroyed activity, or a null target, the method logs and
        // returns before registering the listener, so that listener gets no callback at all.
        if (view == null ||
                view.isFinishing() ||
                view.isDestroyed() ||
                target == null) {
            Logger2.i(TAG, "share failed");
            return;
        }

        Logger2.i(TAG, "share:" + target.toString());
        Logger2.i(TAG, "sharePlatform:" + sharePlatform);
        // This can throw before the listener is registered, so a bad platform never leaves a
        // listener in ShareCallbackHandler.
        IOnThirdShare thirdShare = getThirdShare(sharePlatform);
        //注册listener回调
        ShareCallbackHandler.registerListener(sharePlatform, listener);
        if (thirdShare instanceof IShareActivityResult) {
            ShareServiceProviderImpl.pendingResultHandler = (IShareActivityResult) thirdShare;
        } else {
            // Clearing the field keeps a handler left over from an earlier share from receiving
            // this share's activity result.
            ShareServiceProviderImpl.pendingResultHandler = null;
        }
        // The third argument is the handler's own isSupported() value;
        // CurrentSharingWrapper.startShare passes false instead.
        thirdShare.share2(view, target, thirdShare.isSupported());
    }

    @Override
    public void subscribeWxMessage(Context context, WxSubscribeMsg wxSubscribeMsg) {
        if (PatchProxy.proxy(new Object[]{context, wxSubscribeMsg}, this, changeQuickRedirect, false, 28746, new Class[]{Context.class, WxSubscribeMsg.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.i(TAG, "msg:" + wxSubscribeMsg);
    }
}
