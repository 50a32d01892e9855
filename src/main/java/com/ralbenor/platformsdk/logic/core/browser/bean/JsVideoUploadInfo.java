/*
 * Extends JsFileUploadInfo with one extra field, respData, which holds a nested DataBean. DataBean
 * is a static nested class with six string fields about a video, each with a plain getter and
 * setter. Every DataBean field is a String, so any numeric meaning, such as a size or dimension,
 * is left to the caller to parse.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsVideoUploadInfo extends JsFileUploadInfo{
    /**
     * Null until setRespData is called, so readers should check it before calling DataBean
     * getters.
     */
    private DataBean respData;

    public DataBean getRespData() {
        return respData;
    }

    public void setRespData(DataBean respData) {
        this.respData = respData;
    }

    /**
     * Static, so it can be built without an outer JsVideoUploadInfo instance; videoHigh, videoSize
     * and videoWidth are strings rather than numbers and are returned exactly as stored.
     */
    public static class DataBean {
        private String recordTime;
        private String video;
        private String videoCover;
        private String videoHigh;
        private String videoSize;
        private String videoWidth;

        public String getRecordTime() {
            return recordTime;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoHigh() {
            return videoHigh;
        }

        public String getVideoSize() {
            return videoSize;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public void setVideoHigh(String videoHigh) {
            this.videoHigh = videoHigh;
        }

        public void setVideoSize(String videoSize) {
            this.videoSize = videoSize;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }
    }
}
