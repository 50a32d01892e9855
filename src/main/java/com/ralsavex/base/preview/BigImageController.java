/*
 * A video controller overlay that shows a preview image, a center start button, a seek row with
 * play/pause, the current and total times and a small-screen button, plus loading, error and
 * replay layers. The player reports state changes to onPlayerStateChanged, which switches these
 * layers and starts or stops a 300 ms timer; the timer's ticks refresh the seek bar and time texts
 * from the player. Taps and seek-bar releases go back to the IVideoPlayer set through
 * setVideoPlayer. A seek made before playback, and a resume position, are held in
 * pendingSeekProgress and lastPosition and applied across the later states 2 and 3. setVideoPlayer
 * must be called before any of these paths run, and setInitUi supplies the total time that is
 * shown while the player's duration is 0.
 */
package com.ralsavex.base.preview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.video.IVideoPlayer;
import com.ralsavex.uilib.video.ZZControllerProtocol;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class BigImageController extends ZZControllerProtocol implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * 前面图
     */
    private ZZSimpleDraweeView previewImage;
    /**
     * 中间播放icon
     */
    private ImageView centerStartButton;
    /**
     * 相关控制布局icon
     */
    private LinearLayout seekLayout;
    private ImageView startOrPauseButton;
    private TextView currentTimeText;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private ImageView smallScreenButton;
    /**
     * 加载布局
     */
    private LinearLayout loadingLayout;
    /**
     * 加载文字
     */
    private TextView loadText;
    /**
     * 错误布局
     */
    private LinearLayout errorLayout;
    /**
     * 结束重播按钮
     */
    private ImageView replayButton;

    /**
     * Recreated on every startTimer: a cancelled Timer cannot schedule again, and a TimerTask
     * cannot be scheduled twice, which is why stopTimer nulls both.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Clicks, seek-bar releases, progress ticks and states 2 and 3 all call this without a null
     * check.
     */
    private IVideoPlayer videoPlayer;

    /**
     * 上次播放位置
     */
    private int lastPosition;
    /**
     * 初始化显示的时长
     */
    private long initDuration;

    /**
     * 进入小屏幕事件
     */
    private Runnable smallScreenRunnable;


    public BigImageController(@NonNull Context context) {
        super(context);
    }

    public BigImageController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageController(@NonNull Context context, @Nullable AttributeSet attrs,
                              @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cancels and drops both objects, so repeated calls do nothing and the next startTimer builds
     * fresh ones.
     */
    private void stopTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }

        if(timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Restarts polling, with the first tick at once and then one every 300 ms. The task runs on
     * the Timer's background thread, so it posts updateProgress to this view's UI thread, where
     * Android requires view changes to happen.
     */
    private void startTimer() {
        stopTimer();
        if(timer == null) {
            timer = new Timer();
        }

        if(timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            updateProgress();
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            };
        }
        timer.schedule(timerTask, 0, 300);
    }

    /**
     * Seek bar runs 0 to 100. With position 30000 and duration 120000 the progress is 25. While
     * the duration is 0 (not known yet) the progress stays 0.
     */
    private void updateProgress() {
        long position = videoPlayer.getCurrentPosition();
        long duration = videoPlayer.getDuration();
        int bufferPercentage = videoPlayer.getBufferPercentage();
        // The buffer percentage goes straight into secondary progress, so it shares the bar's 0 to
        // 100 scale.
        seekBar.setSecondaryProgress(bufferPercentage);
        int progress = duration > 0 ? (int) (100f * position / duration) : 0;
        seekBar.setProgress(progress);
        currentTimeText.setText(formatTime(position));
        if (duration > 0) {
            totalTimeText.setText(formatTime(duration));
        } else {
            // 时长未知时显示初始化的时长
            totalTimeText.setText(formatTime(initDuration));
        }
    }

    @Override
    protected void initViews() {
        // Attaches the layout to this view, so the findViewById calls below search inside it.
        LayoutInflater.from(mContext).inflate(R.layout.big_image_controller, this, true);
        previewImage = (ZZSimpleDraweeView) findViewById(R.id.sd_pre_image);
        // 调整到父容器的中央
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        previewImage.setLayoutParams(params);

        centerStartButton = (ImageView) findViewById(R.id.center_start);
        seekLayout = (LinearLayout) findViewById(R.id.layout_seek);
        startOrPauseButton = (ImageView) findViewById(R.id.iv_start_or_pause);
        smallScreenButton = (ImageView) findViewById(R.id.img_smallscreen);
        currentTimeText = (TextView) findViewById(R.id.tv_current_time);
        seekBar = (SeekBar) findViewById(R.id.seek);
        totalTimeText = (TextView) findViewById(R.id.tv_total_time);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadText = (TextView) findViewById(R.id.load_text);
        errorLayout = (LinearLayout) findViewById(R.id.error);
        replayButton = (ImageView) findViewById(R.id.center_replay);

        // All of these route to onClick, which tells the views apart by reference.
        centerStartButton.setOnClickListener(this);
        startOrPauseButton.setOnClickListener(this);
        smallScreenButton.setOnClickListener(this);
        currentTimeText.setOnClickListener(this);
        replayButton.setOnClickListener(this);

        // Only the end of a drag has an effect; see onStopTrackingTouch.
        seekBar.setOnSeekBarChangeListener(this);
        // 扩大进度条布局的触摸区域
        seekLayout.setTouchDelegate(new TouchDelegate(new Rect(0, 0, UtilGetter.getDeviceUtil().getDisplayWidth(),
                UtilGetter.getMathUtil().dp2px(40f)), seekLayout));
        setOnClickListener(this);
    }

    @Override
    protected void resetViews() {
        // Stopped first, so a queued tick cannot refill the bar after it is zeroed.
        stopTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        centerStartButton.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        replayButton.setVisibility(View.GONE);
        currentTimeText.setText(formatTime(0));
        // Shows the duration given to setInitUi, or 0 if none was given.
        totalTimeText.setText(formatTime(initDuration));
    }

    /**
     * Seek-bar percentage (0 to 100) from a drag made while the player was idle. 0 means nothing
     * is pending, so a drag to 0 while idle is not carried over.
     */
    int pendingSeekProgress;
    @Override
    protected void onPlayerStateChanged(int oldState, int newState) {
        // Each case changes only the layers it names, and every other view keeps its earlier
        // state. For example, errorLayout stays visible after -1 until state 1 hides it.
        switch (newState) {
            case -1:
                // 出错
                stopTimer();
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 准备中
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                replayButton.setVisibility(View.GONE);
                centerStartButton.setVisibility(View.GONE);
                break;
            case 2:
                // Turns a seek made while idle into a position, using the duration read here.
                // Duration 120000 with pending 25 gives 120000 * 25 / 100f = 30000, which is
                // stored through setLastPosition for state 3.
                if (pendingSeekProgress > 0) {
                    int position = (int) (videoPlayer.getDuration() * pendingSeekProgress / 100f);
                    pendingSeekProgress = 0;
                    setLastPosition(position);
                }
                // Polling runs from this state until state -1, state 7 or resetViews stops it.
                startTimer();
                break;
            case 3:
                // Applied once and then cleared, so later entries into state 3 do not jump back.
                // The position comes from setLastPosition or from the pending seek converted in
                // state 2.
                if (lastPosition > 0) {
                    videoPlayer.seekTo(lastPosition);
                    lastPosition = 0;
                }
                // 播放状态不显示图片
                previewImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                startOrPauseButton.setImageResource(R.drawable.ic_pause);
                break;
            case 4:
                loadingLayout.setVisibility(View.GONE);
                startOrPauseButton.setImageResource(R.drawable.ic_start);
                break;
            case 5:
                // States 5 and 6 both show loading and differ only in the icon: pause for 5, start
                // for 6.
                loadingLayout.setVisibility(View.VISIBLE);
                startOrPauseButton.setImageResource(R.drawable.ic_pause);
                break;
            case 6:
                loadingLayout.setVisibility(View.VISIBLE);
                startOrPauseButton.setImageResource(R.drawable.ic_start);
                break;
            case 7:
                // 播放结束
                stopTimer();
                previewImage.setVisibility(View.VISIBLE);
                replayButton.setVisibility(View.VISIBLE);
                // Forces the bar to full; the stopped timer will not change it afterwards.
                seekBar.setProgress(100);
                startOrPauseButton.setImageResource(R.drawable.ic_start);
                break;
            default:
                break;
        }
    }

    /**
     * 预览图片
     */
    public void setPreviewImage(String surfaceUrl, String preImage) {
        // 按800的宽度获取图片地址
        preImage = UIImageUtils.getSizedImageUrl(preImage, 800);
        // The surface URL and the 800-wide preview URL are handed to the drawee together.
        UIImageUtils.setImageUrlsToFresco(previewImage, surfaceUrl, preImage);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v == centerStartButton) {
            PreviewLegoTrace.writeLog("pageVideoPre", "centerStartClick");
            // The center button only starts an idle player; in any other state the tap does
            // nothing.
            if (videoPlayer.isIdle()) {
                videoPlayer.start();
            }
        } else if (v == startOrPauseButton || v == currentTimeText) {
            PreviewLegoTrace.writeLog("pageVideoPre", "startOrPauseClick");
            // Playing or buffering-while-playing pauses, and either paused state resumes with
            // restart. Any other state calls start.
            if(videoPlayer.isPlaying() || videoPlayer.isBufferingPlaying()) {
                videoPlayer.pause();
            } else if (videoPlayer.isBufferingPaused() || videoPlayer.isPaused()) {
                videoPlayer.restart();
            } else {
                videoPlayer.start();
            }
        } else if (v == replayButton) {
            PreviewLegoTrace.writeLog("pageVideoPre", "centerStartClick");
            // The replay button acts only after completion.
            if(videoPlayer.isCompleted()) {
                videoPlayer.restart();
            }
        } else if (v == smallScreenButton) {
            // The action comes from setSmallScreenRunnable; with none set, the tap is ignored.
            if (smallScreenRunnable != null) {
                smallScreenRunnable.run();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {
        AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(sb);
        PreviewLegoTrace.writeLog("pageVideoPre", "progressBarDrag");
        if(videoPlayer.isPaused() || videoPlayer.isBufferingPaused()) {
            // 暂停状态下先恢复播放
            videoPlayer.restart();
        }
        // Converts the percentage to a position: progress 50 with duration 200000 gives 100000.
        int position = (int) (videoPlayer.getDuration() * sb.getProgress() / 100f);
        videoPlayer.seekTo(position);
        // For an idle player the percentage is also kept and start is called. State 2 then
        // recomputes the position from it, and state 3 seeks there.
        if (videoPlayer.isIdle()) {
            pendingSeekProgress = sb.getProgress();
            videoPlayer.start();
        }
    }

    /**
     * Parses the string as a long, falling back to 0; a null argument leaves the previous value in
     * place. It writes totalTimeText directly, so initViews must have run first. updateProgress
     * reuses the value while the duration is 0, and resetViews reuses it too.
     */
    public void setInitUi(String initUi) {
        if (initUi != null) {
            long videoDuration = UtilGetter.getParseUtil().parseLong(initUi, 0);
            initDuration = videoDuration;
            totalTimeText.setText(formatTime(videoDuration));
        }
    }

    /**
     * Used the next time state 3 is entered. 0 or a negative value means no seek.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Ignored until the preview view and its layout params exist.
     */
    public void setPreImageHeight(int height) {
        if (previewImage != null && previewImage.getLayoutParams() != null) {
            previewImage.getLayoutParams().height = height;
            previewImage.requestLayout();
        }
    }

    public void setSmallScreenRunnable(Runnable smallScreenRunnable) {
        this.smallScreenRunnable = smallScreenRunnable;
    }

    @Override
    protected void setVideoPlayer(IVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
