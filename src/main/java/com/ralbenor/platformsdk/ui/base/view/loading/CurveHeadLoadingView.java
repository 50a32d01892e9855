package com.ralbenor.platformsdk.ui.base.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ground under {@link PhoneLoadingView}'s falling picture: a line that bends down where the
 * picture lands ({@link #startAnim()}) and springs back.
 */
public class CurveHeadLoadingView extends View {
    private static final int WIDTH_DP = 60;
    private static final int HEIGHT_DP = 12;
    private static final int BEND_DURATION_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    /** How far the middle of the line is bent down, 0 to 1. */
    private float bend;
    private ValueAnimator animator;

    public CurveHeadLoadingView(Context context) {
        this(context, null);
    }

    public CurveHeadLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(Math.round(WIDTH_DP * density), widthMeasureSpec),
                resolveSize(Math.round(HEIGHT_DP * density), heightMeasureSpec));
    }

    /** Bends the line down and back once. */
    public void startAnim() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(BEND_DURATION_MS);
        animator.addUpdateListener(a -> {
            bend = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float top = stroke;
        float bottom = getHeight() - stroke;
        path.reset();
        path.moveTo(0, top);
        path.quadTo(getWidth() / 2f, top + (bottom - top) * 2 * bend, getWidth(), top);
        canvas.drawPath(path, paint);
    }
}
