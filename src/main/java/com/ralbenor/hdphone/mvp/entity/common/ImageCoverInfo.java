package com.ralbenor.hdphone.mvp.entity.common;

public class ImageCoverInfo {
    private boolean video;
    private String imageUrl;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
