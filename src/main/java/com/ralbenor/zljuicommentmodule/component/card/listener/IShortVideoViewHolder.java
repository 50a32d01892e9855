package com.ralbenor.zljuicommentmodule.component.card.listener;

import android.view.ViewGroup;

/** A short-video list row that a player attaches to: it shows the player's first frame and progress. */
public interface IShortVideoViewHolder {

    ViewGroup getVideoContainer();

    void setVideoController(IVideoController videoController);

    /** The first frame is out: the row's cover goes. */
    void hideCover();

    void updateProgress(int progress);
}
