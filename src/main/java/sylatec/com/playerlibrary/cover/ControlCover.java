/*
 * Draws the playback controls over the video and keeps them in step with an ICoverController. The
 * top bar holds the back icon and title; the bottom bar holds play/pause, current and total times,
 * the seek bar and the screen-switch icon. Player callbacks (onPrepare, onPlayStart, onPlayPause,
 * onPlayComplete) start or stop a one-second progress timer and set the play-state icon, whose
 * selected flag means paused. Both bars fade in and out together through setControllerState, which
 * also arms or cancels a five-second auto-hide message on a main-looper handler, and taps toggle
 * them. Seeking from the bar holds off progress updates until onSeekBarDone.
 */
package sylatec.com.playerlibrary.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.R;
import sylatec.com.playerlibrary.gesture.GestureDispatcher;
import sylatec.com.playerlibrary.gesture.OnTouchGestureListener;
import sylatec.com.playerlibrary.util.NiceUtil;
import sylatec.com.playerlibrary.util.PLogUtil;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class ControlCover extends BaseCover implements View.OnClickListener, OnTouchGestureListener {
    private String tag = "ControlCover_debug";

    @Override
    public int getCoverLevel() {
        return levelLow(2);
    }

    /**
     * Kept here so clicks, seeks and progress reads reach the player; each use checks it for null
     * first.
     */
    private ICoverController controller;
    private View topContainer;
    private View bottomContainer;
    private ImageView backIcon;
    private TextView titleText;
    private ImageView playStateIcon;
    private TextView currTimeText;
    private TextView totalTimeText;
    private ImageView switchScreenIcon;
    private SeekBar seekBar;

    private ImageView volumeIcon;
    private LinearLayout courseScheduleLayout;
    private TextView openAgainText;
    private TextView closeText;
    private AudioManager audioManager;
    /**
     * Created together with progressTask by startProgressTimer and nulled together by
     * stopProgressTimer, so at most one ticking task exists.
     */
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Held so a new fade on the same bar can cancel the running one before starting.
     */
    private ObjectAnimator topAnimator;
    private ObjectAnimator bottomAnimator;
    /**
     * Message code for the delayed auto-hide; scheduleHide removes any pending one first, so only
     * the latest countdown counts.
     */
    private final int hideMessageWhat = 101;
    private boolean volumeOn = false;

    /**
     * Never reassigned in this class, so bindView keeps the volume icon hidden.
     */
    private boolean volumeBtnShown = false;

    @Override
    protected int getCoverLayoutId() {
        return R.layout.layout_controller_cover;
    }

    @Override
    protected void bindView(View view) {
        // Must be fetched before updateVolumeIcon below reads the music stream volume.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        topContainer = findViewById(R.id.cover_player_controller_top_container);
        bottomContainer = findViewById(R.id.cover_player_controller_bottom_container);
        backIcon = (ImageView) findViewById(R.id.cover_player_controller_image_view_back_icon);
        titleText = (TextView) findViewById(R.id.cover_player_controller_text_view_video_title);
        playStateIcon = (ImageView) findViewById(R.id.cover_player_controller_image_view_play_state);

        currTimeText = findViewById(R.id.cover_player_controller_text_view_curr_time);
        totalTimeText = findViewById(R.id.cover_player_controller_text_view_total_time);

        switchScreenIcon =
            (ImageView) findViewById(R.id.cover_player_controller_image_view_switch_screen);

        seekBar = findViewById(R.id.cover_player_controller_seek_bar);
        volumeIcon = (ImageView) findViewById(R.id.cover_player_controller_image_view_volume);

        openAgainText = findViewById(R.id.text_open_again);
        closeText = findViewById(R.id.text_close);
        courseScheduleLayout = findViewById(R.id.lcs_course_schedule);
        updateVolumeIcon();
        setVolumeBtnShow(volumeBtnShown);

        backIcon.setOnClickListener(this);
        switchScreenIcon.setOnClickListener(this);
        playStateIcon.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * Cancelling first lets the old fade's end callback run, so a cancelled hide still sets GONE;
     * its listeners are then removed so it cannot react again.
     */
    private void cancelBottomAnimation() {
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
            bottomAnimator.removeAllListeners();
            bottomAnimator.removeAllUpdateListeners();
        }
    }

    private void cancelTopAnimation() {
        if (topAnimator != null) {
            topAnimator.cancel();
            topAnimator.removeAllListeners();
            topAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * Cleared when a seek is sent so timer ticks don't overwrite the bar with the pre-seek
     * position; set again in onSeekBarDone.
     */
    private boolean canUpdateProgress = true;

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread wherever it was
     * scheduled.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(msg);
            if (msg.what == hideMessageWhat) {
                setControllerState(false);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public ControlCover(@NonNull Context context, @NonNull ICoverController controller) {
        super(context, controller);
        this.controller = controller;
    }

    @Override
    public void changeModePlayMode(int playMode) {
        super.changeModePlayMode(playMode);
        setSwitchScreenIcon(playMode == 7);
        backIcon.setVisibility(playMode == 7 ? VISIBLE : GONE);
    }

    private void updateVolumeIcon() {
        // Any music-stream volume above zero counts as on; zero shows the off image.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
            volumeIcon.setImageResource(R.drawable.ic_volume_up_white);
            volumeOn = true;
        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume_off_white);
            volumeOn = false;
        }
    }

    private boolean isBottomContainerShown() {
        return bottomContainer.getVisibility() == View.VISIBLE;
    }

    private void cancelHideMessage() {
        uiHandler.removeMessages(hideMessageWhat);
    }

    private void scheduleHide() {
        cancelHideMessage();
        uiHandler.sendEmptyMessageDelayed(hideMessageWhat, 5000);
    }

    /**
     * Reads only the bottom bar, which turns VISIBLE when a fade-in starts and GONE only when a
     * fade-out ends, so a tap during either fade counts as shown and hides the bars.
     */
    private void toggleControllerState() {
        if (isBottomContainerShown()) {
            setControllerState(false);
        } else {
            setControllerState(true);
        }
    }

    /**
     * The null checks make repeated calls do nothing.
     */
    public void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * The stop call nulls both fields, so the null checks below always create a fresh Timer and
     * task; the first tick runs at once, then every 1000 ms.
     */
    public void startProgressTimer() {
        stopProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so it posts the work and
                    // updateProgress runs where the views can be changed.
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
        progressTimer.schedule(progressTask, 0, 1000);
    }

    private void updateProgress() {
        if (controller != null && canUpdateProgress) {
            long position = controller.getCurrentPosition();
            long duration = controller.getDuration();
            int bufferPercent = controller.getBufferPercentage();
            seekBar.setSecondaryProgress(bufferPercent);
            // Percent of duration, computed in float: position 30000 and duration 120000 give
            // 100*30000/120000 = 25. A zero or negative duration gives 0 instead of dividing by
            // zero.
            int progressInt = duration > 0 ? (int) (100f * position / duration) : 0;
            PLogUtil.logDebugWithTag(tag, "progress " + progressInt + " bufferPercentage  " + bufferPercent);
            seekBar.setProgress(progressInt);
            currTimeText.setText(NiceUtil.formatDuration(position));
            totalTimeText.setText(NiceUtil.formatDuration(duration));
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    /**
     * Fades the bottom bar over 300 ms between alpha 0 and 1; the play-state icon shows and hides
     * along with it.
     */
    private void setBottomContainerState(final boolean show) {
        bottomContainer.clearAnimation();
        cancelBottomAnimation();
        bottomAnimator =
                ObjectAnimator.ofFloat(bottomContainer, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f)
                        .setDuration(300);
        bottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible at the start so the fade-in can be seen.
                if (show) {
                    bottomContainer.setVisibility(VISIBLE);
                    playStateIcon.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hidden only after the fade-out finishes, so the bar stays in place until alpha
                // reaches 0.
                if (!show) {
                    bottomContainer.setVisibility(GONE);
                    playStateIcon.setVisibility(GONE);
                }
            }
        });
        bottomAnimator.start();
    }

    /**
     * Showing arms the five-second auto-hide; hiding cancels it so a stale message can't fire
     * later.
     */
    final void setControllerState(boolean show) {
        if (show) {
            scheduleHide();
        } else {
            cancelHideMessage();
        }
        setTopContainerState(show);
        setBottomContainerState(show);
    }

    private void setSwitchScreenIcon(boolean isFullScreen) {
        switchScreenIcon.setImageResource(
                isFullScreen ? R.drawable.icon_exit_full_screen_v2 : R.drawable.icon_full_screen_v2);
    }

    /**
     * Same 300 ms fade as the bottom bar, but it leaves the play-state icon alone.
     */
    private void setTopContainerState(final boolean show) {
        topContainer.clearAnimation();
        cancelTopAnimation();
        topAnimator =
                ObjectAnimator.ofFloat(topContainer, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f)
                        .setDuration(300);
        topAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    topContainer.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    topContainer.setVisibility(GONE);
                }
            }
        });
        topAnimator.start();
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (controller != null) {
                    // Maps the bar position back to milliseconds: duration 120000 at progress 25
                    // gives 120000*25/100 = 30000.
                    long newPosition = (long) ((controller.getDuration() * seekBar.getProgress()) / 100f);
                    // Ticks stay off until onSeekBarDone so the thumb does not jump back to the
                    // old position.
                    canUpdateProgress = false;
                    controller.seek(newPosition);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
            if (controller != null) {
                // On release the seek is sent again with the final thumb position.
                long newPosition = (long) ((controller.getDuration() * seekBar.getProgress()) / 100f);
                canUpdateProgress = false;
                controller.seek(newPosition);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Every return path below pairs this enter call with onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (controller == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Clicks that NiceUtil.isFastClick flags are dropped.
        if (NiceUtil.isFastClick(v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        int id = v.getId();
        if (id == backIcon.getId()) {
            controller.exitFullScreen();
        } else if (id == switchScreenIcon.getId()) {  //全屏切换按钮
            controller.exitFullScreen();
        } else if (id == playStateIcon.getId()) {
            PLogUtil.logDebugWithTag(tag, "click--STARTButton");
            // Selected means paused (set by onPrepare and onPlayPause, cleared by onPlayStart), so
            // clicking a selected icon resumes.
            boolean pause = playStateIcon.isSelected();
            if (pause) {
                controller.resume();
            } else {
                controller.pause();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onSeekBarDone() {
        super.onSeekBarDone();
        // Re-enables ticks and refreshes at once instead of waiting up to a second for the timer.
        canUpdateProgress = true;
        PLogUtil.logDebugWithTag(tag, "onSeekBarDone");
        updateProgress();
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        setCoverVisibility(VISIBLE);
        PLogUtil.logDebugWithTag(tag, "onPlayStart");
        // Starts ticking and marks the icon as playing; the toggle then flips the bars from
        // whatever state they are in.
        startProgressTimer();
        playStateIcon.setSelected(false);
        toggleControllerState();
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        PLogUtil.logDebugWithTag(tag, "onPlayPause");

        // The icon stays visible in its paused look; the pending auto-hide is dropped and the
        // timer stopped, so the frozen position stays on screen.
        playStateIcon.setSelected(true);
        playStateIcon.setVisibility(VISIBLE);
        cancelHideMessage();
        stopProgressTimer();
    }

    @Override
    public void onPlayStop() {
        super.onPlayStop();
        stopProgressTimer();
        cancelHideMessage();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Before playback the icon shows the paused look, so the first click calls resume.
        setCoverVisibility(VISIBLE);
        playStateIcon.setVisibility(VISIBLE);

        playStateIcon.setSelected(true);

        PLogUtil.logDebugWithTag(tag, "onPrepread");
    }

    @Override
    public void onViewResume() {
        super.onViewResume();
        // Shows both bars and starts a fresh five-second hide countdown.
        setControllerState(true);
        PLogUtil.logDebugWithTag(tag, "onViewResume ");
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        PLogUtil.logDebugWithTag(tag, "onPlayComplete");
        stopProgressTimer();
        // Once playback ends the timer stops and the whole cover is hidden.
        setCoverVisibility(GONE);
    }

    @Override
    public void release() {
        super.release();
        PLogUtil.logDebugWithTag(tag, "release");
        // Clears the timer, both fades and every pending handler message, so nothing touches the
        // cover after release.
        stopProgressTimer();
        cancelTopAnimation();
        cancelBottomAnimation();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Press, scroll and gesture-end events are ignored; only taps change this cover.
     */
    @Override
    public void onDown(MotionEvent event) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onEndGesture() {

    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        PLogUtil.logDebug("onSingleTapUp");
        // Single and double taps both toggle the bars.
        toggleControllerState();
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        PLogUtil.logDebug("onDoubleTap");
        toggleControllerState();
    }

    //在单击事件和双击事件之间间隔超过一定时间后执行
    @Override
    public void onSingleConfirm(MotionEvent event) {
        // Hands the event to GestureDispatcher with this cover as the target.
        GestureDispatcher.dispatchSingleConfirm(this, event);
    }

    private void setVolumeBtnShow(boolean show) {
        if (show) {
            volumeIcon.setVisibility(VISIBLE);
        } else {
            volumeIcon.setVisibility(GONE);
        }
    }
}
