package com.ralbenor.hdphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scroll bar under a horizontal icon list (the home's king-kong icons, the mine page's
 * services): a grey track with a red thumb as wide as the visible share of the list
 * (setIndicateRadioWidth) that moves with the scroll position, 0 to 1 (setProgress).
 */
public class HomeIconsIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float widthRatio = 0.5f;
    private float progress;

    public HomeIconsIndicator(Context context) {
        this(context, null);
    }

    public HomeIconsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        thumbPaint.setColor(Color.parseColor("#FF3B42"));
    }

    /** The thumb's share of the track; a ratio that is not between 0 and 1 is ignored. */
    public void setIndicateRadioWidth(float ratio) {
        if (ratio > 0 && ratio <= 1) {
            widthRatio = ratio;
            invalidate();
        }
    }

    /** The thumb's colour. */
    public void setIndicatorColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    /** The scroll position, 0 at the start and 1 at the end; not a finite number counts as 0. */
    public void setProgress(float progress) {
        this.progress = Float.isNaN(progress) || Float.isInfinite(progress) ? 0 : Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        float thumb = w * widthRatio;
        float left = (w - thumb) * progress;
        rect.set(left, 0, left + thumb, h);
        canvas.drawRoundRect(rect, r, r, thumbPaint);
    }
}
