package com.ralsavex.uilib.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Map;

/**
 * A video view over ExoPlayer: the video of the address given to {@link #setUp}, its controller on
 * top, which hears each change of the player's state (see {@link ZZControllerProtocol}).
 */
public class ZZVideoPlayer extends FrameLayout implements IVideoPlayer {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    private final PlayerView playerView;
    private ZZControllerProtocol controller;
    private SimpleExoPlayer player;
    private String url;
    private int state = STATE_IDLE;

    public ZZVideoPlayer(Context context) {
        this(context, null);
    }

    public ZZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The height of the video's area, centred in the view. */
    public void setContainerHeight(int height) {
        LayoutParams params = (LayoutParams) playerView.getLayoutParams();
        params.height = height;
        playerView.setLayoutParams(params);
    }

    public void setController(ZZControllerProtocol controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setVideoPlayer(this);
        controller.resetViews();
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param url     a file path or address
     * @param headers not sent: the player fetches the address as it is
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    @Override
    public void start() {
        if (state != STATE_IDLE || url == null) {
            return;
        }
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                updateState();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                updateState();
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                setState(STATE_ERROR);
            }
        });
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.setPlayWhenReady(true);
        setState(STATE_PREPARING);
        player.prepare();
    }

    private void updateState() {
        if (player == null || state == STATE_ERROR) {
            return;
        }
        boolean playing = player.getPlayWhenReady();
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                if (state != STATE_PREPARING) {
                    setState(playing ? STATE_BUFFERING_PLAYING : STATE_BUFFERING_PAUSED);
                }
                break;
            case Player.STATE_READY:
                if (state == STATE_PREPARING) {
                    setState(STATE_PREPARED);
                }
                setState(playing ? STATE_PLAYING : STATE_PAUSED);
                break;
            case Player.STATE_ENDED:
                setState(STATE_COMPLETED);
                break;
            default:
                break;
        }
    }

    private void setState(int newState) {
        if (newState == state) {
            return;
        }
        int oldState = state;
        state = newState;
        if (controller != null) {
            controller.onPlayerStateChanged(oldState, newState);
        }
    }

    /** Plays again from where it stopped, or from the start once completed. */
    @Override
    public void restart() {
        if (player == null) {
            start();
            return;
        }
        if (state == STATE_COMPLETED) {
            player.seekTo(0);
        }
        player.setPlayWhenReady(true);
    }

    /** Plays on after {@link #pause()}. */
    public void resume() {
        if (isPaused() || isBufferingPaused()) {
            restart();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /** Stops and lets the player go; the view is idle again, as before {@link #start()}. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        playerView.setPlayer(null);
        state = STATE_IDLE;
        if (controller != null) {
            controller.resetViews();
        }
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public int getBufferPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isBuffering() {
        return state == STATE_BUFFERING_PLAYING || state == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return state == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return state == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }
}
