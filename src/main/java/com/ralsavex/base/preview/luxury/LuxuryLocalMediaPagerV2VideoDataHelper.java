/*
 * Drives one video page. It binds controls from a layout and plays the VideoVo's URL through an
 * ExoPlayer instance, reusing one already attached to the PlayerView if present. Player callbacks
 * keep the play/pause icons, loading view, cover picture, error tip and seek bar in step with
 * playback. While playing, a main-thread runnable refreshes the time label and the 0–100 seek bar
 * every 500 ms. It stops rescheduling itself once playback is paused or not ready, and a
 * READY-while-playing callback starts it again.
 */
package com.ralsavex.base.preview.luxury;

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

import androidx.annotation.NonNull;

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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.R;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Locale;

public class LuxuryLocalMediaPagerV2VideoDataHelper {
    private PlayerView playerView;
    private MediaSource mediaSource;
    private SimpleExoPlayer player;
    private TextView currentTimeView, totalTimeView, errorTip;
    private ImageView startOrPauseButton, centerStartButton;
    private LinearLayout loadingView;
    private SimpleDraweeView bgFirstPicView;
    private Handler handler;
    private Runnable progressRunnable;
    private long durationMs;
    private SeekBar seekBar;
    private boolean pendingFirstFrame;
    final private View anchorView;

    /**
     * bindViews must run first because every later step touches views. initProgressUpdater runs
     * before setupPlayer, so the handler and runnable exist before any player callback can
     * schedule an update.
     */
    LuxuryLocalMediaPagerV2VideoDataHelper(final View layout, final VideoVo videoVo, final boolean autoPlay, final View anchorView) {
        bindViews(layout);
        initProgressUpdater();
        setupPlayer(videoVo, autoPlay);
        bindListeners();
        this.anchorView = anchorView;

        // 初始化时长
        long duration = UtilGetter.getParseUtil().parseLong(videoVo.getRecordTime(), 0);
        durationMs = duration;

        this.totalTimeView.setText(formatTime(duration));
        String thumbUrl = UIImageUtils.getResizedImageUrl(videoVo.getPicUrl(), 800);

        UIImageUtils.displayImage(this.bgFirstPicView, videoVo.getPicLocalPath(), thumbUrl);

    }

    private void setupPlayer(final VideoVo videoVo, final boolean autoPlay) {
        // 设置播放器
        if (playerView.getPlayer() instanceof SimpleExoPlayer) {
            player = (SimpleExoPlayer) playerView.getPlayer();
        }
        if (player == null) {
            player = new SimpleExoPlayer.Builder(playerView.getContext()).build();
        }

        // 构建媒体资源
        mediaSource = buildMediaSource(Uri.parse(videoVo.getVideoUrl()));
        // With autoPlay false the player prepares but stays paused, so reaching READY shows the
        // center start button instead of playing.
        player.setPlayWhenReady(autoPlay);
        // This makes the first BUFFERING state show the cover picture; later buffering states hide
        // it.
        pendingFirstFrame = true;
        player.addListener(new VideoStatusListener());
        playerView.setPlayer(player);
        // The arguments mean reset position true and reset state false, so playback starts from
        // the beginning of the new source.
        player.prepare(mediaSource, true, false);
    }

