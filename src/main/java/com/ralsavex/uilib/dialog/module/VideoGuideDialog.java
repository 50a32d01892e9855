/*
 * Shows a dialog that plays one network video with ExoPlayer and switches between a small rounded
 * card (NARROW) and a full-width view on a black background with a control bar (ENLARGE). initData
 * reads the dialog's data object and builds a PlayerController around the PlayerView. It hands the
 * controller a VideoEventListener whose callbacks swap the cover image, play button and loading
 * spinner as the player reports idle, buffering, ready, ended or error. Taps on the cover, the
 * play button or the player surface all go through controlVideo, which picks replay, first play,
 * enlarge, pause or resume from the controller's state. A main-looper Handler reposts a runnable
 * every 500 ms during playback to move the seek bar and time text, and end() releases the player
 * and recycles the captured first frame.
 */
package com.ralsavex.uilib.dialog.module;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.ZZCustomToastV2;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Locale;

/**
 * @action dialogType=videoGuideDialog
 * | picUrl | data | YES | String | 图片链接 |
 * | videoUrl | data | YES | String | 视频链接 |
 * | width | data | YES | int | 视频宽度，单位是像素 |
 * | height | data | YES | int | 视频高度，单位是像素 |
 * | recordTime | data | YES | long | 视频时长，单位是毫秒 |
 * | autoPlay | data | NO | boolean | 是否自动播放视频 |
 * | isMute | data | NO | boolean | 是否静音 |
 */
@NBSInstrumented
@DialogDataType(name = "videoGuideDialog")
public class VideoGuideDialog extends BaseLifeCycleDialog<VideoGuideDialogVo> {
    /**
     * 最大进度
     */
    private static final int MAX_PROGRESS = 100;
    /**
     * 默认视频高宽比
     */
    private static final float DEFAULT_RATIO = 0.75f;
    /**
     * 当前UI模式
     */
    private @Pattern
    int mCurrentPattern;
    /**
     * 模式判定，1. 放大，2. 缩小
     */
    @IntDef(value = {Pattern.ENLARGE, Pattern.NARROW})
    public @interface Pattern {
        /**
         * 放大模式
         */
        int ENLARGE = 1;
        /**
         * 缩小模式
         */
        int NARROW = 2;
    }

    /**
     * 根布局
     */
    private View mRootView;
    /**
     * 关闭
     */
    private ZZImageView mImgDialogVideoGuideClose;
    /**
     * 放大
     */
    private ZZImageView mImgDialogVideoGuideEnlarge;

    /**
     * 播放控制者
     */
    private ZZImageView mImgDialogVideoGuidePlayerController;
    /**
     * 缩小
     */
    private ZZImageView mImgDialogVideoGuideNarrow;
    /**
     * 返回
     */
    private ZZImageView mImgDialogVideoGuideReturn;
    /**
     * 播放器
     */
    private PlayerView mExoDialogVideoGuidePlayer;
    /**
     * 播放器画面
     */
    private ZZSimpleDraweeView mSimgDialogVideoGuidePlayerFrame;
    /**
     * loading
     */
    private ProgressBar mPbDialogVideoGuideLoading;
    /**
     * 当前时间
     */
    private ZZTextView mTvDialogVideoGuideProgressTime;
    /**
     * 总时间
     */
    private ZZTextView mTvDialogVideoGuideTotalTime;
    /**
     * 进度
     */
    private SeekBar mSbDialogVideoGuideTotalProgress;
    /**
     * 音量
     */
    private ZZImageView mImgDialogVideoGuideVoice;
    /**
     * 控制条
     */
    private View mIncludeDialogVideoControllerLayout;

