/*
 * Holds the media object and platform handler of a share in progress. A static weak reference
 * makes them reachable from QQCallbackTransparentActivity, which calls startShare with itself as
 * the activity. getInstance returns null after clearInstance or once the wrapper is garbage
 * collected.
 */
package com.ralbenor.module_share.third;

import android.app.Activity;

import com.ralbenor.module_share.third.base.callback.IOnThirdShare;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class CurrentSharingWrapper {
    public static  ChangeQuickRedirect changeQuickRedirect;
    public static ThirdShareEnum shareType = ThirdShareEnum.WEIXIN;

    private ShareMediaObject mediaObject;
    private IOnThirdShare thirdShare;

    private static WeakReference<CurrentSharingWrapper> instance;

    public static void clearInstance(){
        instance  =null;
    }

    public static CurrentSharingWrapper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28754, new Class[0], CurrentSharingWrapper.class);
        if (result.isSupported) {
            return (CurrentSharingWrapper) result.result;
        }
        // Returns null in two cases: when no reference is held, or when the referenced wrapper has
        // been collected.
        return instance !=null?instance.get():null;
    }

    public void startShare(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 28752, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        thirdShare.share2(activity, mediaObject, false);
    }
}
