/*
 * Draws a circular progress display: a translucent pie covers the part not yet done, and on top
 * sit the percent number, a status line and a scaled bitmap. playPosition cancels any running
 * animator, sets currentItem, and animateProgress animates progress from that item's share of 100
 * to the next item's share, redrawing on each update. setTotalCheckItemCount sets how many shares
 * 100 is split into and resets both counters. The bitmap is decoded in initPaints, recycled on
 * detach and decoded again on the next attach.
 */
package com.ralbenor.devicecheck.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.ralbenor.devicecheck.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ScanningChidView extends View {
    /**
     * Scaled to 134×32 dp; null between detach and the next attach, which drawContent checks
     * before drawing.
     */
    private Bitmap digitBitmap;
    private RectF arcRect;

    private Paint arcPaint;
    private Paint statusPaint;
    private Paint countPaint;
    private Paint percentPaint;
    private Paint.FontMetrics countFontMetrics;
    private Paint.FontMetrics percentFontMetrics;

    /**
     * size is the shorter side and sets the square pie bounds; width and height are the full view
     * size, used to center the text.
     */
    private int size, height, width;
    private String checkingText;

    /**
     * Number of steps the 0–100 range is split into; currentItem is the step being animated and
     * progress the percent shown.
     */
    private int totalCheckItemCount = 13;
    private int currentItem = 0;
    private int progress = 0;

    private ValueAnimator animator;
    private final String className = getClass().getSimpleName();

    public ScanningChidView(Context context) {
        this(context, null);
    }

    public ScanningChidView(Context context, @NonNull AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanningChidView(Context context, @NonNull AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes only when null, so the first attach reuses the bitmap from initPaints and later
        // attaches rebuild the one recycled on detach.
        if (digitBitmap == null) {
            digitBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                    R.mipmap.device_check_img_digit);
            digitBitmap = Bitmap.createScaledBitmap(digitBitmap,
                    Dimen2Utils.dpToPx(getContext(), 134.0F), Dimen2Utils.dpToPx(getContext(), 32.0F),
                    true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling a running ValueAnimator also runs its end listener, so currentItem advances
        // by one here.
        if(animator != null)
            animator.cancel();
        // The bitmap is released here and decoded again in onAttachedToWindow.
        if(digitBitmap != null) {
            digitBitmap.recycle();
            digitBitmap = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = w < h ? w : h;
        // The square has side size and is anchored at the view's top-left corner.
        arcRect = new RectF(0, 0, size, size);
        height = h;
        width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘图
        float angle = progress * 360 / 100;
        canvas.drawArc(arcRect, angle - 90, 360 - Math.abs(angle), true, arcPaint);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        float verticalOffset;
        float centerX = width / 2;
        float centerY = height / 2;
        // Baseline that centers the count font's box on centerY: half the font height below
        // center, minus its descent. The number is raised 16dp from it and the status line lowered
        // 12dp.
        verticalOffset = centerY + (countFontMetrics.bottom - countFontMetrics.top)
                / 2 - countFontMetrics.bottom;
        canvas.drawText(String.valueOf(progress), width / 2,
                verticalOffset - Dimen2Utils.dpToPx(getContext(), 16.0F),
                countPaint);

        canvas.drawText(progress == 100?"检测完成":checkingText, width / 2,
                verticalOffset + Dimen2Utils.dpToPx(getContext(), 12.0F),
                statusPaint);

        // The count is center-aligned, so half its measured width is its right edge; the
        // left-aligned % starts there, 35dp above its own centered baseline.
        float baseX = width / 2 + countPaint.measureText(String.valueOf(progress)) / 2;
        float baseY = height / 2;
        verticalOffset = baseY + (percentFontMetrics.bottom - percentFontMetrics.top)
                / 2 - percentFontMetrics.bottom;
        canvas.drawText("%",
                baseX, verticalOffset - Dimen2Utils.dpToPx(getContext(), 35.0F),
                percentPaint);

        if (digitBitmap != null) {
            // Centered horizontally with its top a third of its height above center; drawn with
            // arcPaint, so it takes that paint's alpha of 50.
            canvas.drawBitmap(digitBitmap,
                    centerX - digitBitmap.getWidth() / 2,
                    centerY - digitBitmap.getHeight() / 3,
                    arcPaint);
        }
    }

    private void initPaints(Context context) {
        // 画圆圈
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(R.color.scan_color));
        // Alpha 50 of 255 makes the pie and the bitmap drawn with this paint translucent.
        arcPaint.setAlpha(50);
        // 画文字
        countPaint = new Paint();
        countPaint.setColor(Color.parseColor("#d7f0ff"));
        countPaint.setTextSize(Dimen2Utils.spToPx(getContext(), 70));
        countPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setAntiAlias(true);
        // Metrics are read after setTextSize so they match the 70sp size; drawContent uses them on
        // every frame.
        countFontMetrics = countPaint.getFontMetrics();

        statusPaint = new Paint();
        statusPaint.setColor(Color.parseColor("#d7f0ff"));
        statusPaint.setTextSize(Dimen2Utils.spToPx(getContext(), 12));
        statusPaint.setTextAlign(Paint.Align.CENTER);
        statusPaint.setAntiAlias(true);
        checkingText = String.valueOf(getResources().getString(R.string.checking));

        percentPaint = new Paint();
        percentPaint.setColor(Color.parseColor("#d7f0ff"));
        percentPaint.setTextSize(Dimen2Utils.spToPx(getContext(), 13));
        percentPaint.setTextAlign(Paint.Align.LEFT);
        percentPaint.setAntiAlias(true);
        percentFontMetrics = percentPaint.getFontMetrics();
        digitBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.mipmap.device_check_img_digit);
        digitBitmap = Bitmap.createScaledBitmap(digitBitmap,
                Dimen2Utils.dpToPx(getContext(), 134.0F), Dimen2Utils.dpToPx(getContext(), 32.0F),
                true);
    }

    private void animateProgress(long millis) {
        // All steps are done. This also returns when the total is 0 and currentItem is 0, before
        // the divisions below.
        if (currentItem == totalCheckItemCount) {
            return;
        }

        // Integer shares of 100: with 13 items, item 0 spans 0 to 7 and item 12 spans 92 to 100.
        int start = currentItem * 100 / totalCheckItemCount;
        int end = (currentItem + 1) * 100 / totalCheckItemCount;
        // Runs at 100 times the range and is divided back in the update listener, so item 0
        // animates 0..700 and progress steps linearly through 0..7 over millis.
        animator = ValueAnimator.ofInt(start * 100, end * 100);
        animator.setDuration(millis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue() / 100;
                postInvalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Advances to the next step, never past the total; the next step plays only when
                // playPosition is called again.
                if (currentItem < totalCheckItemCount) {
                    currentItem++;
                }
                if (animation != null) {
                    animation.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animator.start();
    }

    public void playPosition(int position, long millis) {
        Logger2.log("ScanningChildView", "playPosition=" + position);
        // Cancelling first fires the old animator's end listener, which bumps currentItem;
        // assigning position afterwards overrides that.
        if (animator != null) {
            animator.cancel();
        }
        currentItem = position;
        animateProgress(millis);
    }

    public void setTotalCheckItemCount(int totalCount) {
        // Restarts from step 0 and 0 percent but neither cancels a running animator nor redraws.
        totalCheckItemCount = totalCount;
        currentItem = 0;
        progress = 0;
    }
}
