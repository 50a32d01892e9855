/*
 * Holds the data for one share: text, links, image sources and raw image bytes. The getters for
 * the web URL, the encoded link and the thumbnail URL pass the stored value through
 * NetWorkConfig.applyUrlFilter rather than returning it as stored.
 */
package com.ralsavex.base.share.model;

import com.ralsavex.baselib.NetWorkConfig;

public final class ShareInfo {
    /**
     * Description, content and encoded link default to an empty string, while title, link and the
     * URLs start as null.
     */
    private String description="";
    private String link;
    private String webUrl;
    private String encodedLink="";
    private String content="";
    private String title;

    private String iconUrl;
    private String thumbUrl;
    private byte[] imageData;

    /**
     * The image size defaults to -1 on both axes.
     */
    private float imageWidth = -1f;
    private float imageHeight = -1f;
    private String label = "分享";
    private String note;
    private int type;
    /**
     * The tracking parameter that the share log (LegoUtils) reports with the share; none unless set.
     */
    private String logParam;

    public byte[] getImageData() {
        return imageData;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getWebUrl() {
        return NetWorkConfig.applyUrlFilter(webUrl);
    }

    public float getImageWidth() {
        return this.imageWidth;
    }

    public String getContent() {
        return this.content;
    }

    public float getImageHeight() {
        return this.imageHeight;
    }

    public String getNote() {
        return this.note;
    }

    public String getLink() {
        return this.link;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public String getEncodedLink() {
        return NetWorkConfig.applyUrlFilter(encodedLink);
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public String getThumbUrl() {
        return NetWorkConfig.applyUrlFilter(thumbUrl);
    }

    public void setIconUrl(String imageUrl) {
        this.iconUrl = imageUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEncodedLink(String encodedLink) {
        // This also sets link, so getLink returns the unfiltered encoded value while
        // getEncodedLink returns the filtered one.
        this.encodedLink = encodedLink;
        this.link = encodedLink;
    }

    public void setType(int type){
        this.type = type;
    }

    public String getLogParam() {
        return logParam;
    }
}
