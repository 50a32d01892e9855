package com.ralbenor.zljuicommentmodule.component.card.listener;

/**
 * A pooled video player that a short-video page moves between its list rows: it is attached to
 * the row on screen, given the sources to preload, and played, paused and released by the page.
 */
public interface IVideoController {

    void setPlayerListener(IShortPlayerListener listener);

    /** Moves the player into the row's video container. */
    void attach(IShortVideoViewHolder viewHolder);

    void detach();

    /** Preloads a source under an id, so that play(id) starts it at once. */
    void addSource(String url, String id);

    void removeSource(String id);

    void play(String id);

    void pause();

    void resume();

    void stop();

    void release();

    void seekTo(int progress);

    long getDuration();

    long getCurrentPosition();

    /** Whether the video has played to its end. */
    boolean isFinished();
}
