/*
 * Holds the settings for a video guide dialog: video URL, size, cover, duration, file size, title,
 * an auto-pop flag, and mute and autoplay switches. Instances come from create(), and every setter
 * except setAutoPop returns this so calls can be chained, as in
 * create().setVideoUrl(url).setWidth(720).setHeight(1280).
 */
package com.ralsavex.uilib.dialog.module;

import androidx.annotation.Keep;

@Keep
public class VideoGuideDialogVo {
    //视频地址
    @Keep
    private String videoUrl;
    //视频宽高
    @Keep
    private int width, height;

    //封面
    @Keep
    private String picUrl;
    //视频时长
    @Keep
    private long recordTime;
    //视频大小
    @Keep
    private long videoSize;

    //视频标题
    @Keep
    private String title;

    /**
     * Stored as an int flag. isAutoPop treats only the value 1 as true, so 0, 2 or any other
     * number reads as false.
     */
    private int autoPop;

    /**
     * Defaults: sound on and playback starting automatically, unless the setters change them.
     */
    private boolean isMute = false;
    private boolean isAutoPlay = true;

    /**
     * The constructor is private, so outside this class create() is the only way to get an
     * instance.
     */
    private VideoGuideDialogVo() {
    }

    public static VideoGuideDialogVo create() {
        return new VideoGuideDialogVo();
    }

    public int getAutoPop() {
        return autoPop;
    }

    /**
     * Unlike the other setters this one returns nothing, so it cannot sit inside a setter chain.
     */
    public void setAutoPop(int autoPop) {
        this.autoPop = autoPop;
    }

    public int getHeight() {
        return height;
    }

    public VideoGuideDialogVo setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public VideoGuideDialogVo setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public VideoGuideDialogVo setRecordTime(long recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    public String getTitle() {
        return title;
    }


    public VideoGuideDialogVo setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public VideoGuideDialogVo setVideoSize(long videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public VideoGuideDialogVo setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public VideoGuideDialogVo setWidth(int width) {
        this.width = width;
        return this;
    }

    public boolean isAutoPop() {
        return this.autoPop == 1;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public VideoGuideDialogVo setMute(boolean mute) {
        isMute = mute;
        return this;
    }

    public VideoGuideDialogVo setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }
}
