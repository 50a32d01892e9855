/*
 * Hosts the invite-friends web page and turns its JavaScript requests into native actions: copying
 * the invite code to the clipboard and opening a share dialog. The bridge built in createJsBridge
 * tags each page call with an action code, and handleJsCall dispatches on that code. The share
 * title, link and name live in three fields. handleJsCall and loadTaggedUrl fill them, and
 * onPermissionResult reuses them, before each calls share, which hands them with shareListener to
 * the share dialog. The clipboard service is fetched in initRequest and cleared in onDestroy, so
 * copying only works between those two calls.
 */
package com.ralbenor.hdphone.mvp.view.browser.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.view.browser.base.BaseAndroidJsBridge;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserActivity;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ShareUtils;
import com.ralbenor.platformsdk.util.ZLJUriUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsBrowserActivity extends BaseBrowserActivity{

    private InviteFriendsJsBridge jsBridge2;
    private ClipboardManager clipboardManager;

    /**
     * The share title, link and name last set by a page request or by the default share info;
     * share reads them as they are, so they must be set before it runs.
     */
    private String shareTitle2;
    private String shareUrl2;
    private String shareName;

    @Override
    public BaseAndroidJsBridge createJsBridge() {
        jsBridge2 = new InviteFriendsJsBridge(this, webView);
        return jsBridge2;
    }
    @Override
    public void initRequest() {
        super.initRequest();
        // This must run before any copy request, since handleJsCall uses the service without a
        // null check.
        clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void handleJsCall(String json, Object caller, int action) {
        super.handleJsCall(json, caller, action);
        switch (action) {
            case InviteFriendsJsBridge.ACTION_COPY_INVITE_CODE:
                // The whole raw string from the page becomes the clipboard text; it is not parsed
                // as JSON.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", json));
                showToast("邀请码已复制");
                break;
            case InviteFriendsJsBridge.ACTION_SHARE:
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString returns an empty string for a missing key, so a payload with
                    // invitePrice 30 gives the title 邀请好友,立省30元, while a missing price leaves the
                    // number out.
                    shareTitle2 = "邀请好友,立省" + jsonObject.optString("invitePrice") +"元";
                    shareUrl2 = jsonObject.optString("url");
                    shareName = jsonObject.optString("name");
                    share();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void share() {
        ShareUtils.showShareDialog(this, false, shareUrl2, null, shareTitle2, shareName, shareListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the share module as well as to the base class.
        ZLJShareAction.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clipboardManager = null;
    }

    @Override
    public void loadTaggedUrl() {
        // Opens the share dialog from the default share info in place of loading a URL; nothing
        // happens when that info is absent.
        if (defaultShareInfo != null) {
            shareTitle2 = defaultShareInfo.getTitle();
            shareUrl2 = defaultShareInfo.getUrl();
            shareName = defaultShareInfo.getName();
            share();
        }
    }

    @Override
    public void onPermissionResult(int requestCode, List permissions, boolean permissionAlreadyDenied) {
        // Only request code -1 with an already-denied permission reopens the share dialog with the
        // stored fields; every other result is ignored.
        if (-1 == requestCode && permissionAlreadyDenied) {
            share();
        }
    }
    @Override
    public void initIntentParams() {
        super.initIntentParams();
        if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = GlobalConfig.BaseUrlConfig.frontStaticHost + "/pages/shop-h5/invite.html";
        }
        // This runs even when the page URL came from the intent, so every page URL gets the
        // current user id added as user_id.
        pageUrl = ZLJUriUtils.INSTANCE.mergeUrlParams(pageUrl, new ParamsMap().putOpt("user_id", getUserId2()));
    }

    /**
     * Receives the share outcome. Success shows a toast. Error and cancel both hide the keyboard,
     * and error also shows a failure toast and prints any throwable.
     */
    private ZLJShareListener shareListener = new ZLJShareListener() {
        @Override
        public void onResult(ThirdShareEnum share_media) {
            Logger2.log(className, "onResult");
            showToast("分享成功啦");
        }

        @Override
        public void onError(ThirdShareEnum share_media, Throwable throwable) {
            Logger2.log(className, "onError");
            AppConfigUtils.hideKeyboard(InviteFriendsBrowserActivity.this);
            showToast("分享失败啦");
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onCancel(ThirdShareEnum share_media) {
            Logger2.log(className, "onCancel");
            AppConfigUtils.hideKeyboard(InviteFriendsBrowserActivity.this);
        }
    };
}
