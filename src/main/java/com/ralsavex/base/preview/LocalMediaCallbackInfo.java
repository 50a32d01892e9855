/*
 * Holds a media item's source URL, the local path it was loaded to, and its index. The class
 * defines only setters, so the values can be written but not read back.
 */
package com.ralsavex.base.preview;

public class LocalMediaCallbackInfo {
    /**
     * url原始地址
     */
    private String mediaUrl;
    /**
     * 加载本地路径
     */
    private String localPath;
    /**
     * 媒体索引
     */
    private int index;

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
