package com.ralbenor.zljuicommentmodule.component.card.listener;

/** Hears the gestures made on a short-video player. */
public interface IShortPlayerListener {

    void onDoubleTap();
}
