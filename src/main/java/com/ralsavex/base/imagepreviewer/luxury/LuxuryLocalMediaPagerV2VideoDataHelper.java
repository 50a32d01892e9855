/*
 * Drives one video page of a media pager on ExoPlayer. The constructor finds the page's views,
 * builds or reuses a player, prepares a progressive source read through a process-wide disk cache,
 * and wires the click, tap and seek-bar handlers. Player state callbacks in VideoStatusListener
 * switch the cover, loading, error and control views. When a READY state arrives with
 * play-when-ready set, they start a main-thread runnable that refreshes the time text and seek bar
 * every 100 ms until playback stops. Seek bar progress is a 0–100 percentage mapped to
 * milliseconds through the player's duration, falling back to the record time.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import android.content.Context;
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
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.imagepreviewer.R;
import com.ralsavex.base.imagepreviewer.common.ZoomableExoPlayerView;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.zpm.LegoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class LuxuryLocalMediaPagerV2VideoDataHelper {

    /**
     * Label sent with every event report; the constructor replaces this default with its argument.
     */
    private String source = "0";
    /**
     * Static, so the shared disk cache is set up at most once per process. ExoPlayer rejects a
     * second SimpleCache over a folder already in use. Flipped by compareAndSet in initCache.
     */
    private static final AtomicBoolean cacheInitialized = new AtomicBoolean(false); // 全局静态标志
    /**
     * Factory shared by all instances. It stays null until initCache has run, and setupPlayer
     * neither attaches nor prepares the player while it is null.
     */
    private static ProgressiveMediaSource.Factory mediaSourceFactory = null;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private ZoomableExoPlayerView zoomablePlayerView;
    private TextView errorTip;
    private SimpleDraweeView coverView;
    private ImageView centerStartButton;
    private ImageView muteButton;
    /**
     * Volume saved when muting and restored on unmute. A value of 0 means nothing was saved, in
     * which case unmute uses full volume 1.
     */
    private float volumeBeforeMute = 0f;
    private LinearLayout loadingView;
    private ImageView startPauseButton;
    private TextView currentTimeText;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private MediaSource mediaSource;
    /**
     * True from setupPlayer until the first BUFFERING callback, so that only the first load shows
     * the cover in place of the video surface.
     */
    private boolean showCoverOnReady;

    /**
     * Holds the root view passed to the constructor, while all controls are looked up in the item
     * view argument instead.
     */
    private final View itemView;
    /**
     * 视频总时长, 如果是0, 则即时刷新时长
     */
    private long duration;
    /**
     * seekbar 刷新 handler
     */
    private Handler handler;
    /**
     * seekbar 刷新任务
     */
    private Runnable progressUpdater;
    private VideoVo video;

    /**
     * The order of steps matters. initCache must run before setupPlayer, which reads the shared
     * factory, and bindViews must run before setupPlayer and bindListeners, which use the found
     * views. Duration is the record time parsed as milliseconds with 0 as the fallback, and a 0
     * lets the refresh runnable fill it from the player later. The cover is requested at size 800,
     * with the local path passed alongside the URL.
     */
    LuxuryLocalMediaPagerV2VideoDataHelper(View itemView, VideoVo video, boolean playWhenReady, View rootView, String source) {
        initCache(itemView.getContext());
        bindViews(itemView);
        initProgressUpdater();
        setupPlayer(video, playWhenReady);
        bindListeners(itemView);
        this.itemView = rootView;
        this.source = source;
        duration = UtilExport.PARSE.parseLong(video.getRecordTime(), 0);
        // 时长
        totalTimeText.setText(formatTime(duration));
        // 图片
        String picUrl = UIImageUtils.getSizedImageUrl(video.getPicUrl(), 800);
        UIImageUtils.setImageUrlsToFresco(coverView, video.getPicLocalPath(), picUrl);
    }

    /**
     * Builds the cache-backed source factory once. The first caller's external cache directory
     * hosts a folder capped at 100 MiB with least-recently-used eviction. Reads go over HTTP
     * through the cache, cached data is read back with a file source, and writes are split into 64
     * KiB fragments. FLAG_BLOCK_ON_CACHE makes a reader wait while another holds the cached span,
     * and FLAG_IGNORE_CACHE_ON_ERROR reads upstream when the cache fails.
     */
    private void initCache(@NonNull Context context) {
        if (cacheInitialized.compareAndSet(false, true)) { // 原子操作
            File cacheDir = new File(context.getExternalCacheDir(), "LuxuryVideoCache");
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
            SimpleCache cache = new SimpleCache(cacheDir, evictor);

            DefaultHttpDataSourceFactory upstreamFactory =
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "LuxuryVideo"));
            FileDataSource.Factory fileDataSourceFactory = new FileDataSource.Factory();
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(
                    cache,
                    upstreamFactory,
                    fileDataSourceFactory,
                    new CacheDataSinkFactory(cache, 64 * 1024),
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                    null
            );
            mediaSourceFactory = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);
        }
    }

    /**
     * 初始化进度更新器
     */
    private void initProgressUpdater() {
        // Bound to the main looper because the runnable updates views.
        handler = new Handler(Looper.getMainLooper());
        progressUpdater = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Ends the refresh chain when paused or not READY. It restarts only from the READY
                // callback with play-when-ready set.
                if (!isReadyAndPlaying()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }

                // The buffered percentage is already on the seek bar's 0–100 scale.
                seekBar.setSecondaryProgress(player.getBufferedPercentage()); // 刷新缓存
                long position = player.getCurrentPosition();
                if (position >= 0) { // 可能处于第一帧
                    currentTimeText.setText(formatTime(position));
                    int progress = positionToProgress(position);
                    seekBar.setProgress(progress);

                    long videoDuration = player.getDuration();
                    // Adopts the player's length once when the record time gave 0. getDuration is
                    // negative (unset) until the length is known, so that case is skipped.
                    if (duration == 0 && videoDuration >= 0) {
                        duration = videoDuration;
                        totalTimeText.setText(formatTime(videoDuration));
                    }
                }

                // Re-posts itself, keeping the 100 ms refresh going while playback continues.
                scheduleProgressUpdate();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
    }

    /**
     * Looks up every control in the given view. The seek layout gets a touch delegate spanning the
     * display width and 40 dp from its top, so touches in that band drive the seek bar. This runs
     * before setupPlayer, so isMuted sees no player and the icon starts in the unmuted state.
     */
    private void bindViews(View view) {
        playerView = view.findViewById(R.id.video_player_view);
        zoomablePlayerView = view.findViewById(R.id.zoomable_player_container); // 可能为null
        errorTip = view.findViewById(R.id.error_tip);
        // 初始封面
        coverView = view.findViewById(R.id.bg_first_pic);
        // 播放按钮
        centerStartButton = view.findViewById(R.id.center_start);
        // 进度条
        LinearLayout seekLayout = view.findViewById(R.id.layout_seek);
        startPauseButton = view.findViewById(R.id.iv_start_or_pause);
        muteButton = view.findViewById(R.id.img_mute);
        currentTimeText = view.findViewById(R.id.tv_current_time);
        seekBar = view.findViewById(R.id.seek);
        totalTimeText = view.findViewById(R.id.tv_total_time);
        // loading
        loadingView = view.findViewById(R.id.loading);

        // 进度条延长触摸区 不然进度条很难操作
        seekLayout.setTouchDelegate(new TouchDelegate(
                new Rect(0, 0, UtilExport.DEVICE.getDisplayWidth(), UtilExport.MATH.dp2px(40)), seekBar
        ));

        // Fit keeps the whole frame visible. The built-in controller is turned off because this
        // class drives its own controls.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setUseController(false); // 禁用默认控制条
        // Layouts without the zoom container get no zoom. When the container is present, it wraps
        // the player view and allows up to 10x.
        if (zoomablePlayerView != null) {
            zoomablePlayerView.setPlayerView(playerView);
            zoomablePlayerView.setMaxZoom(10f);
        }

        updateMuteIcon(isMuted());
    }

    /**
     * 是否播放就绪
     */
    private boolean isReadyAndPlaying() {
        // Both checks are needed: play-when-ready alone is also true while buffering, and READY
        // alone is also true while paused.
        return player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    /**
     * 下一次刷新进度条
     */
    private void scheduleProgressUpdate() {
        // Removing first keeps a single pending refresh. READY can arrive repeatedly, and each
        // call would otherwise start another 100 ms chain.
        handler.removeCallbacks(progressUpdater); // 防止重复
        handler.postDelayed(progressUpdater, 100); // 10fps
    }

    /**
     * 设置播放器
     */
    private void setupPlayer(VideoVo video, boolean playWhenReady) {
        LuxuryLocalMediaPagerV2VideoDataHelper.this.video = video;
        // A player already attached to this page's view is taken over instead of building a second
        // one.
        if (playerView.getPlayer() instanceof SimpleExoPlayer) {
            player = (SimpleExoPlayer) playerView.getPlayer();
        }

        if (player == null) {
            player = new SimpleExoPlayer.Builder(playerView.getContext()).build();
        }

        ProgressiveMediaSource.Factory localFactory = mediaSourceFactory;
        // With no URL or no factory, the player is neither attached nor prepared, so the page
        // shows only its cover and controls.
        if (video.getVideoUrl() != null && localFactory != null) {
            mediaSource = localFactory.createMediaSource(Uri.parse(video.getVideoUrl()));
            player.setPlayWhenReady(playWhenReady);
            showCoverOnReady = true;
            player.addListener(new VideoStatusListener());
            playerView.setPlayer(player);
            if (zoomablePlayerView != null) {
                zoomablePlayerView.setPlayer(player);
            }
            // Prepares with the position reset and the state kept. The listener is registered
            // before this call, so the first state change reaches it.
            player.prepare(mediaSource, true, false);
        }
    }

    /**
     * 上报事件
     */
    private void reportEvent(String event) {
        // Each report carries fixed isVideo and sectionId values, the video URL (or an empty
        // string when there is no video) and the event name, sent under this page's source label.
        HashMap<String, String> map = new HashMap<>();
        map.put("isVideo", "1");
        map.put("sectionId", "432");
        if (this.video != null) {
            map.put("videoUrl", this.video.getVideoUrl());
        } else {
            map.put("videoUrl", "");
        }
        map.put("event", event);
        LegoUtils.INSTANCE.report("picturePreview", source, map);
    }

    private void bindListeners(View view) {
        StartPauseListener startPauseListener = new StartPauseListener();
        // A single tap on the zoom view can only pause, because the shared handler runs only while
        // ready and playing. A tap on a paused video does nothing here, so resuming goes through
        // the buttons.
        if (zoomablePlayerView != null) {
            zoomablePlayerView.setOnSingleTapListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (isReadyAndPlaying()) {
                        startPauseListener.onClick(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        centerStartButton.setOnClickListener(startPauseListener);
        startPauseButton.setOnClickListener(startPauseListener);
        // The current-time text doubles as a play/pause toggle, sharing the buttons' handler.
        currentTimeText.setOnClickListener(startPauseListener);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                toggleMute(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The retry keeps both position and state, so playback resumes where the error
                // happened. It then restores the controls that onPlayerError hid, and the cover
                // and loading views follow from the next BUFFERING callback.
                player.setPlayWhenReady(true);
                player.prepare(mediaSource, false, false);
                errorTip.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                startPauseButton.setVisibility(View.VISIBLE);
                currentTimeText.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                totalTimeText.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 用户拖动时跟随跳转
                if (fromUser) {
                    // Seeks continuously while the user drags. For example, progress 25 on a
                    // 180000 ms video gives 180000 × 25 / 100 = 45000 ms. The parsed duration
                    // stands in while getDuration is unset.
                    long videoDuration = player.getDuration();
                    if (videoDuration < 0) {
                        videoDuration = duration;
                    }
                    long totalMillis = videoDuration * progress / 100;
                    if (player != null) {
                        player.seekTo(totalMillis);
                    }
                    if (currentTimeText != null) {
                        currentTimeText.setText(formatTime(totalMillis));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
                long videoDuration = player.getDuration();
                // 当前是第一帧, 时长获取不到
                if (videoDuration < 0) {
                    videoDuration = duration;
                }
                long totalMillis = videoDuration * seekBar.getProgress() / 100;
                // On release, seeks once more through seekTo, which also redraws the bar via
                // positionToProgress so the thumb matches the final position.
                seekTo(totalMillis, true);
            }
        });
    }

    /**
     * A muted player gets the mute_off drawable and an unmuted one gets mute_on. A layout without
     * the button is skipped.
     */
    private void updateMuteIcon(boolean muted) {
        if (muteButton != null) {
            if (muted) {
                muteButton.setImageResource(R.drawable.image_preview_ic_video_mute_off);
            } else {
                muteButton.setImageResource(R.drawable.image_preview_ic_video_mute_on);
            }
        }
    }

    /**
     * 将播放位置转换为进度条进度值
     *
     * @param position 播放位置（毫秒）
     * @return 进度值，范围0-100
     */
    private int positionToProgress(long position) {
        // Length falls back from the player's value, to the record time, to 10 s. For example,
        // 45000 of 180000 ms gives 25, and with no length known, 3000 ms gives 30. A position of 0
        // or less maps to 0.
        long totalDuration = player.getDuration();
        // 播放器播放前没回调更新时, 使用给定的时长缓存
        if (totalDuration <= 0) {
            totalDuration = duration;
        }
        // 仍然未知时默认按10s计算
        if (totalDuration <= 0) {
            totalDuration = 10 * 1000L;
        }
        if (position > 0) {
            return (int) (position * 100f / totalDuration);
        }
        return 0;
    }

    /**
     * 格式化时间显示（分:秒）
     *
     * @param milliseconds 时间（毫秒）
     * @return 格式化后的时间字符串（如 3:45）
     */
    private String formatTime(long milliseconds) {
        // Rounds to the nearest second before splitting. For example, 125600 ms is 125 s with
        // remainder 600 ≥ 500, so 126 s, which prints as "2:06". Minutes do not roll into hours,
        // so 3725000 ms prints as "62:05".
        long seconds = milliseconds / 1000;
        if (milliseconds % 1000 >= 500) {
            seconds += 1;
        }

        long minutes = seconds / 60;// 计算分钟
        seconds = seconds - minutes * 60; //秒数
        // 格式化输出
        return String.format(Locale.CHINESE, "%d:%02d", minutes, seconds);
    }

    /**
     * 根据网络状态，获取对应的加载错误展示文案
     *
     * @return 文案展示结果
     */
    private String getLoadErrorMessage() {
        // When offline, shows the shared no-network string; otherwise shows a fixed retry prompt.
        if (!UtilExport.DEVICE.isNetworkAvailable()) {
            return UtilExport.APP.getStringById(R.string.net_useless_tip);
        } else {
            return "加载失败请重试";
        }
    }

    /**
     * 视频播放状态变化监听器
     */
    public class VideoStatusListener implements Player.EventListener {
        /**
         * Private constructor, so setupPlayer is where instances come from.
         */
        private VideoStatusListener() {
        }

        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            // Hides the video and every control, leaving only the error tip, whose click handler
            // in bindListeners retries.
            centerStartButton.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            startPauseButton.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            currentTimeText.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            totalTimeText.setVisibility(View.GONE);

            errorTip.setVisibility(View.VISIBLE);
            errorTip.setText(getLoadErrorMessage());

            // Logs the error type, its text and the video URL, or "NULL" when there is no video.
            APMLog.error("zzvideo", "playError",
                    "scene", "luxuryimagepreview",
                    "errorcode", String.valueOf(error.type),
                    "errormsg", String.valueOf(error),
                    "videourl", video == null ? "NULL" : video.getVideoUrl()
            );
        }

        @Override
        public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean ready, int playbackState) {
            // The ready argument carries play-when-ready, not whether a frame is showing.
            switch (playbackState) {
                case Player.STATE_IDLE:
                    // 暂不处理
                    break;
                case Player.STATE_BUFFERING:
                    centerStartButton.setVisibility(View.GONE); // 中间的按钮
                    loadingView.setVisibility(View.VISIBLE);
                    errorTip.setVisibility(View.GONE);
                    // On the first buffering, the cover covers the surface, which is set INVISIBLE
                    // so it keeps its layout. Later buffering, such as after a seek or retry,
                    // shows the video directly.
                    if (showCoverOnReady) {
                        showCoverOnReady = false; // 只有第一次加载封面
                        coverView.setVisibility(View.VISIBLE); // 没出图前用封面占位
                        playerView.setVisibility(View.INVISIBLE);
                    } else {
                        coverView.setVisibility(View.GONE);
                        playerView.setVisibility(View.VISIBLE);
                    }
                    break;
                case Player.STATE_READY:
                    playerView.setVisibility(View.VISIBLE); // 就绪后隐藏封面
                    coverView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);

                    // Playing starts the refresh chain. Paused brings back the center button and
                    // drops any zoom.
                    if (ready) {
                        // 播放时的样式
                        centerStartButton.setVisibility(View.GONE);
                        startPauseButton.setImageResource(R.drawable.ic_pause);
                        scheduleProgressUpdate();
                    } else {
                        // 暂停时的样式
                        centerStartButton.setVisibility(View.VISIBLE);
                        startPauseButton.setImageResource(R.drawable.ic_start);
                        if (zoomablePlayerView != null) {
                            zoomablePlayerView.resetZoom();
                        }
                    }
                    break;
                case Player.STATE_ENDED:
                    // 播放结束时的样式
                    playerView.setVisibility(View.GONE);
                    centerStartButton.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    startPauseButton.setImageResource(R.drawable.ic_start);
                    // Resets only the time text and bar to 0, leaving the player at its end
                    // position. On the next tap, StartPauseListener's ENDED branch moves the
                    // player to 0.
                    seekTo(0, false);
                    reportEvent("playerFinished");
                    if (zoomablePlayerView != null) {
                        zoomablePlayerView.resetZoom();
                    }
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

    }

    /**
     * 播放、暂停按钮点击事件
     */
    @NBSInstrumented
    public class StartPauseListener implements View.OnClickListener {
        private StartPauseListener() {
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            // Decisions use play-when-ready rather than actual playback. After ENDED it stays
            // true, so a tap takes the ENDED branch, seeks to 0, and playback restarts without
            // changing play-when-ready.
            boolean playWhenReady = player.getPlayWhenReady();
            int playbackState = player.getPlaybackState();
            if (playWhenReady) {
                // 如果已经播放到结尾，则自动从起始开始播放
                if (playbackState == Player.STATE_ENDED) {
                    player.seekTo(0);
                    currentTimeText.setText(formatTime(0));
                    seekBar.setProgress(0);
                    startPauseButton.setImageResource(R.drawable.ic_pause);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                startPauseButton.setImageResource(R.drawable.ic_start);
                // 视频正在播放，则暂停视频
                player.setPlayWhenReady(false);
            } else {
                // 如果已经播放到结尾，则自动从起始开始播放
                if (seekBar.getProgress() == 100) {
                    // When paused with the bar at 100, for example after dragging to the end,
                    // playback restarts from 0.
                    player.seekTo(0);
                    currentTimeText.setText(formatTime(0));
                    seekBar.setProgress(0);
                }
                startPauseButton.setImageResource(R.drawable.ic_pause);
                // 视频暂停时，则播放视频
                player.setPlayWhenReady(true);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    // =========== 对外结构 ================
    public boolean isPlaying() {
        // Reports play-when-ready rather than whether frames are advancing, and returns true when
        // there is no player.
        if (player != null) {
            return player.getPlayWhenReady();
        }
        return true;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public boolean isMuted() {
        if (player != null) {
            // Muted means a volume of 0 or less. Returns false when there is no player.
            return player.getVolume() <= 0;
        }
        return false;
    }

    /**
     * Releases the player and resets zoom. The player field is not cleared, so it still points to
     * the released player.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
        if (zoomablePlayerView != null) {
            zoomablePlayerView.resetZoom();
        }
    }

    /**
     * With seekPlayer false, only the time text and bar are redrawn, as on playback end. With
     * true, the player also moves. Bar progress comes from positionToProgress.
     */
    public void seekTo(final long pos, boolean seekPlayer) {
        if (seekPlayer && player != null) {
            player.seekTo(pos);
        }

        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(pos));
        }

        if (seekBar != null) {
            seekBar.setProgress(positionToProgress(pos));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {

        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * A volume of 0 or less restores the saved volume, or 1 if none was saved. Otherwise it saves
     * the volume and sets 0; for example, muting at 0.6 and then unmuting returns to 0.6. With
     * report set, a mute or unMute event is sent. The icon is refreshed even when there is no
     * player.
     */
    public void toggleMute(boolean report) {
        if (player != null) {
            float volume = player.getVolume();
            if (volume <= 0) {
                player.setVolume(volumeBeforeMute > 0 ? volumeBeforeMute : 1f);
                if (report) {
                    reportEvent("unMute");
                }
            } else {
                volumeBeforeMute = volume;
                player.setVolume(0f);
                if (report) {
                    reportEvent("mute");
                }
            }
        }
        updateMuteIcon(isMuted());
    }
}
