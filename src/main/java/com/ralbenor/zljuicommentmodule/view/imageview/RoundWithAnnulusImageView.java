package com.ralbenor.zljuicommentmodule.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn inside a rounded outline, a circle until a corner radius is set, with an
 * optional ring (annulus) along its edge: an outer border when enabled, and a thin inner border.
 */
public class RoundWithAnnulusImageView extends AppCompatImageView {
    private static final int INNER_BORDER_COLOR = Color.parseColor("#1A000000");

    private final Path outline = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Corner radius in px; below zero the outline is a circle. */
    private float cornerRadius = -1;
    private boolean borderEnabled;
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private int innerBorderWidth;

    public RoundWithAnnulusImageView(Context context) {
        this(context, null);
    }

    public RoundWithAnnulusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundWithAnnulusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Sets the corner radius in dp; the outline stops being a circle. */
    public void setCornerRadius(int radiusDp) {
        cornerRadius = radiusDp * getResources().getDisplayMetrics().density;
        updateOutline();
    }

    public void setBorderEnabled(boolean enabled) {
        borderEnabled = enabled;
        invalidate();
    }

    /** Sets the outer border width in px. */
    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(@ColorInt int color) {
        borderColor = color;
        invalidate();
    }

    /** Sets the inner border width in px; 0 draws none. */
    public void setInnerBorderWidth(int width) {
        innerBorderWidth = width;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateOutline();
    }

    private void updateOutline() {
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = cornerRadius < 0 ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
        outline.reset();
        outline.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(outline);
        super.onDraw(canvas);
        if (borderEnabled && borderWidth > 0) {
            drawRing(canvas, borderWidth, borderColor);
        }
        if (innerBorderWidth > 0) {
            drawRing(canvas, innerBorderWidth, INNER_BORDER_COLOR);
        }
        canvas.restoreToCount(save);
    }

    /** Draws a ring of the given width just inside the outline (the outline clips its outer half). */
    private void drawRing(Canvas canvas, int width, int color) {
        borderPaint.setStrokeWidth(width * 2);
        borderPaint.setColor(color);
        canvas.drawPath(outline, borderPaint);
    }
}
