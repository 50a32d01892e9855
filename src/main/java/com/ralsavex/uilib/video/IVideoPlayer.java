package com.ralsavex.uilib.video;

/**
 * What a video controller may ask of its player: its state, position and the play commands.
 */
public interface IVideoPlayer {

    void start();

    void restart();

    void pause();

    void seekTo(long position);

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    boolean isIdle();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isCompleted();
}
