/*
 * Holds the id, cover image and media URL for a live preview, set either through the
 * three-argument constructor or field by field after the empty one.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

public class LivePreviewData {
    private String video_id;
    private String video_cover;
    private String media_url;

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public LivePreviewData(String video_id, String video_cover, String media_url) {
        this.video_id = video_id;
        this.video_cover = video_cover;
        this.media_url = media_url;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public LivePreviewData() {
    }

    public String getMedia_url() {
        return media_url;
    }

    /**
     * Returns the same field as getVideo_id, so both getters always agree.
     */
    public String getVideoId() {
        return video_id;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Prints the id and cover but not media_url.
     */
    @Override
    public String toString() {
        return "LivePreviewData{" +
                "video_id='" + video_id + '\'' +
                ", video_cover='" + video_cover + '\'' +
                '}';
    }
}
