/*
 * Lists the platforms content can be shared to, each constant carrying a display label that
 * getName returns.
 */
package com.ralbenor.platformsdk.components.module_share.entry;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 要分享到的平台
 *
 */
public enum SharePlatform {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    WEIXIN_FAVORITE("微信收藏"),
    QZONE("qq空间"),
    QQ("qq"),
    SINA("新浪微博");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and not final, so code in this package can change a constant's label after
     * construction.
     */
    String name;
    SharePlatform(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
