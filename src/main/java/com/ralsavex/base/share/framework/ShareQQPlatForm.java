/*
 * Shares to QQ through the Tencent SDK. The constructor sets the permission flag and creates a
 * Tencent instance with the configured app id and a file-provider authority built from the package
 * name. share3 checks that QQ is installed and that it received this class's own ShareParams,
 * builds a Bundle for either a local image or a link card, starts the SDK share and reports
 * onStart. The SDK's answer arrives through the hosting activity's onActivityResult, which must be
 * forwarded here; the inner listener then relays it to the PlatformCallback.
 */
package com.ralsavex.base.share.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dortefen.lego.logger.Logger;
import com.dortefen.ralsavex.modulebasepageapi.IJumpOutAppWithinWhiteList;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.remotecaller.RemoteCaller;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 类说明：QQ分享
 */

public class ShareQQPlatForm extends Platform {

    private Tencent tencent;
    /**
     * 分享监听
     */
    private QQShareListener listener;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public ShareQQPlatForm(Context context) {
        super(context);
        // Runs before createInstance on every construction and passes the device model.
        Tencent.setIsPermissionGranted(true, UtilExport.DEVICE.getModel());
        // The authority is the package name plus .qq_share_file_provider, for example
        // com.example.app.qq_share_file_provider.
        tencent = Tencent.createInstance(ShareConfig.QQ_APP_ID,
                getContext(), getContext().getPackageName() + ".qq_share_file_provider");
    }

    /**
     * QQ分享
     */
    @Override
    public void share3(Activity activity, Platform.ShareParams shareParams) {
        // A device without QQ ends the call with an error and no onStart.
        if (!tencent.isQQInstalled(activity)) {
            callback.onError("未安装QQ！");
            return;
        }
        // The check is against this nested ShareParams, not Platform.ShareParams, so parameters
        // built for another target are rejected with an error.
        if (shareParams instanceof ShareParams) {
            ShareParams params = (ShareParams) shareParams;
            // Each share creates a fresh listener that replaces the previous one. onActivityResult
            // forwards results only once a listener exists.
            listener = new QQShareListener();
            final Bundle bundle = new Bundle();
            String localImg = params.getImageLocalUrl();
            if (!UtilGetter.getStringUtil().isEmpty(localImg)) {
                // 本地图片分享
                bundle.putInt("req_type", 5);
                bundle.putString("imageLocalUrl", localImg);
            } else {
                // Without a local image the link card is sent, and the description, not the title,
                // goes in under the title key.
                bundle.putInt("req_type", 1);
                bundle.putString("title", params.getDescription());
                bundle.putString("summary", params.getSummary());
                bundle.putString("imageUrl", params.getImageUrl());
                bundle.putString("targetUrl", params.getTargetUrl());
                bundle.putString("appName", params.getAppName());
            }
            Logger.debugVerbose("share", "QQShare:" + params.toString());
            tencent.shareToQQ(activity, bundle, listener);
            // onStart fires right after the SDK call returns, before any result arrives. Listeners
            // of IJumpOutAppWithinWhiteList are then notified through RemoteCaller.
            callback.onStart();
            RemoteCaller.getInstance().createListenerCaller(IJumpOutAppWithinWhiteList.class).onJumpOutAppWithinWhiteList();

        } else {
            callback.onError("参数错误");
        }
    }

    /**
     * qq回调授权
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results with request code 10103 and an existing listener are handed to the SDK.
        // Other activity results are ignored here.
        if (listener != null && 10103 == requestCode) {
            Logger.debugVerbose("zz_share", "requestCode:" + requestCode + ",resultCode:" +
                    resultCode);
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }


    /**
     * 参数实体
     */
    public static class ShareParams extends Platform.ShareParams {

        private String imageUrl;
        private String imageLocalUrl;
        private String summary;
        private String targetUrl;
        private String musicUrl;
        private String appName;

        @Override
        public String toString() {
            // The title entry prints description, which matches what share3 sends under title.
            return "ShareParams{" +
                    "title='" + description + '\'' +
                    ", summary='" + summary + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", targetUrl='" + targetUrl + '\'' +
                    ", musicUrl='" + musicUrl + '\'' +
                    ", appName='" + appName + '\'' +
                    '}';
        }

        public String getAppName() {
            return appName;
        }

        public String getImageLocalUrl() {
            return imageLocalUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setImageLocalUrl(String imageLocalUrl) {
            this.imageLocalUrl = imageLocalUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }
    }


    /**
     * 分享监听
     */
    public class QQShareListener implements IUiListener {

        private QQShareListener() {
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onComplete(Object object) {
            callback.onComplete();
        }

        @Override
        public void onError(UiError uiError) {
            callback.onError(uiError.errorMessage);
        }

        @Override
        public void onWarning(int code) {
            // Only warning code -19 becomes an error callback. Every other warning code is
            // ignored.
            if (code == -19) {
                callback.onError("请授权手Q访问分享的文件的读取权限!");
            }
        }
    }
}
