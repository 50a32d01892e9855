package com.ralbenor.zljuicommentmodule.component.card.listener;

import android.view.ViewGroup;

/**
 * A content card that lends its video slot to the list's one player: the player moves into
 * getVideoContainer, reports its state, and tells the card where it stopped when it leaves.
 */
public interface IContentCardVideoHolder {

    ViewGroup getVideoContainer();

    ViewGroup onVideoStop(long positionInList, String videoUrl);

    void play();

    void setStatus(int status);
}
