/*
 * Draws three pulsing dots as the load-more indicator shown as a refresh layout's bottom view.
 * Each dot has its own endless ValueAnimator. Its update listener writes into the shared scales
 * array and asks for a redraw, and onDraw reads that array to size each circle. The animators are
 * built on the first startAnimation. Finishing or resetting detaches their listeners and ends
 * them, and the next start re-attaches the listeners kept in updateListeners. The paint color
 * marks the state: animatingColor while running, finishColor after finish and normalColor after
 * reset.
 */
package com.ralbenor.module_recycle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.lcodecore.tkrefreshlayout.IBottomView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadMoreBallPulseView extends View implements IBottomView {

    private Paint paint;

    private ArrayList<ValueAnimator> animators;
    /**
     * Keeps each animator's update listener so startAnimation can attach it again, because
     * finishAnimation and resetAnimation strip listeners with removeAllUpdateListeners.
     */
    private Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();

    private float[] scales = new float[]{1.0f, 1.0f, 1.0f}; // 3个小球的缩放比例

    private float spacing;

    private int normalColor = 0xffeeeeee;

    private int animatingColor = 0xffe75946;

    private int finishColor = 0xffffffff;

    public LoadMoreBallPulseView(Context context) {
        this(context, null);
    }

    public LoadMoreBallPulseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreBallPulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int measureSpec = Dimen2Utils.dpToPx(context, 45);
        // The view sets its own size, a 45dp square centered in a FrameLayout parent, replacing
        // any layout params it was given.
        setLayoutParams(new FrameLayout.LayoutParams(measureSpec, measureSpec, Gravity.CENTER));
        //间距固定
        spacing = Dimen2Utils.dpToPx(context, 4);
        //画笔
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private void createAnimators() {
        animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360}; //每个小球动画的启动延迟
        for (int i = 0; i < 3; i++) {
            final int index = i;

            // Each dot shrinks to 30% and grows back every 750 ms without end; the 120, 240 and
            // 360 ms start delays offset the three dots so the pulse moves left to right.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(Animation.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            updateListeners.put(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Writes only this dot's slot in scales; postInvalidate then schedules onDraw,
                    // which reads all three slots.
                    scales[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
    }

    /**
     * 是否启动了
     */
    private boolean isAnimationRunning() {
        // Reports the state of the first animator only, which stands for all three because
        // startAnimation starts them together; an empty list gives false.
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    @Override
    public void startAnim(float percent, float maxHeadHeight) {
        startAnimation();
    }

    @Override
    public void onPullReleasing(float percent, float maxHeadHeight, float extendHeight) {
        resetAnimation();
    }

    @Override
    public void onPullingUp(float percent, float maxHeadHeight, float extendHeight) {
        finishAnimation();
    }

    /**
     * Ends only started animators, detaching their listeners first so ending does not write into
     * scales, then shows finishColor.
     */
    public void finishAnimation() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
        setIndicatorColor(finishColor);
    }

    @Override
    public View getView() {
        return this;
    }

    public void startAnimation() {

        if (animators == null) {
            createAnimators();
        }
        if (animators == null) {
            return;
        }
        // Skips a second start while running, so a listener is not attached to its animator twice.
        if (isAnimationRunning()) {
            return;
        }

        for (int i = 0, size = animators.size(); i < size; i++) {
            ValueAnimator animator = animators.get(i);
            //重新挂上该动画的监听器
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
        setIndicatorColor(animatingColor);
    }

    /**
     * Same teardown as finishAnimation but leaves the dots in normalColor, the idle look after a
     * pull is released or the view is reset.
     */
    public void resetAnimation() {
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
    public void reset() {
        resetAnimation();
    }

    @Override
    public void onFinish() {
        finishAnimation();
    }

    public void setNormalColor(@ColorInt int color) {
        normalColor = color;
    }

    public void setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animators != null) {
            for (int i = 0, size = animators.size(); i < size; i++) {
                animators.get(i).cancel();
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Three diameters and two gaps fill the short side: with a 45-unit side and 4-unit
        // spacing, the radius is (45 - 8) / 6 ≈ 6.17.
        float radius = (Math.min(getWidth(), getHeight())
                - spacing * 2) / 6;
        // x is the first dot's center: 22.5 - (12.33 + 4) ≈ 6.17, one radius from the left edge,
        // so the third center lands at 38.83 and the row ends at 45.
        float x = getWidth() / 2 - (radius * 2 + spacing);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            // Dots sit one diameter plus one gap apart; scaling after the translate shrinks each
            // dot about its own center.
            float translateX = x + radius * 2 * i + spacing * i;
            canvas.translate(translateX, y);
            float s = scales[i];
            canvas.scale(s, s);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }
}