    /**
     * 视频数据对象
     */
    private VideoGuideDialogVo mDataResource;
    /**
     * 播放控制器
     */
    private PlayerController mPlayerController;
    /**
     * 本地自动截取的首帧画面，播放完成后作为封面
     */
    private Bitmap mFirstFrameBitmap;
    /**
     * 刷新播放进度的计时器
     */
    private Runnable mProgressRunnable;
    /**
     * 刷新播放进度的计时器控制者
     */
    private Handler mProgressHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_video_guide;
    }

    /**
     * Caches the views. The voice, narrow, time and seek-bar views are looked up inside the
     * included controller layout rather than the root, so they must stay in that include.
     * Listeners are attached last, after every field is set.
     */
    @Override
    protected void initView(BaseDialog dialog, @NonNull View rootView) {
        this.mRootView = rootView;
        mImgDialogVideoGuideReturn = (ZZImageView) rootView.findViewById(R.id.img_dialog_video_guide_return);
        mExoDialogVideoGuidePlayer = (PlayerView) rootView.findViewById(R.id.exo_dialog_video_guide_player);
        mImgDialogVideoGuideClose = (ZZImageView) rootView.findViewById(R.id.img_dialog_video_guide_close);
        mImgDialogVideoGuideEnlarge = (ZZImageView) rootView.findViewById(R.id.img_dialog_video_guide_enlarge);
        mImgDialogVideoGuidePlayerController = (ZZImageView) rootView.findViewById(R.id.img_dialog_video_guide_player_controller);
        mSimgDialogVideoGuidePlayerFrame = (ZZSimpleDraweeView) rootView.findViewById(R.id.simg_dialog_video_guide_player_frame);
        mPbDialogVideoGuideLoading = (ProgressBar) rootView.findViewById(R.id.pb_dialog_video_guide_loading);

        mIncludeDialogVideoControllerLayout = rootView.findViewById(R.id.include_dialog_video_controller_layout);
        mImgDialogVideoGuideVoice = mIncludeDialogVideoControllerLayout.findViewById(R.id.img_dialog_video_guide_voice);
        mImgDialogVideoGuideNarrow = mIncludeDialogVideoControllerLayout.findViewById(R.id.img_dialog_video_guide_narrow);
        mTvDialogVideoGuideProgressTime = mIncludeDialogVideoControllerLayout.findViewById(R.id.tv_dialog_video_guide_progress_time);
        mTvDialogVideoGuideTotalTime = mIncludeDialogVideoControllerLayout.findViewById(R.id.tv_dialog_video_guide_total_time);
        mSbDialogVideoGuideTotalProgress = mIncludeDialogVideoControllerLayout.findViewById(R.id.sb_dialog_video_guide_total_progress);
        setListener();
    }

    @Override
    protected void initData() {
        // With no data object this returns at once, so the controller, the cover image and
        // mProgressRunnable are never set up.
        if (getParams() == null || getParams().getData() == null) {
            return;
        }
        mDataResource = getParams().getData();
        // This listener is the only path from player state to the UI; each callback sets the play
        // button, cover and spinner visibility for its own state.
        mPlayerController = new PlayerController(mExoDialogVideoGuidePlayer, mDataResource, new VideoEventListener() {
            @Override
            public void idieEvent() {
                mImgDialogVideoGuidePlayerController.setVisibility(View.VISIBLE);
                mSimgDialogVideoGuidePlayerFrame.setVisibility(View.VISIBLE);
                mPbDialogVideoGuideLoading.setVisibility(View.GONE);
            }

            @Override
            public void bufferingEvent() {
                mImgDialogVideoGuidePlayerController.setVisibility(View.GONE);
                // Puts the current frame over the player while loading. getVideoFrame gives null
                // unless playWhenReady is set and the surface is a TextureView, and in that case
                // the previous cover image stays.
                Bitmap currentVideoFrame = mPlayerController.getVideoFrame();
                if (currentVideoFrame != null) {
                    mSimgDialogVideoGuidePlayerFrame.setImageBitmap(currentVideoFrame);
                }
                mSimgDialogVideoGuidePlayerFrame.setVisibility(View.VISIBLE);
                mPbDialogVideoGuideLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void readyEvent(boolean isPlaying) {
                mExoDialogVideoGuidePlayer.setForeground(null);
                // Captured only on the first ready state that yields a frame, so later ready
                // events after seeks or resumes keep that frame for endedEvent.
                if (mFirstFrameBitmap == null) {
                    mFirstFrameBitmap = mPlayerController.getVideoFrame();
                }
                long totalTime = mPlayerController.getDuration();
                // A duration of zero or below, for example when the player does not know it yet,
                // is shown as 0:00.
                if (totalTime <= 0) {
                    totalTime = 0;
                }
                mTvDialogVideoGuideTotalTime.setText(formatTime(totalTime));
                if (isPlaying) {
                    mImgDialogVideoGuidePlayerController.setVisibility(View.GONE);
                } else {
                    mImgDialogVideoGuidePlayerController.setVisibility(View.VISIBLE);
                }
                mSimgDialogVideoGuidePlayerFrame.setVisibility(View.GONE);
                mPbDialogVideoGuideLoading.setVisibility(View.GONE);
                // Restarts the progress loop. The runnable stops itself whenever playback is not
                // actively ready, so each ready event is what brings it back.
                refreshProgress();
            }

            @Override
            public void playErrorEvent(Exception e) {
                // The controller has already released the player when this runs, so the next tap
                // goes through play() again and builds a fresh player.
                mPbDialogVideoGuideLoading.setVisibility(View.GONE);
                mImgDialogVideoGuidePlayerController.setVisibility(View.VISIBLE);
                mSimgDialogVideoGuidePlayerFrame.setVisibility(View.VISIBLE);
                ZZCustomToastV2.makeText(UtilGetter.getAppUtil().getContext(), getContext().getString(R.string.uilib_video_play_error), 4).show();
            }

            @Override
            public void endedEvent() {
                // Puts the first frame back as the cover, fills the seek bar and copies the total
                // time into the position text. It then cancels any pending progress post so the
                // loop cannot overwrite the finished state.
                if (mFirstFrameBitmap != null) {
                    mSimgDialogVideoGuidePlayerFrame.setImageBitmap(mFirstFrameBitmap);
                }
                mImgDialogVideoGuidePlayerController.setVisibility(View.VISIBLE);
                mSimgDialogVideoGuidePlayerFrame.setVisibility(View.VISIBLE);
                mSbDialogVideoGuideTotalProgress.setMax(100);
                mSbDialogVideoGuideTotalProgress.setProgress(MAX_PROGRESS);
                mTvDialogVideoGuideProgressTime.setText(mTvDialogVideoGuideTotalTime.getText());
                mPbDialogVideoGuideLoading.setVisibility(View.GONE);
                if (mProgressHandler != null) {
                    mProgressHandler.removeCallbacks(mProgressRunnable);
                }
            }

            @Override
            public void voiceEvent(boolean isMute) {
                // Fires only when the controller actually changes the player volume, so the icon
                // follows the player rather than the tap.
                setVoiceIcon(isMute);
            }


        });
        // The cover image stays visible until the first ready event hides it.
        UIImageUtils.setImageUrlToFrescoPlain(mSimgDialogVideoGuidePlayerFrame, UIImageUtils.getQualifiedImageUrl(mDataResource.getPicUrl(), 0, 90));
        // Starts in the small card mode. setPlayer must run before any playback because it creates
        // mProgressRunnable, which readyEvent posts through refreshProgress.
        updateUI(Pattern.NARROW);
        setPlayer(mDataResource.getRecordTime());
        // With no player yet the controller ignores this, but the stored flag is what controlVideo
        // passes to play(), so the muted setting takes effect once the player is built.
        setMute(mDataResource.isMute());
        if (mDataResource != null && mDataResource.isAutoPlay()) {
            controlVideo();
        }
    }

    private void setListener() {
        mImgDialogVideoGuideClose.setOnClickListener(this);
        mImgDialogVideoGuideEnlarge.setOnClickListener(this);
        mImgDialogVideoGuidePlayerController.setOnClickListener(this);
        mImgDialogVideoGuideNarrow.setOnClickListener(this);
        mImgDialogVideoGuideReturn.setOnClickListener(this);
        mImgDialogVideoGuideVoice.setOnClickListener(this);
        mSimgDialogVideoGuidePlayerFrame.setOnClickListener(this);
        // Returning false leaves the event unconsumed, so the PlayerView still handles it.
        // controlVideo runs for each motion event delivered to this listener, not once per tap.
        mExoDialogVideoGuidePlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                controlVideo();
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls are instrumentation hooks that bracket the whole handler and
        // must stay paired.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (v == mImgDialogVideoGuideClose) {
            closeDialog();
        } else if (v == mImgDialogVideoGuideEnlarge) {
            updateUI(Pattern.ENLARGE);
        } else if (v == mImgDialogVideoGuidePlayerController || v == mSimgDialogVideoGuidePlayerFrame) {
            controlVideo();
        } else if (v == mImgDialogVideoGuideReturn) {
            closeDialog();
        } else if (v == mImgDialogVideoGuideNarrow) {
            updateUI(Pattern.NARROW);
        } else if (v == mImgDialogVideoGuideVoice) {
            // Flips the dialog's stored flag rather than reading the player's volume, so it also
            // works before a player exists.
            setMute(!isMuteNew());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 播放控制
     */
    private void controlVideo() {
        //完全播放完成->重新播放
        if (mPlayerController.isPlayFinished()) {
            // Checked first because a finished player is still initialized. restart seeks to 0,
            // and resume sets playWhenReady if it was false.
            mPlayerController.restart();
            return;
        }
        //未播放（加载）->开始播放
        if (!mPlayerController.isInitPlayered()) {
            // No player yet, on the first tap or after release on error, so one is built and
            // prepared with the current mute flag.
            mPlayerController.play(isMuteNew());
            return;
        }
        //正在播放->暂停
        if (mPlayerController.isPlaying()) {
            // In the small card, a tap during playback only enlarges the view and playback
            // continues. A second tap in ENLARGE pauses.
            switch (mCurrentPattern) {
                case Pattern.ENLARGE:
                    mPlayerController.pause();
                    break;
                case Pattern.NARROW:
                    updateUI(Pattern.ENLARGE);
                    break;
                default:
                    break;
            }
            return;
        }
        //暂停->继续播放
        if (mPlayerController.isPausing()) {
            // Paused means a player exists with playWhenReady false; resume sets it back to true.
            mPlayerController.resume();
            return;
        }
    }

    /**
     * 更新UI
     */
    private void updateUI(@Pattern int pattern) {
        //计算视频比例
        float aspectRatio = -1;
        // The ratio is height over width. For example, 1280x720 gives 0.5625 and the
        // dimensionRatio "h,0.562500". Missing or non-positive sizes fall back to 0.75.
        if (mDataResource != null && mDataResource.getWidth() > 0 && mDataResource.getHeight() > 0) {
            aspectRatio = 1f * mDataResource.getHeight() / mDataResource.getWidth();
        } else {
            aspectRatio = DEFAULT_RATIO;
        }
        mCurrentPattern = pattern;
        mPbDialogVideoGuideLoading.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams playerLayoutParams = (ConstraintLayout.LayoutParams) mExoDialogVideoGuidePlayer.getLayoutParams();
        playerLayoutParams.horizontalBias = 0.5f;
        if (aspectRatio > 0) {
            // Locale.ROOT keeps a dot as the decimal separator on every device locale, so the
            // ratio string parses the same way everywhere.
            playerLayoutParams.dimensionRatio = String.format(Locale.ROOT, "h,%f", aspectRatio);
        }
        // A fresh RoundingParams on each call keeps the cover image's corners matched to the
        // player's clip outline in each mode.
        RoundingParams roundingParams = new RoundingParams();
        switch (mCurrentPattern) {
            case Pattern.ENLARGE:
                mIncludeDialogVideoControllerLayout.setVisibility(View.VISIBLE);
                mImgDialogVideoGuideClose.setVisibility(View.GONE);
                mImgDialogVideoGuideReturn.setVisibility(View.VISIBLE);
                mImgDialogVideoGuideEnlarge.setVisibility(View.GONE);
                // Outline clipping needs API 21; below that the player view is not clipped at all.
                if (Build.VERSION.SDK_INT >= 21) {
                    mExoDialogVideoGuidePlayer.setOutlineProvider(new RoundOutlineProvider(0));
                    mExoDialogVideoGuidePlayer.setClipToOutline(true);
                }
                mRootView.setBackgroundColor(getContext().getResources().getColor(R.color.black));
                roundingParams.setCornersRadius(0f);
                // A width of 0 lets the horizontal constraints size the player, and the "h," ratio
                // derives its height.
                playerLayoutParams.width = 0;
                playerLayoutParams.verticalBias = 0.5f;
                // The max is reset only when nothing is playing, so enlarging during playback
                // leaves the bar as the loop set it.
                if (mPlayerController == null || !mPlayerController.isPlaying()) {
                    mSbDialogVideoGuideTotalProgress.setMax(MAX_PROGRESS);
                }
                break;
            case Pattern.NARROW:
                mIncludeDialogVideoControllerLayout.setVisibility(View.GONE);
                mImgDialogVideoGuideClose.setVisibility(View.VISIBLE);
                mImgDialogVideoGuideReturn.setVisibility(View.GONE);
                mImgDialogVideoGuideEnlarge.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 21) {
                    mExoDialogVideoGuidePlayer.setOutlineProvider(new RoundOutlineProvider(getContext().getResources()
                            .getDimension(R.dimen.common_dialog_btn_corners_radius)));
                    mExoDialogVideoGuidePlayer.setClipToOutline(true);
                }
                mRootView.setBackground(null);
                roundingParams.setCornersRadius(getContext().getResources().getDimension(R.dimen.common_dialog_btn_corners_radius));
                // The card width comes from a dimension resource, and a vertical bias of 0.4 sets
                // the card a little above the centre.
                playerLayoutParams.width = (int) getContext().getResources().getDimension(R.dimen.common_dialog_root_width);
                playerLayoutParams.verticalBias = 0.4f;
                break;
            default:
                break;
        }
        // Applied after either branch so both the cover rounding and the player size take effect
        // together.
        mSimgDialogVideoGuidePlayerFrame.getHierarchy().setRoundingParams(roundingParams);
        mExoDialogVideoGuidePlayer.setLayoutParams(playerLayoutParams);
    }

    @Override
    public void end(int ctrlcode) {
        // Releases the player and recycles the first frame. The isRecycled check keeps a second
        // end() from recycling it twice.
        if (mPlayerController != null) {
            mPlayerController.release();
        }
        if (mFirstFrameBitmap != null && !mFirstFrameBitmap.isRecycled()) {
            mFirstFrameBitmap.recycle();
        }
    }

    @Override
    public void onPause() {
        // Only clears playWhenReady, and only if it was set; before a player exists this does
        // nothing.
        if (mPlayerController != null) {
            mPlayerController.pause();
        }
    }

    @Override
    public void onResume() {
        // resume acts only when playWhenReady is false, so it restarts a player paused here or by
        // the user alike.
        if (mPlayerController != null) {
            mPlayerController.resume();
        }
    }

    @Override
    public void onBackPress() {
        closeDialog();
    }

    /**
     * 设置静音
     *
     * @param isMute 是否静音
     */
    private void setMute(boolean isMute) {
        // This flag is what taps and first play read; the controller call only changes the volume
        // of a player that already exists.
        this.isMute = isMute;
        if (mPlayerController != null) {
            mPlayerController.setMute(isMute);
        }
    }

    /**
     * 设置声音开关图标
     *
     * @param isMute 是否静音
     */
    private void setVoiceIcon(boolean isMute) {
        // Muted shows the prosody icon and unmuted shows the voice icon.
        if (isMute) {
            mImgDialogVideoGuideVoice.setImageResource(R.drawable.uilib_icon_prosody);
        } else {
            mImgDialogVideoGuideVoice.setImageResource(R.drawable.uilib_icon_voice);
        }
    }

    /**
     * 设置播放器配置
     */
    private void setPlayer(long duration) {
        // Seeds the labels from the data's recordTime so a total shows before the player knows the
        // duration; readyEvent later replaces it with the player's value.
        mTvDialogVideoGuideProgressTime.setText(formatTime(0));
        mTvDialogVideoGuideTotalTime.setText(formatTime(duration));
        mSbDialogVideoGuideTotalProgress.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mProgressRunnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Ends the loop without reposting whenever playback is not live. The pre and post
                // hooks must be paired on every exit, hence the extra call before return.
                if (!isPlaying()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                //更新进度条
                mSbDialogVideoGuideTotalProgress.setSecondaryProgress(mPlayerController.getBufferedPercentage());
                //更新进度文本
                long currentTime = mPlayerController.getCurrentPosition();
                // Progress is a 0 to 100 share of the duration: 30000 ms of 120000 ms gives
                // 100*30000/120000 = 25. The product is a long before the float factor is applied.
                if (currentTime >= 0) {
                    mTvDialogVideoGuideProgressTime.setText(formatTime(currentTime));
                    int progress = (int) (MAX_PROGRESS * currentTime * 1.0f / mPlayerController.getDuration());
                    mSbDialogVideoGuideTotalProgress.setProgress(progress);
                }
                // Reposts itself for the next tick 500 ms later.
                refreshProgress();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }

            /**
             * 判断是否正在播放
             */
            private boolean isPlaying() {
                // Stricter than PlayerController.isPlaying because it also needs STATE_READY, so
                // buffering, ended or idle states stop the loop.
                if (mPlayerController == null || !mPlayerController.isInitPlayered() || !mPlayerController.getPlayWhenReady() || mPlayerController.getPlaybackState() != Player.STATE_READY) {
                    return false;
                }
                return true;
            }
        };
    }

    /**
     * 刷新进度
     */
    private void refreshProgress() {
        // Created lazily on the main looper so the runnable touches views on the UI thread.
        // Removing before posting keeps at most one post pending, so repeated ready events do not
        // stack loops.
        if (mProgressHandler == null) {
            mProgressHandler = new Handler(Looper.getMainLooper());
        }
        mProgressHandler.removeCallbacks(mProgressRunnable);
        mProgressHandler.postDelayed(mProgressRunnable, 500);
    }

    /**
     * Only the release of a drag seeks; progress changes during the drag do not move playback.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Analytics tracking hook for the seek bar release.
            AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
            if (mPlayerController != null && mPlayerController.isInitPlayered()) {
                // Maps the 0 to 100 bar back to milliseconds: 25 on a 120000 ms video gives
                // 25*120000/100 = 30000. The time text updates at once, ahead of the next loop
                // tick.
                long progress = seekBar.getProgress() * mPlayerController.getDuration() / 100;
                mPlayerController.seekTo(progress);
                mTvDialogVideoGuideProgressTime.setText(formatTime(progress));
            }
        }
    };

    /**
     * 时间格式化
     *
     * @param time ms
     */
    private String formatTime(long time) {
        // Rounds to the nearest second, then splits it: 65499 ms gives 65 s and 1:05, while 65500
        // ms gives 66 s and 1:06. Minutes are not capped, so 3725000 ms shows 62:05.
        time = time / 1000 + (time % 1000 >= 500 ? 1 : 0);
        long minute = time / 60;
        long second = time - minute * 60;
        return String.format(Locale.CHINESE, "%d:%02d", minute, second);
    }

    /**
     * 是否静音
     */
    private boolean isMuteNew() {
        // Returns the dialog's flag, which can differ from the player volume before a player
        // exists.
        return isMute;
    }

    /**
     * 是否静音
     */
    private boolean isMute = false;

    @Override
    public void onDestroyView() {
        // Reports code 1000 through the base dialog's callBack when the view is destroyed.
        callBack(1000);
    }

    /**
     * Outline over the whole view with the given corner radius, read with the view's current size
     * each time. Together with setClipToOutline it clips the video, and a radius of 0 gives the
     * square corners of enlarged mode.
     */
    @TargetApi(21)
    public class RoundOutlineProvider extends ViewOutlineProvider {

        private float corner;

        public RoundOutlineProvider(float corner) {
            this.corner = corner;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
        }

    }

    /**
     * 播放器事件监听器
     */
    public interface VideoEventListener {
        /**
         * 准备完毕
         *
         * @param isPlaying 是否正在播放
         */
        void readyEvent(boolean isPlaying);

        /**
         * 播放错误
         */
        void playErrorEvent(Exception e);

        /**
         * 播放完成
         */
        void endedEvent();

        /**
         * 空闲
         */
        void idieEvent();

        /**
         * 音量控制
         *
         * @param isMute 是否静音
         */
        void voiceEvent(boolean isMute);

        /**
         * 缓冲中
         */
        void bufferingEvent();
    }

    /**
     * 视频播放控制者
     */
    public class PlayerController {
        /**
         * 视频源对象
         */
        private VideoGuideDialogVo videoGuideDialogVo;
        /**
         * 播放器视图
         */
        private PlayerView playerView;
        /**
         * 播放对象
         */
        private SimpleExoPlayer exoPlayer;
        /**
         * 监听器
         */
        private Player.EventListener mEventListener;
        /**
         * 事件监听器
         */
        private VideoEventListener eventListener;

        /**
         * Only stores references. No ExoPlayer exists until play(), so every query below returns
         * its default until then.
         */
        public PlayerController(@NonNull PlayerView playerView, @NonNull VideoGuideDialogVo videoGuideDialogVo, @NonNull VideoEventListener eventListener) {
            this.playerView = playerView;
            this.videoGuideDialogVo = videoGuideDialogVo;
            this.eventListener = eventListener;
        }

        /**
         * 开始播放
         */
        public void play(boolean isMute) {
            // Reuses a SimpleExoPlayer already attached to the view. Otherwise it builds one,
            // attaches it and adds the listener, so each built player gets the listener once.
            if (playerView.getPlayer() instanceof SimpleExoPlayer) {
                exoPlayer = (SimpleExoPlayer) playerView.getPlayer();
            }
            if (exoPlayer == null) {
                exoPlayer = new SimpleExoPlayer.Builder(playerView.getContext())
                        .setTrackSelector(new DefaultTrackSelector(playerView.getContext()))
                        .setLoadControl(new DefaultLoadControl.Builder().build())
                        .build();
                playerView.setPlayer(exoPlayer);
                // Landscape sources (width greater than height) keep the height fixed; square or
                // portrait sources keep the width fixed.
                if (videoGuideDialogVo.getWidth() > videoGuideDialogVo.getHeight()) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                } else {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                }
                mEventListener = new Player.EventListener() {
                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        updateEvent(playbackState);
                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        // Releases first, so isInitPlayered is already false when the dialog is
                        // told and the next tap rebuilds the player.
                        release();
                        eventListener.playErrorEvent(error);
                    }

                };
                exoPlayer.addListener(mEventListener);
            }
            // Each play() prepares a new progressive HTTP source from the video URL, and
            // playWhenReady true starts playback once enough is buffered.
            Uri uri = null;
            if (videoGuideDialogVo.getVideoUrl() != null) {
                uri = Uri.parse(videoGuideDialogVo.getVideoUrl());
            }
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory("ua"),
                    new DefaultExtractorsFactory()).createMediaSource(uri);
            exoPlayer.prepare(mediaSource);
            // Applied after prepare so a newly built player's volume matches the flag before it
            // starts; voiceEvent fires only if the volume actually changes.
            setMute(isMute);
            exoPlayer.setPlayWhenReady(true);
            // Re-attaches to the dialog's player view field, which is the same view initData
            // passed to the constructor.
            mExoDialogVideoGuidePlayer.setPlayer(exoPlayer);
        }

        /**
         * 暂停
         */
        public void pause() {
            if (isNullPlayer()) {
                return;
            }
            // Acts only while playWhenReady is true, so pausing twice is harmless.
            if (isPlaying()) {
                exoPlayer.setPlayWhenReady(false);
            }
        }

        /**
         * 停止
         */
        public void stop() {
            // Keeps the player object, so isInitPlayered stays true after a stop.
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.stop();
            }
        }

        /**
         * 重新播放
         */
        public void restart() {
            // After the end, playWhenReady is normally still true, so the seek alone plays again.
            // resume covers a player that was paused when it finished.
            seekTo(0);
            resume();
        }

        /**
         * 继续播放
         */
        public void resume() {
            if (isNullPlayer()) {
                return;
            }
            if (isPausing()) {
                exoPlayer.setPlayWhenReady(true);
            }
        }

        /**
         * 释放（销毁）播放器
         */
        public void release() {
            if (exoPlayer != null) {
                // Removing the listener first keeps further state callbacks from reaching the
                // dialog. Setting exoPlayer to null is what makes isInitPlayered false.
                exoPlayer.removeListener(mEventListener);
                exoPlayer.release();
                exoPlayer = null;
                mExoDialogVideoGuidePlayer.setPlayer(null);
            }
        }

        /**
         * 设置静音
         *
         * @param isMute 是否静音
         */
        public void setMute(boolean isMute) {
            if (exoPlayer == null) {
                return;
            }
            // Volume is kept at 0 or 1. Comparing with the current volume first means voiceEvent
            // fires only on a real change.
            if (isMute && exoPlayer.getVolume() != 0f) {
                exoPlayer.setVolume(0f);
                eventListener.voiceEvent(true);
            } else if (!isMute && exoPlayer.getVolume() != 1f) {
                exoPlayer.setVolume(1f);
                eventListener.voiceEvent(false);
            }
        }

        /**
         * 设置播放位置
         *
         * @param time ms
         */
        public void seekTo(long time) {
            if (isNullPlayer()) {
                return;
            }
            exoPlayer.seekTo(time);
        }

        /**
         * 获取当前播放位置
         */
        public long getCurrentPosition() {
            // Without a player the position is 0.
            if (isNullPlayer()) {
                return 0;
            }
            return exoPlayer.getCurrentPosition();
        }

        /**
         * 获取视频总时间
         */
        public long getDuration() {
            // Without a player the duration is 0. With one, ExoPlayer's own value is passed
            // through unchanged, including an unknown-duration value.
            if (isNullPlayer()) {
                return 0;
            }
            return exoPlayer.getDuration();
        }

        /**
         * 获取视频流缓冲进度
         */
        public int getBufferedPercentage() {
            if (isNullPlayer()) {
                return 0;
            }
            return exoPlayer.getBufferedPercentage();
        }

        /**
         * 获取当前播放的视频帧
         */
        @Nullable
        public Bitmap getVideoFrame() {
            // Returns a new Bitmap of the TextureView content, but only while playWhenReady is
            // set; other surface types yield null.
            if (!isPlaying() || !(playerView.getVideoSurfaceView() instanceof TextureView)) {
                return null;
            }
            return ((TextureView) playerView.getVideoSurfaceView()).getBitmap();
        }

        public int getPlaybackState() {
            if (isNullPlayer()) {
                // -1 marks a missing player and differs from every ExoPlayer state constant.
                return -1;
            }
            return exoPlayer.getPlaybackState();
        }

        public boolean getPlayWhenReady() {
            if (isNullPlayer()) {
                return false;
            }
            return exoPlayer.getPlayWhenReady();
        }

        /**
         * 是否为空的播放器对象（未初始化）
         */
        private boolean isNullPlayer() {
            if (exoPlayer == null) {
                // Logged on each query made without a player.
                ZLog.log("exoPlayer == null");
                return true;
            }
            return false;
        }

        /**
         * 发送状态事件
         *
         * @param playbackState 播放状态
         */
        private void updateEvent(int playbackState) {
            // Maps ExoPlayer states to the listener. READY passes playWhenReady, so
            // readyEvent(false) means ready but paused.
            switch (playbackState) {
                case Player.STATE_IDLE:
                    eventListener.idieEvent();
                    break;
                // The player is able to immediately play from its current position.
                case Player.STATE_READY:
                    eventListener.readyEvent(isPlaying());
                    break;
                // The player has finished playing the media.
                case Player.STATE_ENDED:
                    eventListener.endedEvent();
                    break;
                case Player.STATE_BUFFERING:
                    eventListener.bufferingEvent();
                    break;
                default:
                    break;
            }
        }

        /**
         * 是否完全播放完成
         *
         * @return true->播放完成
         */
        public boolean isPlayFinished() {
            // True once the position has reached the duration; controlVideo uses it to choose
            // restart over resume.
            return exoPlayer != null && getCurrentPosition() >= getDuration();
        }

        /**
         * 是否在播放中
         */
        public boolean isPlaying() {
            // Follows playWhenReady, not whether frames are advancing, so it is also true while
            // buffering.
            return exoPlayer != null && exoPlayer.getPlayWhenReady();
        }

        /**
         * 是否暂停播放中
         */
        public boolean isPausing() {
            // The opposite of isPlaying once a player exists; both are false without one.
            return exoPlayer != null && !exoPlayer.getPlayWhenReady();
        }

        /**
         * 是否初始化
         */
        public boolean isInitPlayered() {
            // False before the first play() and again after release().
            return exoPlayer != null;
        }
    }

}
