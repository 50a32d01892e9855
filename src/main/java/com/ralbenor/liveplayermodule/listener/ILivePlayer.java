package com.ralbenor.liveplayermodule.listener;

import android.widget.ImageView;

/**
 * A live stream player view: playback control, its state and the playback listeners. The members
 * are those that its implementer, LivePlayerView, declares as overrides.
 */
public interface ILivePlayer {

    void release();

    void resume();

    void stop();

    void pause();

    void preparePlay(String playUri);

    void startPlay();

    void prepareOnly();

    void seekTo(int position);

    void start();

    ImageView getCoverView();

    long getCurrentTime();

    String getCurrentUrl();

    long getDuration();

    void removeLoadingView();

    void setList(boolean list);

    void setOnCompletionListener(ILiveViewInterface.OnCompletionListener completionListener);

    void setOnErrorListener(ILiveViewInterface.OnErrorListener errorListener);

    void setOnPreparedListener(ILiveViewInterface.OnPreparedListener preparedListener);

    void setOnRePlayListener(ILiveViewInterface.OnRePlayerListener rePlayerListener);

    void setOnSeekCompleteListener(ILiveViewInterface.OnSeekCompleteListener seekCompleteListener);
}
