/*
 * Runs one video page of a media preview pager. It finds the page's views, attaches a
 * SimpleExoPlayer to its PlayerView, and keeps the play/pause controls, seek bar, time labels,
 * cover image, loading spinner and error tip in step with the player. The constructor binds views
 * first, because the progress task, player setup and listeners all read those view fields.
 * VideoStatusListener reacts to player state, and on a playing READY state it starts a main-thread
 * task that refreshes progress every 500 ms and stops once playback is no longer running. Seek bar
 * values are percentages from 0 to 100 of the duration.
 */
package com.ralsavex.base.preview;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Locale;

public class LocalMediaPagerV2VideoDataHelper {

    private final View itemView;

    private PlayerView playerView;

    private ImageView centerStartButton;
    private SimpleDraweeView firstPic;
    private ImageView startPauseButton;
    private TextView currentTimeView;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private SimpleExoPlayer player;

    private LinearLayout loadingView;
    private TextView errorTip;

    private Handler handler;
    private Runnable progressTask;

    /**
     * Duration in milliseconds. It is seeded from the record time, with 0 as the parse default.
     * The progress task fills it from the player while it is still 0. Seeking uses it when the
     * player reports a negative duration.
     */
    private long durationMs;

    private MediaSource mediaSource;
    /**
     * Set before each prepare. The first BUFFERING state afterwards keeps the cover visible and
     * clears this flag, and later BUFFERING states hide the cover.
     */
    private boolean pendingFirstPicHide;

    /**
     * Views are found under the first view argument, while the field stores the last argument.
     */
    LocalMediaPagerV2VideoDataHelper(View itemView, VideoVo videoVo, boolean videoAutoPlay, View itemViewInstance) {
        bindViews(itemView);
        initProgressTask();
        preparePlayer(videoVo, videoAutoPlay);
        bindListeners();

        this.itemView = itemViewInstance;
        // Sets the total time label before the player knows the duration. For example, a record
        // time of 125400 shows "2:05".
        durationMs = UtilGetter.getParseUtil().parseLong(videoVo.getRecordTime(), 0);
        totalTimeView.setText(formatTime(durationMs));

        String firstPicUrl = UIImageUtils.getSizedImageUrl(videoVo.getPicUrl(), 800);
        UIImageUtils.setImageUrlsToFresco(firstPic, videoVo.getPicLocalPath(), firstPicUrl);
    }

