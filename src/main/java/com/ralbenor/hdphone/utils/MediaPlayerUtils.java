package com.ralbenor.hdphone.utils;

import android.media.MediaPlayer;

/**
 * The audio session of the web pages: one player at a time, which a page can play again from the
 * start, pause, or release.
 */
public class MediaPlayerUtils {
    private static final MediaPlayerUtils INSTANCE = new MediaPlayerUtils();
    private MediaPlayer player;

    public static MediaPlayerUtils getInstance() {
        return INSTANCE;
    }

    /** Plays the current audio again from its start. */
    public void restart() {
        if (player != null) {
            player.seekTo(0);
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** Stops the current audio and lets its player go. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
