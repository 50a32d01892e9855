package com.ralbenor.platformsdk.components.module_share.entry;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 *     desc  多媒体数据对象类型
 * </pre>
 */

public enum ShareMediaType {
    /**
     * 网页类型
     */
    WEBPAGE,
    /**
     * 图片类型
     */
    IMAGE,
    /**
     * 文本类型
     */
    TEXT,
    /**
     * 微信小程序
     */
    WX_MINI;

    /**
     * Robust hot-patch hook field; it is not a constant of the enum.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
