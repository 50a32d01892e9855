package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * What a page asks to pick or shoot: the media type, how many and how large (MB), and whether
 * and from what size (KB) at what bitrate a video is compressed.
 */
public class JsVideoOrImageInfo {
    private String type;
    private String maxNum;
    private String maxSize;
    private Boolean needCompress;
    private Integer minCompressSize;
    private Integer bitrate;

    public String getType() {
        return type;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getMaxSize() {
        return maxSize;
    }

    public Boolean getNeedCompress() {
        return needCompress;
    }

    public Integer getMinCompressSize() {
        return minCompressSize;
    }

    public Integer getBitrate() {
        return bitrate;
    }
}
