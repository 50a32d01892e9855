/*
 * Wraps one list player in a view holder that list items borrow for playback. getView inflates the
 * layout and must run before init, since init registers listeners on the player that getView
 * assigns; until then the other player methods do nothing. attach swaps the current item, and the
 * player's first-frame, position, loading, info, error and loop callbacks update this view or that
 * item. Gesture taps toggle pause and resume, double taps go to the IShortPlayerListener, and
 * release frees the player and unhooks the gestures.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import sylatec.com.playerlibrary.listener.OnZljListPlayerListener;
import sylatec.com.playerlibrary.player.listPlayer.ZljListPlayer;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.zljuicommentmodule.component.card.listener.IShortPlayerListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.IShortVideoViewHolder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IVideoController;
import com.ralbenor.zljuicommentmodule.utils.ZljViewHolder;

/**
 * Shared player view that is moved between list items via attach(). It forwards playback events to
 * the currently bound item.
 */
public class VideoPlayerHolder extends ZljViewHolder implements IVideoController, GesturesViewGroup.OnShortVideoGestureListener {

    private ZljListPlayer player;
    private String TAG = getClass().getSimpleName();
    private ImageView playIcon;
    private GesturesViewGroup gestureGroup;
    private IShortPlayerListener playerListener;
    /**
     * The item currently holding the player; null after detach, and then first-frame and position
     * callbacks reach no item.
     */
    private IShortVideoViewHolder shortVideoHolder;
    private View loadingView;
    /**
     * Set when the player starts a new loop and cleared on the next first frame; isFinished
     * reports it.
     */
    private boolean finished;
    /**
     * Duration captured at the first frame; 0 before any frame, or when no player was available
     * then.
     */
    private long cachedDuration;

    private VideoPlayerHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    public static IVideoController create(Context context, ViewGroup viewGroup) {
        // The holder keeps the application context rather than the caller's, so it holds no
        // reference to an Activity passed in.
        return new VideoPlayerHolder(context.getApplicationContext(), viewGroup);
    }

    @Override
    public void pause() {
        Logger2.log(TAG, "pausePlay");
        if (player != null) {
            player.pausePlay();
        }
    }

    @Override
    public void resume() {
        Logger2.log(TAG, "resumePlay");
        if (player != null) {
            player.startPlay();
        }
    }

