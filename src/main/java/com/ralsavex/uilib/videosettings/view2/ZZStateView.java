/*
 * Circular overlay that fills a translucent black circle inside its bounds and draws either a
 * centered completion drawable or a centered text string on top. setComplete chooses between the
 * two modes, setProgress supplies the text and setTextSize changes its size. Each setter
 * invalidates the view so the next draw uses the new state. The drawable comes from an XML
 * attribute, and the text size does too, with a default of 13dp.
 */
package com.ralsavex.uilib.videosettings.view2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralsavex.uilib.video.R;
import com.ralsavex.util.impl.UtilGetter;

public class ZZStateView extends View {
    private Rect textBounds = new Rect();

    private Paint backgroundPaint;
    private Paint textPaint;

    private int textSize;

    /**
     * When true, the drawable is drawn and the text is ignored; when false, only the text is
     * drawn, if there is any.
     */
    private boolean complete;

    @Nullable
    private Drawable completeDrawable;
    private String text;
    /**
     * Intrinsic size of the drawable, read once at construction; it stays 0 when there is no
     * drawable.
     */
    private int drawableWidth;
    private int drawableHeight;

    public ZZStateView(Context context) {
        this(context, null);
    }

    public ZZStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZZStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout preview skips attribute reading, sets up the paints and marks the view
        // selected.
        if (isInEditMode()) {
            setSelected(true);
            initPaints();
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZZStateView, defStyleAttr, defStyleAttr);
        completeDrawable = typedArray.getDrawable(R.styleable.ZZStateView_state_complete_drawable);
        textSize = typedArray.getDimensionPixelSize(R.styleable.ZZStateView_progress_text_size, UtilGetter.getMathUtil().dp2px(13.0f));

        if (completeDrawable != null) {
            drawableWidth = completeDrawable.getIntrinsicWidth();
            drawableHeight = completeDrawable.getIntrinsicHeight();
        }

        // Recycled once the drawable and size have been copied out.
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#80000000"));

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // The radius is half the shorter side, so the circle touches the nearer pair of edges.
        canvas.drawCircle(width / 2, height / 2.0f, Math.min(width, height) / 2, backgroundPaint);

        if (complete) {
            if (completeDrawable != null) {
                // Saving and restoring around the translate keeps the offset out of later drawing
                // on this canvas. Example: a 100x100 view with a 40x40 drawable translates by 30,
                // 30.
                int saveCount = canvas.getSaveCount();
                canvas.save();
                canvas.translate((width - drawableWidth) / 2, (height - drawableHeight) / 2);
                completeDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
                completeDrawable.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        } else {
            if (text != null) {
                textBounds.left = 0;
                textBounds.top = 0;
                textBounds.right = width;
                textBounds.bottom = height;

                // The size is set again on every draw because initPaints sets it only once; this
                // is where setTextSize takes effect.
                textPaint.setTextSize(textSize);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float topHeight = fontMetrics.top;
                float bottomHeight = fontMetrics.bottom;
                // Centers the font's top-to-bottom extent on the view's center. top is negative,
                // so with center 50, top -15 and bottom 4 the baseline is 50 + 7.5 - 2, truncated
                // to 55.
                final int baseline = (int) ((textBounds.centerY() - topHeight / 2) - (bottomHeight / 2));
                canvas.drawText(text, textBounds.centerX(), baseline, textPaint);
            }
        }
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
        invalidate();
    }

    public void setProgress(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }
}
