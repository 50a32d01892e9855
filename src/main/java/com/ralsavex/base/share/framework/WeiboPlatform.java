/*
 * Shares text with an optional image to Weibo through the Share module's image-with-text channel.
 * share3 casts the generic params to the nested ShareParams and hands them to shareToWeibo.
 * shareToWeibo picks a URL or file image source and maps the module's cancel, error and success
 * callbacks onto this platform's callback.
 */
package com.ralsavex.base.share.framework;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortefen.ralsavex.modulebasepageapi.IJumpOutAppWithinWhiteList;
import com.ralsavex.module.share.IShareCallback;
import com.ralsavex.module.share.Share;
import com.ralsavex.module.share.ShareException;
import com.ralsavex.module.share.platform.weibo.channel.WeiboImageWithTextChannel;
import com.ralsavex.module.share.platform.weibo.constant.WeiboShareConstants;
import com.ralsavex.module.share.source.ShareImageSource;
import com.ralsavex.remotecaller.RemoteCaller;

import java.io.File;

/**
 * 微博分享平台
 * 微博分享-内容
 */
public class WeiboPlatform extends Platform {
    WeiboPlatform(Context context) {
        super(context);
        // The platform title is the class's simple name.
        setTitle(getClass().getSimpleName());
    }

    /**
     * 微博分享参数
     */
    public static class ShareParams extends Platform.ShareParams {
        private String imagePath;
        private float imageWidth;
        private float imageHeight;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageWidth(float imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setImageHeight(float imageHeight) {
            this.imageHeight = imageHeight;
        }
    }

    /**
     * 进行微博的分享
     */
    private void shareToWeibo(ShareParams params, Activity activity) {
        if (params == null) return;
        ShareImageSource source = null;
        if (!TextUtils.isEmpty(params.getImagePath())) {
            String imgPath = params.getImagePath();
            if (imgPath.startsWith("http://") || imgPath.startsWith("https://")) {
                // 网络图片
                source = ShareImageSource.url(params.getImagePath());
            } else {
                //本地图片
                source = ShareImageSource.file(new File(imgPath));
            }
        }
        Share.create(WeiboShareConstants.WEIBO.IMAGE_WITH_TEXT)
                .text(params.getTitle())
                .image(source)
                .share(activity, new IShareCallback() {
                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }

                    @Override
                    public void onError(@NonNull ShareException e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess() {
                        callback.onComplete();
                    }
                });
        // onStart is called as soon as share() returns, whichever module callback follows.
        callback.onStart();
        // 通知已在白名单内跳出应用
        RemoteCaller.getInstance().createListenerCaller(IJumpOutAppWithinWhiteList.class).onJumpOutAppWithinWhiteList();
    }

    @Override
    public void share3(Activity activity, Platform.ShareParams shareParams) {
        shareToWeibo((ShareParams) shareParams, activity);
    }
}
