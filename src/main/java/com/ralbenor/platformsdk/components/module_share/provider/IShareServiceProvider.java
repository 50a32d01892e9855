/*
 * Declares the sharing service that callers look up as an ARouter IProvider. share sends a
 * ShareMediaObject to the platform chosen by a ThirdShareEnum value and takes a ZLJShareListener.
 * subscribeWxMessage sends a WxSubscribeMsg, and the two install checks each answer for a given
 * Context.
 */
package com.ralbenor.platformsdk.components.module_share.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.WxSubscribeMsg;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;

public interface IShareServiceProvider extends IProvider {

    /**
     * 打开分享
     * @param activity
     * @param shareType
     * @param shareMediaObject
     * @param listener
     */
    void share(Activity activity, ThirdShareEnum shareType, ShareMediaObject shareMediaObject, ZLJShareListener listener);

    void subscribeWxMessage(Context context, WxSubscribeMsg msg);

    boolean hasInstallWeiXin(Context context);

    boolean hasInstallQQ(Context context);

    /**
     * Takes the same three values an Activity receives in onActivityResult, so the host screen can
     * pass them on to the share service.
     */
    void onShareActivityResult(int requestCode,int resultCode,Intent data);
}