    @Override
    public void play(String id) {
        Logger2.log(TAG, "startplay " + id);
        // The current source is stopped before moving to the new id, which is the key that
        // addSource pairs with a URL and removeSource takes.
        stop();
        if (player != null) {
            player.moveTo(id);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stopPlay();
        }
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    /** The length of the video, read at its first frame: the page reports it with the time watched. */
    @Override
    public long getCurrentPosition() {
        // Stays 0 until a first frame has been shown.
        return cachedDuration;
    }

    @Override
    public void setPlayerListener(IShortPlayerListener listener) {
        playerListener = listener;
    }

    @Override
    public void seekTo(int timePercent) {
        if (player != null) {
            player.seekToPercent(timePercent);
        }
    }

    @Override
    public void removeSource(String id) {
        if (player != null) {
            player.removeSource(id);
        }
    }

    @Override
    public void addSource(String videoUrl, String videoId) {
        if (player != null) {
            player.addUrl(new Pair<>(videoUrl, videoId));
        }
    }

    @Override
    public View getView() {
        // Each call inflates a fresh view and reassigns player, playIcon, gestureGroup and
        // loadingView, so init must follow the call whose view is used, or its listeners stay on a
        // replaced player.
        View view = LayoutInflater.from(context).inflate(R.layout.content_shortvideo_player, parent, false);
        player = view.findViewById(R.id.listPlayer);
        playIcon = view.findViewById(R.id.ivPlay);
        gestureGroup = view.findViewById(R.id.gestureGroup);
        gestureGroup.setOnGestureListener(this);
        loadingView = view.findViewById(R.id.mPb);
        return view;
    }

    @Override
    public void attach(IShortVideoViewHolder shortVideoViewHolder) {
        // Detaching first clears the previous item, so callbacks reach at most one item; a null
        // argument leaves the holder detached.
        detach();
        if (shortVideoViewHolder != null) {
            shortVideoHolder = shortVideoViewHolder;
            // The player view goes into the item's video container at index 0, and the item
            // receives this holder as its controller.
            attachTo(shortVideoHolder.getVideoContainer(), 0);
            shortVideoViewHolder.setVideoController(this);
        }
    }

    @Override
    public void detach() {
        super.unbind();
        shortVideoHolder = null;
    }

    @Override
    public void init() {
        player.setOnFirstFrameListener(
                new OnZljListPlayerListener.OnFirstFrameListener() {
                    @Override
                    public void onFirstFrame() {
                        if (shortVideoHolder != null) {
                            shortVideoHolder.hideCover();
                        }
                        // A new first frame starts a fresh pass. The finished flag from a previous
                        // loop is cleared, and the duration is re-read so getCurrentPosition()
                        // stays current.
                        finished = false;
                        cachedDuration = 0;
                        cachedDuration = getDuration();
                    }
                });

        player.setOnPlayPositionListener(
                new OnZljListPlayerListener.OnPlayPositionListener() {
                    @Override
                    public void onPlayPosition(long l) {
                        if (shortVideoHolder != null) {
                            Logger2.log(TAG, "playPercent " + l);
                            // Position values go to the attached item as int; with no item
                            // attached they are neither logged nor forwarded.
                            shortVideoHolder.updateProgress((int) l);
                        }
                    }
                });

        player.setOnLoadingListener(
                new OnZljListPlayerListener.OnLoadingStatusListener() {
                    @Override
                    public void onLoadingBegin() {
                        // The loading indicator is toggled whether or not an item is attached.
                        loadingView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingProgress(int i, float v) {
                    }

                    @Override
                    public void onLoadingEnd() {
                        loadingView.setVisibility(View.GONE);
                    }
                });

        player.setOnInfoStateListener(
                new OnZljListPlayerListener.OnInfoStateListener() {
                    @Override
                    public void onInfoState(int i) {
                        // Info state 2 hides the play icon and 3 shows it; every other state
                        // leaves it unchanged.
                        if (i == 2) setPlayIconVisible(false);
                        else if (i == 3) setPlayIconVisible(true);
                    }
                });

        player.setOnErrorListener(
                new OnZljListPlayerListener.OnErrorListener() {
                    @Override
                    public void onError(int i, String s) {
                        // Only the message text is shown; the error code is not used.
                        ToastHelperUtil.showMessage(s);
                    }
                });

        player.setOnLooperListener(
                new OnZljListPlayerListener.OnLoopStartListener() {
                    @Override
                    public void onLoopStart() {
                        // A loop start marks the source as played through; the flag stays true
                        // until onFirstFrame clears it.
                        finished = true;
                    }
                });
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    private void setPlayIconVisible(boolean visible) {
        if (visible) playIcon.setVisibility(View.VISIBLE);
        else playIcon.setVisibility(View.GONE);
    }

    @Override
    public void onSingleTap() {
        if (player != null) {
            // The toggle reads the player's own isPlaying state rather than a stored flag.
            if (player.isPlaying()) {
                pause();
            } else {
                resume();
            }
        }
    }

    @Override
    public void onDoubleTap2() {
        // Does nothing until setPlayerListener has supplied a listener.
        if (playerListener != null) {
            playerListener.onDoubleTap();
        }
    }

    @Override
    public void release() {
        if (player != null) {
            // After the player is released, the gesture listener is removed so taps no longer
            // reach this holder, and detach drops the attached item.
            player.releasePlayer();
        }
        if (gestureGroup != null) {
            gestureGroup.setOnGestureListener(null);
        }

        detach();
    }
}
