/*
 * Shares to QQ Zone through the Tencent SDK, set up like the QQ target with the permission flag
 * and a Tencent instance using the package-based file-provider authority. share3 checks that QQ is
 * installed and that it received this class's own ShareParams, then takes one of two paths. A
 * local image is published with publishToQzone; otherwise a link card with an optional remote
 * image goes through shareToQzone. Results return through onActivityResult, which the hosting
 * activity must forward, and the inner listener relays them to the PlatformCallback.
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

import java.util.ArrayList;

/**
 * 类说明：QQ空间分享
 */

public class ShareQZonePlatForm extends Platform {

    private Tencent tencent;
    private QZoneShareListener listener;

    public ShareQZonePlatForm(Context context) {
        super(context);
        Tencent.setIsPermissionGranted(true, UtilExport.DEVICE.getModel());
        tencent = Tencent.createInstance(ShareConfig.QQ_APP_ID,
                getContext(), getContext().getPackageName() + ".qq_share_file_provider");
    }

    /**
     * QQ空间分享
     */
    @Override
    public void share3(Activity activity, Platform.ShareParams shareParams) {
        // The callback is used without a null check, so setCallback must come first. A device
        // without QQ ends the call with an error and no onStart.
        if (!tencent.isQQInstalled(activity)) {
            callback.onError("未安装QQ！");
            return;
        }
        // Only this nested ShareParams passes. The QQ target's ShareParams, or any other subclass,
        // is reported as a parameter error.
        if (shareParams instanceof ShareParams) {
            ShareParams params = (ShareParams) shareParams;
            // Each call creates a new listener, replacing the one that onActivityResult forwards
            // to.
            listener = new QZoneShareListener();
            final Bundle bundle = new Bundle();

            String localImg = params.getImageLocalUrl();
            // A non-empty local path takes precedence, and on this path the remote image, title,
            // summary, link, site and app name are not sent.
            if (!UtilGetter.getStringUtil().isEmpty(localImg)) {
                // 本地图片发表到空间
                ArrayList<String> localImgList = new ArrayList<>();
                localImgList.add(localImg);
                // imageUrl is sent as a one-element list even for a single image.
                bundle.putStringArrayList("imageUrl", localImgList);
                bundle.putInt("req_type", 3);
                tencent.publishToQzone(activity, bundle, listener);
            } else {
                // The remote image is optional. When it is empty, no imageUrl key is put and the
                // card is sent without one.
                if (!UtilGetter.getStringUtil().isEmpty(params.getImageUrl())) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(params.getImageUrl());
                    bundle.putStringArrayList("imageUrl", imgList);
                }
                bundle.putInt("req_type", 1);
                // The description goes in under the title key, as in the QQ target.
                bundle.putString("title", params.getDescription());
                bundle.putString("summary", params.getSummary());
                bundle.putString("targetUrl", params.getTargetUrl());
                bundle.putString("site", params.getSiteUrl());
                bundle.putString("appName", params.getAppName());
                // Only the link path logs its parameters.
                Logger.debugVerbose("share", "QzoneShare:" + params.toString());
                tencent.shareToQzone(activity, bundle, listener);
            }
            // onStart and the jump-out notice run after either path, before the SDK has reported
            // any result.
            callback.onStart();
            RemoteCaller.getInstance().createListenerCaller(IJumpOutAppWithinWhiteList.class).onJumpOutAppWithinWhiteList();
        } else {
            callback.onError("参数错误");
        }
    }

    /**
     * QQ空间回调授权
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10104 with an existing listener is handed to the SDK. This differs
        // from the QQ target's 10103, so each target picks up only its own results.
        if (listener != null && 10104 == requestCode) {
            Logger.debugVerbose("zz_share",
                    "requestCode:" + requestCode + ",resultCode:" + resultCode);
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
        private String siteUrl;
        private String appName;

        @Override
        public String toString() {
            // Prints description as the title, matching what share3 sends.
            return "ShareParams{" +
                    "title='" + description + '\'' +
                    ", summary='" + summary + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", targetUrl='" + targetUrl + '\'' +
                    ", siteUrl='" + siteUrl + '\'' +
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

        public String getSiteUrl() {
            return siteUrl;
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

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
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
    public class QZoneShareListener implements IUiListener {

        private QZoneShareListener() {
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
            // Only warning -19 reaches the callback, as an error asking for file read permission.
            // Other warning codes are dropped.
            if (code == -19) {
                callback.onError("请授权手Q访问分享的文件的读取权限!");
            }
        }
    }

}