    /**
     * Reuses a SimpleExoPlayer already attached to this PlayerView and builds a new one only if
     * none is there.
     */
    private void preparePlayer(VideoVo videoVo, boolean videoAutoPlay) {
        if (playerView.getPlayer() instanceof SimpleExoPlayer) {
            player = (SimpleExoPlayer) playerView.getPlayer();
        }
        if (player == null) {
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(playerView.getContext());
            player = builder.build();
        }
        String videoUrl = videoVo.getVideoUrl();
        Uri videoUri = Uri.parse(videoUrl);

        mediaSource = buildMediaSource(videoUri);

        player.setPlayWhenReady(videoAutoPlay);
        pendingFirstPicHide = true;
        // The listener from an earlier binding is kept as a view tag keyed by the player view id.
        // Removing it stops stale listeners from driving these views when the player is reused.
        Object previousListener = playerView.getTag(R.id.video_player_view);
        if (previousListener instanceof Player.EventListener) {
            player.removeListener((Player.EventListener) previousListener);
        }
        VideoStatusListener statusListener = new VideoStatusListener();
        player.addListener(statusListener);
        playerView.setTag(R.id.video_player_view, statusListener);
        playerView.setPlayer(player);
        // Passes resetPosition true and resetState false, so the new source starts from its
        // default position.
        player.prepare(mediaSource, true, false);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // One listener instance serves the centre button, the small play/pause icon and the
        // current time label, so all three toggle playback the same way.
        StartPauseListener startPauseListener = new StartPauseListener();
        centerStartButton.setOnClickListener(startPauseListener);
        startPauseButton.setOnClickListener(startPauseListener);
        currentTimeView.setOnClickListener(startPauseListener);
        // Retry after an error prepares the same source again with resetPosition false, which
        // keeps the current position. It also restores the controls that onPlayerError hid.
        errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                player.setPlayWhenReady(true);
                player.prepare(mediaSource, false, false);
                errorTip.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                startPauseButton.setVisibility(View.VISIBLE);
                currentTimeView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                totalTimeView.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
                // getDuration is negative while the duration is unknown, so the stored duration is
                // used instead. For example, a duration of 90000 ms at progress 25 seeks to 22500
                // ms, which shows "0:23".
                long totalDuration = player.getDuration();
                totalDuration = totalDuration < 0 ? durationMs : totalDuration;
                long seekDuration = totalDuration * seekBar.getProgress() / 100;
                player.seekTo(seekDuration);
                currentTimeView.setText(formatTime(seekDuration));
            }
        });
    }

    /**
     * Creates a progressive, non-adaptive source loaded through an HTTP data source that is given
     * the literal user-agent string shown.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory("ua"), new DefaultExtractorsFactory()).createMediaSource(uri);
    }

    /**
     * Rounds to the nearest whole second, then splits it into minutes and zero-padded seconds. For
     * example, 61500 ms becomes 61 s, plus 1 for the remainder of 500, which gives "1:02".
     */
    private String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        if (timeMs % 1000 >= 500) {
            totalSeconds++;
        }
        long minutes = totalSeconds / 60;
        long leftSeconds = totalSeconds - minutes * 60;
        return String.format(Locale.CHINESE, "%d:%02d", minutes, leftSeconds);
    }

    /**
     * Shows the no-network resource string when the device is offline, and otherwise a fixed retry
     * prompt.
     */
    private String getErrorMessage() {
        boolean hasNet = UtilGetter.getDeviceUtil().isNetworkAvailable();
        return !hasNet ? UtilGetter.getAppUtil().getStringById(R.string.net_useless_tip) : "加载失败请重试";
    }

    /**
     * 初始化播放进度计时任务
     */
    private void initProgressTask() {
        // Uses the main looper so that the task can update views directly.
        handler = new Handler(Looper.getMainLooper());
        progressTask = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // When playback is not running, the loop ends without rescheduling. A later
                // playing READY state starts it again.
                if (!isPlayingNow()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // Buffered amount is already a percentage, so it maps directly onto the secondary
                // progress.
                int secondaryProgressPercent = player.getBufferedPercentage();
                seekBar.setSecondaryProgress(secondaryProgressPercent);

                long currentDuration = player.getCurrentPosition();
                if (currentDuration >= 0) {
                    currentTimeView.setText(formatTime(currentDuration));
                    long totalDuration = player.getDuration();
                    // Converts position to a whole percent. For example, 30000 of 120000 ms gives
                    // 25.
                    int progressPercent = (int) (100f * currentDuration / totalDuration);
                    seekBar.setProgress(progressPercent);
                    // Fills in the total time only when the record time gave 0 and the player now
                    // knows a non-negative duration.
                    if (durationMs == 0 && totalDuration >= 0) {
                        durationMs = totalDuration;
                        totalTimeView.setText(formatTime(totalDuration));
                    }
                }
                // Queues the next tick 500 ms later while playback continues.
                scheduleProgressUpdate();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
    }

    private void bindViews(View itemViewInstance) {
        playerView = itemViewInstance.findViewById(R.id.video_player_view);
        errorTip = itemViewInstance.findViewById(R.id.error_tip);
        firstPic = itemViewInstance.findViewById(R.id.bg_first_pic);
        centerStartButton = itemViewInstance.findViewById(R.id.center_start);

        LinearLayout seekBarContainer = itemViewInstance.findViewById(R.id.layout_seek);

        startPauseButton = itemViewInstance.findViewById(R.id.iv_start_or_pause);
        currentTimeView = itemViewInstance.findViewById(R.id.tv_current_time);
        seekBar = itemViewInstance.findViewById(R.id.seek);
        totalTimeView = itemViewInstance.findViewById(R.id.tv_total_time);

        loadingView = itemViewInstance.findViewById(R.id.loading);

        int seekBarHeight = UtilGetter.getMathUtil().dp2px(40f);
        // Widens the touch area of the seek bar to the full display width and 40dp high, so it is
        // easier to hit than the thin bar.
        Rect seekBarClickRect = new Rect(0, 0, UtilGetter.getDeviceUtil().getDisplayWidth(), seekBarHeight);
        seekBarContainer.setTouchDelegate(new TouchDelegate(seekBarClickRect, seekBar));
        // FIT keeps the video's aspect ratio inside the view. The built-in controller is off
        // because this helper drives its own controls.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setUseController(false);
    }

    @NBSInstrumented
    public class StartPauseListener implements View.OnClickListener {

        private StartPauseListener() {
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            // getPlayWhenReady reports the requested state, which can be true while the player is
            // buffering or has ended.
            boolean isPlaying = player.getPlayWhenReady();
            int playState = player.getPlaybackState();
            if (isPlaying) {
                // If play is still requested and the video has ended, a tap restarts from zero.
                // playWhenReady stays true, so the video plays again and the icon shows pause.
                if (playState == Player.STATE_ENDED) {
                    player.seekTo(0);
                    currentTimeView.setText(formatTime(0));
                    seekBar.setProgress(0);
                    startPauseButton.setImageResource(R.drawable.ic_pause);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Otherwise a tap while playing pauses and switches the icon to the start image.
                startPauseButton.setImageResource(R.drawable.ic_start);
                player.setPlayWhenReady(false);
            } else {
                if (seekBar.getProgress() == 100) {
                    // 如果现在进度条是满的，则点了会重头开始播放
                    player.seekTo(0);
                    currentTimeView.setText(formatTime(0));
                    seekBar.setProgress(0);
                }
                startPauseButton.setImageResource(R.drawable.ic_pause);
                player.setPlayWhenReady(true);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Listens to the player and switches the page between cover, loading, playing, paused, ended
     * and error layouts. Callbacks it does not need are left empty.
     */
    public class VideoStatusListener implements Player.EventListener {

        private VideoStatusListener() {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        /**
         * On any playback error, every control and the video are hidden and only the tip is shown.
         * The tip text depends on whether the network is available.
         */
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            centerStartButton.setVisibility(View.GONE);
            firstPic.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            startPauseButton.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            currentTimeView.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            totalTimeView.setVisibility(View.GONE);
            errorTip.setVisibility(View.VISIBLE);
            errorTip.setText(getErrorMessage());
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    centerStartButton.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    errorTip.setVisibility(View.GONE);
                    // Keeps the cover during the first buffering after prepare, so the frame is
                    // not blank. Later buffering, such as after a seek, hides the cover.
                    if (pendingFirstPicHide) {
                        pendingFirstPicHide = false;
                        firstPic.setVisibility(View.VISIBLE);
                    } else {
                        firstPic.setVisibility(View.GONE);
                    }
                    break;
                // READY always hides cover, spinner and tip. The play request then decides whether
                // progress polling starts or the centre start button is shown.
                case Player.STATE_READY:
                    firstPic.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    if (playWhenReady) {
                        centerStartButton.setVisibility(View.GONE);
                        startPauseButton.setImageResource(R.drawable.ic_pause);
                        scheduleProgressUpdate();
                    } else {
                        centerStartButton.setVisibility(View.VISIBLE);
                        startPauseButton.setImageResource(R.drawable.ic_start);
                    }
                    break;
                // Ended playback forces a full bar and the total time. The full bar is what the
                // paused branch of the click handler checks to restart from zero.
                case Player.STATE_ENDED:
                    centerStartButton.setVisibility(View.VISIBLE);
                    firstPic.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    startPauseButton.setImageResource(R.drawable.ic_start);
                    seekBar.setProgress(100);
                    currentTimeView.setText(formatTime(player.getDuration()));
                    break;
            }
        }

    }

    /**
     * Counts as playing only when play is requested and the player is READY, so buffering or ended
     * states stop the progress loop.
     */
    private boolean isPlayingNow() {
        return player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    /**
     * Removes any queued copy before posting again, so only one task is ever pending. Without
     * this, repeated READY callbacks and self-rescheduling would stack up timers.
     */
    private void scheduleProgressUpdate() {
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, 500);
    }

}
