/*
 * Exposes getCode and share to the page's JavaScript. Each reports its own name to
 * ApiLegoTrackPool, then passes the raw JSON string to callbackResult with its action code, the
 * value that InviteFriendsBrowserActivity.handleJsCall switches on.
 */
package com.ralbenor.hdphone.mvp.view.browser.invite;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ralbenor.hdphone.mvp.view.browser.base.BaseAndroidJsBridge;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.ui.base.view.IWebViewApi;
import com.ralbenor.platformsdk.util.Logger2;

public class InviteFriendsJsBridge extends BaseAndroidJsBridge {

    /**
     * These values must match the cases in the activity's handleJsCall, which ignores any code it
     * has no case for.
     */
    public static final int ACTION_COPY_INVITE_CODE = 1;
    public static final int ACTION_SHARE = 2;

    public InviteFriendsJsBridge(Context context, IWebViewApi controller) {
        super(context, controller);
    }
    @Override
    @JavascriptInterface
    public void getCode(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("getCode");
        callbackResult(json,null,ACTION_COPY_INVITE_CODE);
    }

    @JavascriptInterface
    public void share(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("share");
        Logger2.log(logTag, "share json = " + json);
        callbackResult(json,null,ACTION_SHARE);
    }
}
