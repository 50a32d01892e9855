/*
 * Holds identifiers and media details for a video entry: URL, cover, ids, an anchor id and an int
 * fromAnchor. It also holds a product id, a product type and an IMEI string. No field is
 * validated.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsLiveInfo {

    private String videoUrl;
    private String videoCover;
    private String id;
    /**
     * fromAnchor is an int that reads 0 when never set, while every other field reads null.
     */
    private int fromAnchor;
    private String videoId;
    private String anchorId;
    /**
     * is_video_idx is a string, not a boolean, so callers compare its text value.
     */
    private String is_video_idx;

    /**
     * product_id, product_type and imei have getters but no setters in this class.
     */
    private String product_id;
    private String product_type;
    private String imei;


    public String getAnchorId() {
        return anchorId;
    }

    public int getFromAnchor() {
        return fromAnchor;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getIs_video_idx() {
        return is_video_idx;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setFromAnchor(int fromAnchor) {
        this.fromAnchor = fromAnchor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_video_idx(String is_video_idx) {
        this.is_video_idx = is_video_idx;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
