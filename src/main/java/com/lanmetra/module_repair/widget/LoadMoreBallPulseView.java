/*
 * Draws three dots that pulse in size one after another, and serves as the footer indicator of a
 * pull-to-refresh layout through IBottomView. The layout's callbacks drive it: startAnim starts
 * the animators, onPullingUp and onFinish stop them, and onPullReleasing and reset stop them and
 * switch to the normal color. The animators are created lazily on the first start and share two
 * pieces of state with onDraw: the scales array, written by their update listeners, and the paint
 * color, switched by each start, stop or reset.
 */
package com.lanmetra.module_repair.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.lcodecore.tkrefreshlayout.IBottomView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * description : 下拉刷新/加载指示视图-BallPulseView
 */

public class LoadMoreBallPulseView extends View implements IBottomView {
    private Paint paint;
    private float mGap;
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75946;
    private int indicatorColor = 0xffffffff;
    /**
     * Current scale of each dot, written by the animators and read by onDraw; it moves between 0.3
     * and 1.
     */
    private float[] scales = new float[]{1, 1, 1};

    /**
     * Keeps each animator's listener so startAnimators can attach it again after stop or reset
     * removed all listeners.
     */
    private Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    private ArrayList<ValueAnimator> animators;

    public LoadMoreBallPulseView(Context context) {
        this(context, null);
    }

    public LoadMoreBallPulseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreBallPulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is a fixed 45dp square, centered when the parent is a FrameLayout; the 4dp gap
        // below is the space between dots.
        int size = Dimen2Utils.dpToPx(context, 45);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        setLayoutParams(layoutParams);

        mGap = Dimen2Utils.dpToPx(context, 4);

        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

    }

    private void initAnimators() {
        animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            // Each dot shrinks to 30% and back in 750 ms and repeats without end; the 120/240/360
            // ms start delays offset the dots so they pulse one after another.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            updateListeners.put(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    scales[index] = (float) valueAnimator.getAnimatedValue();
                    // Queues a redraw so onDraw picks up the new scale.
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
    }

    // 只看第一个动画是否已启动
    private boolean isAnimating() {
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    @Override
    public void startAnim(float fraction, float maxHeadHeight) {
        startAnimators();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        resetIndicator();
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
        stopAnimators();
    }

    public void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // Listeners are removed before end(), so the jump to the end value never reaches
                // scales and each dot keeps the size it had.
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
        // Always restores the indicatorColor field, so a color passed to setIndicatorColor is
        // replaced here.
        setIndicatorColor(indicatorColor);
    }

    public void startAnimators() {
        if (animators == null) {
            initAnimators();
        }
        if (animators == null) return;
        // Skips the restart when already running, which keeps the dots' staggered phases intact.
        if (isAnimating()) return;


        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                // The listener is re-attached on every start because stopAnimators and
                // resetIndicator strip all update listeners.
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
        setIndicatorColor(animatingColor);
    }


    /**
     * Stops the animators the same way as stopAnimators, but leaves the dots in normalColor
     * instead of indicatorColor.
     */
    public void resetIndicator() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
        setIndicatorColor(normalColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                // cancel stops the animators without removing their update listeners.
                animators.get(i).cancel();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot's radius is a sixth of the shorter side minus two gaps. With a 135 px square
        // and a 12 px gap, the radius is (135 - 24) / 6 = 18.5 and the first center is 67 - (37 +
        // 12) = 18, since getWidth() / 2 is integer division. The next centers are 67 and 116, so
        // the middle dot sits on the view's center.
        float circleSpacing = (Math.min(getWidth(), getHeight()) - mGap * 2) / 6;
        float x = getWidth() / 2 - (circleSpacing * 2 + mGap);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + circleSpacing * 2 * i + mGap * i;
            canvas.translate(translateX, y);
            // Scaling after the translate shrinks each dot around its own center.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, circleSpacing, paint);
            canvas.restore();
        }
    }

    @Override
    public void onFinish() {
        stopAnimators();
    }

    @Override
    public void reset() {
        resetIndicator();
    }

    /**
     * Takes effect on the next startAnimators call.
     */
    public void setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }

    public void setNormalColor(@ColorInt int color) {
        normalColor = color;
    }

    @Override
    public View getView() {
        return this;
    }
}