    private void bindListeners() {
        final StartPauseListener startPauseListener = new StartPauseListener();
        centerStartButton.setOnClickListener(startPauseListener);
        startOrPauseButton.setOnClickListener(startPauseListener);
        currentTimeView.setOnClickListener(startPauseListener);
        errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying prepares the same source without resetting position, so playback
                // resumes where it failed. It also restores the controls that onPlayerError hid.
                player.setPlayWhenReady(true);
                player.prepare(mediaSource, false, false);
                errorTip.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                startOrPauseButton.setVisibility(View.VISIBLE);
                currentTimeView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                totalTimeView.setVisibility(View.VISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player reports a negative duration while the length is unknown, so the
                // parsed recordTime is used instead.
                long duration = player.getDuration();
                if (duration < 0) {
                    duration = durationMs;
                }
                // The seek bar runs 0 to 100. Progress 25 on an 80000 ms video gives position
                // 20000, shown as "0:20"; the multiply happens in long, so large durations do not
                // overflow int.
                final long position = (seekBar.getProgress() * duration) / 100;

                player.seekTo(position);
                currentTimeView.setText(formatTime(position));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    private MediaSource buildMediaSource(Uri uri) {
        final DefaultHttpDataSourceFactory userAgent = new DefaultHttpDataSourceFactory("ua");
        // This is a progressive (non-adaptive) source fed by the default HTTP data source with the
        // given user-agent string and the default extractors.
        return new ProgressiveMediaSource.Factory(userAgent, new DefaultExtractorsFactory()).createMediaSource(uri);
    }

    /**
     * Rounds to the nearest second, then splits into minutes and seconds without wrapping to
     * hours. For example, 89500 ms gives 89 s plus 500 ms, rounded to 90 s, or "1:30"; 3725000 ms
     * gives "62:05".
     */
    private String formatTime(long time) {
        long second = time / 1000;
        long remainMsec = time % 1000;
        if (remainMsec >= 500) {
            second++;
        }
        long minute = second / 60;
        second -= minute * 60;
        // A fixed locale keeps the digit formatting independent of the device locale.
        return String.format(Locale.CHINESE, "%d:%02d", minute, second);
    }

    private String getLoadErrorTip() {
        String errorTip;
        // With no network the tip is a string resource; otherwise it is a fixed retry message.
        if (!UtilGetter.getDeviceUtil().isNetworkAvailable()) {
            errorTip = UtilGetter.getAppUtil().getStringById(R.string.net_useless_tip);
        } else {
            errorTip = "加载失败请重试";
        }
        return errorTip;
    }

    private void initProgressUpdater() {
        // The handler uses the main looper, so the runnable's view updates run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // 初始化进度的监听器
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // When paused or not ready, the runnable returns without rescheduling, which ends
                // the update loop.
                if (!isReadyToPlay()) {
                    return;
                }
                final int bufProgress = player.getBufferedPercentage();
                seekBar.setSecondaryProgress(bufProgress);

                long position = player.getCurrentPosition();
                if (position >= 0) {
                    currentTimeView.setText(formatTime(position));
                    // 算当前进度
                    final long duration = player.getDuration();
                    // The seek bar uses a 0–100 scale: 30000 ms into a 120000 ms video sets
                    // progress 25.
                    seekBar.setProgress((int) (100f * position / duration));
                    // This fills in the total time only when recordTime parsed to 0, once the
                    // player knows the real length.
                    if (durationMs == 0 && duration >= 0) {
                        durationMs = duration;
                        totalTimeView.setText(formatTime(duration));
                    }
                }
                scheduleProgressUpdate();
            }
        };
    }

    private void scheduleProgressUpdate() {
        // Removing any pending post first keeps at most one update queued, so repeated READY
        // callbacks do not stack loops.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 500L);
    }

