/*
 * Draws a spinning loading indicator: a full white ring, with a shorter rounded grey arc on top
 * whose start angle an endlessly repeating animator turns. init builds both paints with a 3dp
 * stroke. onMeasure gives 36dp to any side measured AT_MOST. onLayout fits the arc rectangle
 * inside the measured box, inset by half the stroke, and onDraw paints the ring, then the arc. The
 * arc moves only after startAnimation. Detaching from the window cancels the animator and drops
 * it, so a later start builds a fresh one.
 */
package com.ralsavex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.ralsavex.util.VideoClipDimen2Utils;
import com.ralsavex.video_clip.R;

public class LoadCircleProgressView extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;

    private int strokeWidth;
    private RectF arcRect;
    private ValueAnimator animator;
    /**
     * Start angle of the moving arc, in degrees. With the initial 210 the first animator runs 210
     * to 570, and onAnimationUpdate folds values of 360 and up back into 0 to 210.
     */
    private int angle = 210;
    /**
     * Fixed length of the moving arc in degrees, a sixth of the ring.
     */
    private int sweepAngle = 60;

    public LoadCircleProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadCircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadCircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private boolean isAtMostMode(int measureSpec){
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST;
    }

    private void init(Context context, AttributeSet attrs){
        // One stroke width is shared by both paints and by the half-stroke inset in onLayout, so
        // the ring and the arc stay the same thickness and are not clipped at the view edge.
        strokeWidth = VideoClipDimen2Utils.dipToPx(context, 3);

        // Each paint is built only once per instance, since a constructor calls init only once.
        if (backgroundPaint == null){
            backgroundPaint = new Paint();
            backgroundPaint.setColor(Color.WHITE);
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setDither(true);
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(strokeWidth);
        }

        if (progressPaint == null){
            progressPaint = new Paint();
            progressPaint.setColor(context.getResources().getColor(R.color.color_666666));
            progressPaint.setAntiAlias(true);
            progressPaint.setDither(true);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * Runs on each animator frame: it stores the folded angle and asks for a redraw through
     * postInvalidate, which may be called from any thread.
     */
    private void onAnimationUpdate(ValueAnimator animation){
        angle = (int) animation.getAnimatedValue();
        // A single subtraction is enough because values never exceed start plus 360; for example,
        // 450 becomes 90.
        if (angle >= 360){
            angle -= 360;
        }
        Log.d("LoadCircleProgressView", "context -> " + getContext() + " setAnimation --> " + animation.getAnimatedValue()
        + " mAngle -> " + angle);
        postInvalidate();
    }

    /**
     * Only the first call builds and starts the animator. While one exists, later calls do
     * nothing, so this does not resume an animator stopped by pauseAnimation.
     */
    public void startAnimation(){
        if (animator == null){
            // The animator runs from the current angle to one full turn later, so each 800 ms
            // cycle is one revolution that starts where the arc already is.
            animator = ValueAnimator.ofInt(angle, angle + 360);
            animator.setDuration(800);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener((animation)->{
                onAnimationUpdate(animation);
            });
            // -1 is ValueAnimator.INFINITE, so the spin repeats until the animator is cancelled.
            animator.setRepeatCount(-1);
            animator.start();
        }
    }

    public void pauseAnimation(){
        // ValueAnimator.pause exists from API 19 (KITKAT), so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if (animator != null){
                animator.pause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops frame callbacks into a detached view, and nulling the field lets
        // startAnimation build a new animator after reattachment.
        if (animator != null){
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Relies on arcRect having been set by onLayout, which runs before the first draw.
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
        canvas.drawArc(arcRect, angle, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        if (viewWidth < viewHeight) {
            // When width is below height this only logs; layout goes on and the arc rectangle is
            // built from the sizes as they are.
            Log.e("LoadCircleProgressView", "onLayout error: Width must not be less than height.");
        }
        // Right and bottom edges are pulled in by half a stroke, matching the left and top inset.
        // For example, 36dp at density 2 is 72px with a 6px stroke, giving a rectangle from 3 to
        // 69.
        float rectWidth = viewWidth - strokeWidth / 2f;
        float rectHeight = viewHeight - strokeWidth / 2f;
        if (arcRect == null
                || arcRect.width() != rectWidth
                || arcRect.height() != rectHeight){
            arcRect = new RectF(strokeWidth / 2f, strokeWidth / 2f, rectWidth, rectHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = VideoClipDimen2Utils.dipToPx(getContext(), 36);
        int defaultHeight = VideoClipDimen2Utils.dipToPx(getContext(), 36);
        // A side measured AT_MOST (typically wrap_content) takes the 36dp default. Any other side
        // goes through getDefaultSize, which uses the spec size for EXACTLY and the suggested
        // minimum for UNSPECIFIED.
        if (isAtMostMode(widthMeasureSpec) && isAtMostMode(heightMeasureSpec)){
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (isAtMostMode(widthMeasureSpec)){
            setMeasuredDimension(defaultWidth, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else if (isAtMostMode(heightMeasureSpec)){
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), defaultHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
