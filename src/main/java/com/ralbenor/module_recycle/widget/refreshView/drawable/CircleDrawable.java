/*
 * A stroked arc spinner for the refresh header. A linear, endlessly repeating animator counts from
 * 30 to 3600 over 10 s. Each update snaps the start angle to a multiple of 30 and invalidates, and
 * draw strokes a 310-degree arc inside a fixed 20 dp square. start attaches this drawable as the
 * update listener and stop removes it.
 */
package com.ralbenor.module_recycle.widget.refreshView.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;

public class CircleDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    /**
     * 绘制圆弧时的开始角度
     */
    private float startAngle = 0;

    /**
     * 绘制圆弧时的扫过角度
     */
    private float sweepAngle = 310;

    /**
     * 线条的宽度
     */
    private float strokeWidth = 10;

    protected ValueAnimator animator;

    public CircleDrawable() {
        // 30 to 3600 spans ten turns, so at 10 s the arc makes one turn per second.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);//默认初始周期10s
        animator.setInterpolator(null);//线性插值
        animator.setRepeatCount(ValueAnimator.INFINITE);//重复播放
        animator.setRepeatMode(ValueAnimator.RESTART);
        // Replaces the field default of 10 with 2 dp converted to pixels.
        strokeWidth = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 2);
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setAlpha(255);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        getBounds();
        // The box is fixed at 20 dp from the canvas origin and inset by the stroke width: at
        // density 2 that is 40 px, giving a box from 4 to 36.
        int width = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 20);
        RectF rectF = new RectF(strokeWidth, strokeWidth, width - strokeWidth, width - strokeWidth);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, this.mPaint);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division quantises the angle: a value of 95 gives 95 / 30 = 3, which becomes 90.
        // The arc therefore jumps in 30-degree ticks, 12 per turn.
        startAngle = 30 * ((int) valueAnimator.getAnimatedValue() / 30);
        invalidateSelf();
    }

    @Override
    public void start() {
        // Adding the listener only when not running keeps it from being registered twice.
        if (!animator.isRunning()) {//避免重复启动
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Detaching the listeners before cancel stops further angle updates; the next start
            // re-attaches them.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
