/*
 * A plain mutable holder with getters and setters for the event type, the viewed index and URL,
 * the media item, a description and optional upload details. It does not implement Parcelable.
 */
package com.ralsavex.base.imagepreviewer.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 图片预览页返回数据
 */
public class LocalMediaCallbackInfo {

    /**
     * 事件类型
     */
    @EventType
    private String eventType;
    /**
     * 改图上传信息
     */
    private ImageModifiedUploadInfo uploadInfo;
    /**
     * page索引 当前点击查看的图片位置
     */
    private int index;

    /**
     * 图片地址
     */
    private String url;
    /**
     * 对应的图片数据
     */
    private LuxuryMediaData mediaData;
    /**
     * 描述
     */
    private String desc;


    /**
     * Declares no members, retention or set of allowed values, so it only marks eventType and its
     * accessors and does not limit which strings are accepted.
     */
    public @interface EventType {
    }

    /**
     * 未设置事件类型时视为 "close"
     */
    @NonNull
    @EventType
    public String getEventType() {
        return this.eventType == null ? "close" : this.eventType;
    }

    public ImageModifiedUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Defaults to 0 when never set, which cannot be told apart from the first page.
     */
    public int getIndex() {
        return index;
    }

    @Nullable
    public LuxuryMediaData getMediaData() {
        return mediaData;
    }

    public String getDesc() {
        return desc;
    }

    public void setEventType(@LocalMediaCallbackInfo.EventType String eventType) {
        this.eventType = eventType;
    }

    public void setUploadInfo(ImageModifiedUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMediaData(LuxuryMediaData mediaData) {
        this.mediaData = mediaData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 上传图片的信息保存
     */
    public static class ImageModifiedUploadInfo {

        /**
         * Public mutable fields with no accessors; type stays 0 until assigned.
         */
        public int type;

        public String url;
        public String title;
        public String desc;
    }
}
