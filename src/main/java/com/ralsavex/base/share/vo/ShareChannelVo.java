/*
 * Describes one share channel as a platform, display text and icon drawable, and builds two fixed
 * channel lists in display order: a general list, which starts with an optional save entry, and a
 * poster list.
 */
package com.ralsavex.base.share.vo;

import com.ralsavex.base.R;
import com.ralsavex.base.share.model.SharePlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * Business: 分享渠道vo对象
 */
public class ShareChannelVo {

    /**
     * 分享渠道
     */
    private SharePlatform platform;

    /**
     * 渠道文字
     */
    private String title;

    /**
     * 渠道icon图像
     */
    private int iconRes;

    /**
     * The icon is a drawable resource ID, and the title is shown as given.
     */
    public ShareChannelVo(SharePlatform platform, String title, int iconRes) {
        this.platform = platform;
        this.title = title;
        this.iconRes = iconRes;
    }

    /**
     * 生成分享渠道
     *
     * @param isPoster 是否是生成海报
     */
    public static List<ShareChannelVo> buildShareChannels(boolean isPoster) {
        // A new list is built on every call, so callers can change it freely.
        List<ShareChannelVo> shareChannelVoList = new ArrayList<>();
        // With isPoster true the list has five entries starting with save-to-album; with false it
        // has four, starting with the WeChat friend entry.
        if (isPoster) {
            shareChannelVoList.add(new ShareChannelVo(SharePlatform.SAVE_PIC, "保存到相册", R.drawable.icon_download));
        }
        shareChannelVoList.add(new ShareChannelVo(SharePlatform.WEIXIN, "微信好友", R.drawable.icon_weixin));
        shareChannelVoList.add(new ShareChannelVo(SharePlatform.WEIXIN_ZONE, "朋友圈", R.drawable.icon_pengyouquan));
        shareChannelVoList.add(new ShareChannelVo(SharePlatform.QQ, "QQ", R.drawable.icon_qq));
        shareChannelVoList.add(new ShareChannelVo(SharePlatform.Q_ZONE, "QQ空间", R.drawable.icon_qzone));
        return shareChannelVoList;
    }

    /**
     * 生成海报分享渠道
     */
    public static List<ShareChannelVo> buildPosterChannels() {
        List<ShareChannelVo> shareChannelVoList = new ArrayList<>();
        shareChannelVoList.add(new ShareChannelVo(SharePlatform.SAVE_PIC, "保存图片", R.drawable.icon_download));
        shareChannelVoList.add(new ShareChannelVo(SharePlatform.WEIXIN, "微信好友", R.drawable.icon_weixin));
        shareChannelVoList.add(new ShareChannelVo(SharePlatform.WEIXIN_ZONE, "朋友圈", R.drawable.icon_pengyouquan));
        shareChannelVoList.add(new ShareChannelVo(SharePlatform.SINA_WEIBO, "微博", R.drawable.icon_weibo));
        return shareChannelVoList;
    }

    /**
     * Drawable resource ID of the channel icon.
     */
    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Platform the caller dispatches the share to.
     */
    public SharePlatform getPlatform() {
        return platform;
    }
}
