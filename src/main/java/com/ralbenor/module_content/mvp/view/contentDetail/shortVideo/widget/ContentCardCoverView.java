/*
 * Rounded overlay drawn over a card video that shows a mask, a play or loading button, a time
 * label and a sound icon according to a numeric state, and forwards taps. setState picks which of
 * these are visible and starts or stops a rotation of the button. Taps on the button are routed by
 * the stored state to CardCoverListener.onPause or onPlay, while taps elsewhere on the cover go to
 * onCoverClick. setPositionTime shows and sets the time label apart from the state.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.view.round.RoundRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ContentCardCoverView extends RoundRelativeLayout implements IBaseCardCover {
  public static ChangeQuickRedirect changeQuickRedirect;
  /** 当前状态 */
  private int state = 6;
  /** mask */
  private View maskView;
  /** 播放按钮 */
  private ImageView playButton;
  /** 音量按钮 */
  private ImageView soundIcon;
  /** 时间 */
  private TextView timeView;
  /** 控制动画 */
  private ObjectAnimator rotateAnimator;
  /** 回调 */
  private CardCoverListener listener;
  /** 上下文 */
  private Context context;
  public ContentCardCoverView(@NonNull Context context) {
    this(context, null);
  }
  public ContentCardCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }
  public ContentCardCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // The corner radius passed is 6 px run through pxToDp.
    setRadius(Dimen2Utils.pxToDp(context, 6.0F));
    initView();
  }
  private void initView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24790, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Inflating with this as root attaches the layout to this view, so the returned view is this
    // layout and the lookups search inside it.
    View view = View.inflate(context, R.layout.content_card_cover, this);
    maskView = view.findViewById(R.id.mask);
    playButton = view.findViewById(R.id.ivPlay);
    soundIcon = view.findViewById(R.id.sound);
    timeView = view.findViewById(R.id.time);
    // The button has its own click listener, so a tap on it is consumed there and does not also
    // fire onCoverClick.
    playButton.setOnClickListener(v -> onPlayButtonClick(v));
    setOnClickListener(v -> onCoverClick(v));
  }
  private void onPlayButtonClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v);
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24794, new Class[]{View.class}, Void.TYPE).isSupported) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
    // Only states 1 and 2 forward a tap, 1 to onPause and 2 to onPlay; other states and a null
    // listener drop it.
    switch (state) {
      case 1:
        if (null != listener) listener.onPause();
        break;
      case 2:
        if (null != listener) listener.onPlay();
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
  }
  private void onCoverClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v);
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24793, new Class[]{View.class}, Void.TYPE).isSupported) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
    if (listener != null) {
      listener.onCoverClick();
    }
    NBSActionInstrumentation.onClickEventExit();
  }
  public void setState(int state) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 24792, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // The state is stored before the switch, so a value with no case here still changes how later
    // button taps are routed while leaving visibilities as they were.
    this.state = state;
    switch (this.state) {
      // State 1 hides all four views; states 0 and 4 show only the sound icon.
      case 1:
        maskView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        soundIcon.setVisibility(View.GONE);
        stopRotate();
        break;
      case 0:
      case 4:
        maskView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        soundIcon.setVisibility(View.VISIBLE);
        stopRotate();
        break;
      // State 2 shows mask, time and the button with the play drawable; state 5 swaps in the
      // loading drawable, hides the time and spins the button, while every other handled state
      // stops the spin.
      case 2:
        maskView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
        soundIcon.setVisibility(View.GONE);
        playButton.setBackgroundResource(R.drawable.content_card_player);
        stopRotate();
        break;
      case 5:
        maskView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        soundIcon.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        playButton.setBackgroundResource(R.drawable.content_card_video_loading);
        startRotate();
        break;
    }
  }
  public void startRotate() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24789, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Built once and reused, animating playButton's rotation property from 0 to 360 degrees.
    if (rotateAnimator == null) {
      rotateAnimator = ObjectAnimator.ofFloat(playButton, "rotation", 0f, 360f);
    }
    // One full turn per 1000 ms, repeating until cancelled; start() on a running animator restarts
    // it from 0.
    rotateAnimator.setDuration(1000L);
    rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    rotateAnimator.start();
  }
  public void stopRotate() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24788, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Does nothing if startRotate never ran; cancel leaves the button at whatever angle it had
    // reached.
    if (rotateAnimator != null)
      rotateAnimator.cancel();
  }
  public void setListener(CardCoverListener listener) {
    this.listener = listener;
  }
  public void setPositionTime(String time) {
    if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 24791, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // Forces the label visible whatever the state, so calling this after setState(1) shows the
    // time again.
    timeView.setVisibility(View.VISIBLE);
    timeView.setText(time);
  }

  /**
   * Receives the cover's taps: onCoverClick from the cover area, onPause and onPlay from the
   * button according to state.
   */
  public interface CardCoverListener {
    void onCoverClick();

    void onPause();

    void onPlay();
  }
}
