/*
 * Plays a scanning effect on an inflated child layout: a highlight image slides across the screen
 * while fading in, and a loading image spins around its centre. onFinishInflate inflates the
 * children and builds the rotation and fade animations. startLoading shows the container and
 * starts both animations, and stopLoading hides it and cancels them, which also happens on detach.
 * The view references are set only in onFinishInflate, so the other methods need it to have run.
 */
package com.ralbenor.devicecheck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;

import io.reactivex.annotations.Nullable;

public class CheckLayout extends FrameLayout {
    private ImageView flushView;
    private ImageView loadingView;
    private FrameLayout container;
    private RotateAnimation rotateAnimation;
    private TranslateAnimation translateAnimation;
    private AnimationSet animationSet;
    private AlphaAnimation alphaAnimation;
    private String logTag = "check_layout_debug";

    public CheckLayout(Context context) {
        this(context, null);
    }

    public CheckLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startLoading(long flushDuration, long loadingDuration, Animation.AnimationListener listener) {
        container.setVisibility(VISIBLE);
        Logger2.log(logTag, "ivFlush2 " + flushView.getWidth() + "  " + "mesWidth " + flushView.getMeasuredWidth());
        // The slide and its set are built once, on the first call, so the flush view's width at
        // that moment fixes the path for all later runs; for a 100px image on a 1080px screen the
        // image moves from -100 to 980.
        if (animationSet == null) {
            translateAnimation = new TranslateAnimation(-flushView.getWidth(), ScreenUtils.getScreenWidth() - flushView.getWidth(), 0f, 0f);
            // Passing true makes the set's linear interpolator apply to both the slide and the
            // fade.
            animationSet = new AnimationSet(true);
            animationSet.setDuration(flushDuration);
            animationSet.setInterpolator(new LinearInterpolator());
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        if (animationSet != null) {
            // The duration is set again on every call because the set itself is reused.
            animationSet.setDuration(flushDuration);
            flushView.startAnimation(animationSet);
            if (listener != null) {
                // Each call replaces the slide's listener, while a null listener leaves the
                // previous one in place.
                translateAnimation.setAnimationListener(listener);
            }
        }
        if (rotateAnimation != null) {
            // One full turn takes loadingDuration, and it repeats until stopLoading cancels it.
            rotateAnimation.setDuration(loadingDuration);
            loadingView.startAnimation(rotateAnimation);
        }
    }

    public void stopLoading() {
        container.setVisibility(GONE);
        if (translateAnimation != null) {
            animationSet.cancel();
            flushView.clearAnimation();
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            loadingView.clearAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.device_check_view_check, this, true);
        flushView = findViewById(R.id.iv_flush);
        loadingView = findViewById(R.id.iv_loading);
        container = findViewById(R.id.fl);
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        alphaAnimation = new AlphaAnimation(0.5f, 1f);
    }
}
