/*
 * Keeps video clipping settings in one static instance and launches VideoClipActivity. Builder
 * setters validate and throw, build() replaces the static instance, and getInstance returns it,
 * creating an unconfigured one only if none exists.
 */
package com.ralsavex.clip_config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsavex.activity.VideoClipActivity;
import com.ralsavex.callback.IVideoClipCompleteCallback;

import java.lang.ref.WeakReference;

public class VideoClipEntrance {

    private static VideoClipEntrance instance;

    private int minRecordTime;//视频剪切最小时长

    private int frameRate;//获取视频帧数

    private float minClipTime;//最小剪切时长

    private float maxClipTime;//最大裁剪时长

    private String videoPath;//所需裁剪视频path

    private IVideoClipCompleteCallback callback;//剪切完成回传

    /**
     * Before any build(), this uses the no-arg constructor, leaving the times and frame rate at 0
     * and the path and callback null.
     */
    public static VideoClipEntrance getInstance(){
        if(instance == null){
           instance = new VideoClipEntrance();
        }
        return instance;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getMinRecordTime() {
        return minRecordTime;
    }

    public float getMaxClipTime() {
        return maxClipTime;
    }

    public float getMinClipTime() {
        return minClipTime;
    }

    public IVideoClipCompleteCallback getCallback() {
        return callback;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The context must not be null; it is used to start VideoClipActivity with an explicit Intent.
     */
    public void startVideoClipActivity(final Context context){
        WeakReference<Context> reference = new WeakReference<>(context);
        reference.get().startActivity(new Intent(new WeakReference<>(context).get(), VideoClipActivity.class));
    }

    private VideoClipEntrance(Builder builder) {
        minRecordTime = builder.minRecordTime;
        frameRate = builder.frameRate;
        minClipTime = builder.minClipTime;
        maxClipTime = builder.maxClipTime;
        videoPath = builder.videoPath;
        callback = builder.callback;
    }

    private VideoClipEntrance(){}

    /**
     * Times are in milliseconds, per the five-second message on the 5000 check. minRecordTime and
     * frameRate have no setter, so they stay 3000 and 15.
     */
    public static class Builder {
        private int minRecordTime = 3000;//视频剪切最小时长

        private int frameRate = 15;//获取视频帧数

        private float minClipTime = 2000;//最小剪切时长

        private float maxClipTime = 20000;//最大裁剪时长

        private String videoPath;//所需裁剪视频path

        private IVideoClipCompleteCallback callback;//剪切完成回传

        public Builder() {
        }

        /**
         * Overwrites the shared instance, so every getInstance caller sees these settings.
         */
        public VideoClipEntrance build(){
            instance = new VideoClipEntrance(this);
            return instance;
        }

        /**
         * The value is stored before checking, so a rejected value stays in the builder. The check
         * uses the current minClipTime, so set the minimum first: with the default 2000, 4000
         * fails the five-second rule and 8000 passes.
         */
        public Builder setMaxClipTime(float maxClipTime) throws Throwable {
            this.maxClipTime = maxClipTime;
            if(maxClipTime < 5000){
                throw new Throwable("最大剪切时间不能小于5秒");
            }
            if(minClipTime >= maxClipTime){
                throw new Throwable("最小剪切时间不能大于最大剪切时间");
            }
            return this;
        }

        /**
         * Only the lower bound is checked, so a minimum above an earlier-set maximum, such as
         * 30000 against 20000, is accepted.
         */
        public Builder setMinClipTime(float minClipTime) throws Throwable {
            this.minClipTime = minClipTime;
            if(minClipTime < 1000){
                throw new Throwable("最小剪切时间不能小于1");
            }
            return this;
        }

        public Builder setCallback(IVideoClipCompleteCallback callback) throws Throwable {
            this.callback = callback;
            if(callback == null){
                throw new Throwable("回调不能为空！");
            }
            return this;
        }

        public Builder setVideoPath(String videoPath) throws Throwable {
            this.videoPath = videoPath;
            if(TextUtils.isEmpty(videoPath)){
                throw new Throwable("所需裁剪视频的路径不正确");
            }
            return this;
        }


    }
}
