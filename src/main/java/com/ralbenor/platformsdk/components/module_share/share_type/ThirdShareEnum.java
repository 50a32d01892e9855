/*
 * Lists six third-party share targets, each with a Chinese display label. getName returns that
 * label through IThirdGetType, and IShareServiceProvider.share takes one of these values to choose
 * where content goes.
 */
package com.ralbenor.platformsdk.components.module_share.share_type;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.components.IThirdGetType;
import com.meituan.robust.ChangeQuickRedirect;

public enum ThirdShareEnum implements IThirdGetType {
    WEIXIN("微信分享"),WEIXIN_CIRCLE("微信朋友圈分享"),WEIXIN_FAVORITE("微信收藏"),QZONE("qq空间分享"),QQ("qq分享"),SINA("新浪微博分享");

    public static ChangeQuickRedirect changeQuickRedirect;
    String name;

    ThirdShareEnum(String name) {
        this.name = name;
    }

    /**
     * 获取展示名称
     *
     * @return
     */
    @NonNull
    @Override
    public String getName() {
        return name;
    }
}
