/*
 * Holds the content of one share request: its media type, target app id, title, description and
 * link, two ShareImage sources for the thumbnail and the main image, the mini program username and
 * path, and a lazily created map of extra parameters. Fields are plain get/set pairs with no
 * validation. getTitle turns an empty title into null, and extras can only be added; in this class
 * the map is read only by toString.
 */
package com.ralbenor.platformsdk.components.module_share.entry;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  要分享的内容多媒体对象
 * </pre>
 */

public class ShareMediaObject {
    public static ChangeQuickRedirect changeQuickRedirect;

    /***
     * 第三方开放平台的AppId
     */
    private String appId = null;

    /**
     * 多媒体数据对象类型
     */
    private ShareMediaType type = null;

    /***
     * 多媒体数据对象标题
     */
    private String title = null;

    /***
     * 多媒体数据对象描述
     */
    private String description = null;

    /***
     * 媒体显示的url
     */
    private String url = null;

    /***
     * 多媒体数据缩略图
     */
    private ShareImage thumbImage = null;

    /**
     * 多媒体数据对象
     */
    private ShareImage image = null;

    /***
     * 微信小程序的原始ID
     */
    private String miniProgram_username = null;

    /***
     * 微信小程序的页面路径
     */
    private String miniProgram_path = null;

    /**
     * 扩展参数
     */
    private Map<String, Object> extraParams;

    /**
     * Leaves appId null; it can be set later with setAppId, or given directly through the
     * two-argument constructor.
     */
    @Deprecated
    public ShareMediaObject(ShareMediaType type) {
        this(type, null);
    }


    public ShareMediaObject(ShareMediaType type, String appId) {
        this.type = type;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getDescription() {
        return description;
    }

    public ShareImage getImage() {
        return image;
    }

    public String getMiniProgram_path() {
        return miniProgram_path;
    }

    public String getMiniProgram_username() {
        return miniProgram_username;
    }

    public ShareImage getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29825, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // TextUtils.isEmpty treats null and "" alike, so an empty title comes back as null; a
        // title of only spaces passes through unchanged.
        return TextUtils.isEmpty(title) ? null : title;
    }

    public ShareMediaType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 29826, new Class[]{String.class, Object.class}, Void.TYPE).isSupported)
            return;
        // The map is created on the first call, so extraParams stays null, and prints as null in
        // toString, until an extra is set. A repeated key replaces the earlier value, and HashMap
        // accepts a null key or value.
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put(key, value);
    }

    public void setImage(ShareImage image) {
        this.image = image;
    }

    public void setMiniProgram_path(String miniProgram_path) {
        this.miniProgram_path = miniProgram_path;
    }

    public void setMiniProgram_username(String miniProgram_username) {
        this.miniProgram_username = miniProgram_username;
    }

    public void setThumbImage(ShareImage thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ShareMediaType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29827, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // Prints the raw title field rather than getTitle, so an empty title shows as '' here. The
        // ShareImage fields print through their own toString.
        return "ShareMediaObject{" + "appId='" + appId + '\'' + ", type=" + type + ", title='" + title + '\'' + ", description='" + description + '\'' + ", url='" + url + '\'' + ", thumbImage=" + thumbImage + ", image=" + image + ", miniProgram_username='" + miniProgram_username + '\'' + ", miniProgram_path='" + miniProgram_path + '\'' + ", extraParams=" + extraParams + '}';
    }
}
