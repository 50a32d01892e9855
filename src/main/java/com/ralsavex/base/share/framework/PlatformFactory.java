/*
 * Maps a SharePlatform value to the Platform subclass that shares to it, so callers never touch
 * the vendor SDK classes.
 */
package com.ralsavex.base.share.framework;

import android.content.Context;

import com.ralsavex.base.share.model.SharePlatform;

/**
 * 类说明：创建平台分享对象，剥离第三方库
 */
public class PlatformFactory {

    PlatformFactory() {
    }

    /**
     * 创建分享平台
     *
     * @param context     上下文
     * @param sharePlatform 分享平台
     * @return 第三方平台
     */
    public static Platform create(Context context, SharePlatform sharePlatform) {
        Platform platform = null;
        // WEIXIN and WEIXIN_ZONE both get a WeChatPlatform. Any unlisted value yields null, so
        // callers must check the result. A null sharePlatform throws NullPointerException at the
        // switch.
        switch (sharePlatform) {
            case SINA_WEIBO:
                platform = new WeiboPlatform(context);
                break;
            case WEIBO_SUPERGROUP:
                platform = new WeiboSgPlatForm(context);
                break;
            case WEIXIN:
            case WEIXIN_ZONE:
                platform = new WeChatPlatform(context);
                break;
            case QQ:
                platform = new ShareQQPlatForm(context);
                break;
            case Q_ZONE:
                platform = new ShareQZonePlatForm(context);
                break;
          default:
                break;
        }


        return platform;
    }
}
