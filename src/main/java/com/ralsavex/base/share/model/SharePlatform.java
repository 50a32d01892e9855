/*
 * Names each destination or action a share can target, including copying, contacts, and saving a
 * video or picture.
 */
package com.ralsavex.base.share.model;

/**
 * 分享的平台
 */
public enum SharePlatform {
    WEIXIN_ZONE,
    WEIXIN,
    SINA_WEIBO,
    Q_ZONE,
    QQ,
    COPY,
    Contact,
    SAVE_VIDEO,
    SAVE_PIC,
    POSTER_SHARE,
    LIST_SHARE,
    CUSTOM_POST_SHARE,
    WEIBO_SUPERGROUP
}
