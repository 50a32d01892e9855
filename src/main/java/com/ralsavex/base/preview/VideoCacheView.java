/*
 * Mutable holder that pairs a view with the MediaVo of the video it relates to and a long playback
 * position. It has no behaviour of its own.
 */
package com.ralsavex.base.preview;

import android.view.View;

import androidx.annotation.Keep;

import com.ralsavex.uilib.vo.MediaVo;

/**
 * 专门用来做视频缓存控制
 *
 */
@Keep
public class VideoCacheView {

    /**
     * 缩略图
     */
    private View view;

    /**
     * 播放的视频的预览
     */
    private MediaVo mediaVo;

    /**
     * 播放的视频的时间点
     */
    private long position;

    /**
     * Only the view is set here; mediaVo stays null and position stays 0 until their setters are
     * called.
     */
    public VideoCacheView(View view) {
        this.view = view;
    }

    public MediaVo getMediaVo() {
        return mediaVo;
    }

    public long getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public void setMediaVo(MediaVo mediaVo) {
        this.mediaVo = mediaVo;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setView(View view) {
        this.view = view;
    }
}