    private boolean isReadyToPlay() {
        return player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    private void bindViews(final View view) {
        // 视频播放
        playerView = view.findViewById(R.id.video_player_view);
        // 失败时的指示
        errorTip = view.findViewById(R.id.error_tip);
        // 第一帧图片
        bgFirstPicView = view.findViewById(R.id.bg_first_pic);
        // 中间的播放按钮
        centerStartButton = view.findViewById(R.id.center_start);
        // 下面的视频控制条
        final LinearLayout seekLayout = view.findViewById(R.id.layout_seek);
        // 开始/暂停
        startOrPauseButton = view.findViewById(R.id.iv_start_or_pause);
        // 播放时间
        currentTimeView = view.findViewById(R.id.tv_current_time);
        seekBar = view.findViewById(R.id.seek);
        // 总时长
        totalTimeView = view.findViewById(R.id.tv_total_time);
        // 加载指示
        loadingView = view.findViewById(R.id.loading);

        // The bounds are the display width by 40 dp, measured from the top-left corner, and they
        // are handed to the control bar's touch delegate.
        final Rect bounds = new Rect(0, 0, UtilGetter.getDeviceUtil().getDisplayWidth(), UtilGetter.getMathUtil().dp2px(40));
        final TouchDelegate touchDelegate = new TouchDelegate(bounds, seekLayout);
        seekLayout.setTouchDelegate(touchDelegate);

        // 不裁剪
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setUseController(false);
    }

    @NBSInstrumented
    public class StartPauseListener implements View.OnClickListener {
        private StartPauseListener() {
        }

        @Override
        public void onClick(View v) {
            // If playing and ended, playback restarts from 0 and keeps playing. If playing
            // otherwise, it pauses. If paused, it rewinds when the bar sits at 100, then plays.
            final boolean playWhenReady = player.getPlayWhenReady();
            final int playbackState = player.getPlaybackState();
            if (playWhenReady) {
                // 已播放到末尾时从头开始
                if (playbackState == Player.STATE_ENDED) {
                    player.seekTo(0);
                    currentTimeView.setText(formatTime(0));
                    seekBar.setProgress(0);
                    startOrPauseButton.setImageResource(R.drawable.ic_pause);
                } else {
                    startOrPauseButton.setImageResource(R.drawable.ic_start);
                    player.setPlayWhenReady(false);
                }
            } else {
                // The bar reads 100 after the STATE_ENDED branch below sets it, so a tap after the
                // end replays from the start.
                if (seekBar.getProgress() == 100) {
                    player.seekTo(0);
                    currentTimeView.setText(formatTime(0));
                    seekBar.setProgress(0);
                }
                startOrPauseButton.setImageResource(R.drawable.ic_pause);
                player.setPlayWhenReady(true);
            }
        }
    }

    public class VideoStatusListener implements Player.EventListener {

        private VideoStatusListener() {
        }

        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            // On error every control is hidden except the error tip, whose text depends on whether
            // the network is available.
            centerStartButton.setVisibility(View.GONE);
            bgFirstPicView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            startOrPauseButton.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            currentTimeView.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            totalTimeView.setVisibility(View.GONE);
            errorTip.setVisibility(View.VISIBLE);

            errorTip.setText(getLoadErrorTip());
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                // READY hides the cover, loading view and error tip. If playing, it shows the
                // pause icon and starts the progress loop; if paused, it shows the center start
                // button.
                case Player.STATE_READY:
                    bgFirstPicView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    if (playWhenReady) {
                        centerStartButton.setVisibility(View.GONE);
                        startOrPauseButton.setImageResource(R.drawable.ic_pause);
                        scheduleProgressUpdate();
                    } else {
                        centerStartButton.setVisibility(View.VISIBLE);
                        startOrPauseButton.setImageResource(R.drawable.ic_start);
                    }
                    break;
                case Player.STATE_BUFFERING:
                    centerStartButton.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    errorTip.setVisibility(View.GONE);
                    // Only the first buffering after setup shows the cover picture, covering the
                    // blank player before the first frame.
                    if (pendingFirstFrame) {
                        pendingFirstFrame = false;
                        bgFirstPicView.setVisibility(View.VISIBLE);
                    } else {
                        bgFirstPicView.setVisibility(View.GONE);
                    }
                    break;
                case Player.STATE_ENDED:
                    centerStartButton.setVisibility(View.VISIBLE);
                    bgFirstPicView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    startOrPauseButton.setImageResource(R.drawable.ic_start);
                    // Forces the bar to 100 and the time label to the full duration;
                    // StartPauseListener reads the 100 to decide on a restart.
                    seekBar.setProgress(100);
                    currentTimeView.setText(formatTime(player.getDuration()));
                    break;
                default:
                    break;
            }
        }

        /**
         * The remaining callbacks are intentionally empty; only errors and state changes drive the
         * UI.
         */
        @Override
        public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
        }
    }
}
