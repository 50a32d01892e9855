/*
 * Small image entry holding a URL and its aspect ratio as strings, with an optional type and video
 * URL. The constructors fill growing subsets of the fields; the no-argument one leaves everything
 * null for setters or a parser to fill.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 *     desc  : 精简版 封装的实体类 small版
 * </pre>
 */
public class SimplifiedImageBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 图片url
     */
    private String url;
    /**
     * 图片 宽高比例
     */
    private String proportion;
    /**
     * 单上传，类型为空；列表上传图片时有值：video 为视频，image为图片
     */
    private String type;
    /**
     * 视频地址
     */
    private String video_url;

    public SimplifiedImageBean() {
    }

    public String getProportion() {
        return proportion;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() { return video_url; }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_url(String video_url) { this.video_url = video_url; }

    public SimplifiedImageBean(String url, String proportion) {
        this.url = url;
        this.proportion = proportion;
    }

    /**
     * For list uploads, where type tells a video from an image; the two-argument constructor
     * leaves type null, as for a single upload.
     */
    public SimplifiedImageBean(String url, String proportion, String type) {
        this.url = url;
        this.proportion = proportion;
        this.type = type;
    }
}
