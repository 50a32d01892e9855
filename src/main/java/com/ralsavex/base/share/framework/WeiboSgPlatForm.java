/*
 * Shares text with an optional image to a Weibo super-topic through the Share module's supergroup
 * image-with-text channel, with an extra sgExt string. share3 casts the params to the nested
 * ShareParams and calls shareToSupergroup. shareToSupergroup chooses a URL or file image source,
 * forwards sgExt, and maps the module's callbacks onto this platform's callback.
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
import com.ralsavex.module.share.platform.weibo.channel.WeiboSgImageWithTextChannel;
import com.ralsavex.module.share.platform.weibo.constant.WeiboShareConstants;
import com.ralsavex.module.share.source.ShareImageSource;
import com.ralsavex.remotecaller.RemoteCaller;

import java.io.File;

/**
 * 微博分享平台
 * 微博超话分享-内容
 */
public class WeiboSgPlatForm extends Platform {
    WeiboSgPlatForm(Context context) {
        super(context);
        // The platform title is the class's simple name.
        setTitle(getClass().getSimpleName());
    }

    /**
     * 微博超话分享参数
     */
    public static class ShareParams extends Platform.ShareParams {
        private String imagePath;
        private float imageWidth;
        private float imageHeight;
        /**
         * Passed unchanged to the share builder; it stays null if setSgExt is never called.
         */
        private String sgExt;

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

        public void setSgExt(String sgExt) {
            this.sgExt = sgExt;
        }
    }

    /**
     * 进行微博超话的分享
     */
    private void shareToSupergroup(WeiboSgPlatForm.ShareParams params, Activity activity) {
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
        Share.create(WeiboShareConstants.SUPERGROUP.IMAGE_WITH_TEXT)
                .text(params.getTitle())
                .image(source)
                .sgExt(params.sgExt)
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
        shareToSupergroup((WeiboSgPlatForm.ShareParams) shareParams, activity);
    }
}
