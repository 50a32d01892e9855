package com.ralbenor.zljuicommentmodule.utils.rounde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounds the corners of the view it is given: preDraw opens a layer over the view, drawPath
 * (afterDraw) cuts away what lies outside the rounded outline, closes the layer and draws the
 * stroke along the outline. Radii go clockwise from the top left corner.
 */
public class RoundHelper {
    private final float[] radii = new float[8];
    private final RectF bounds = new RectF();
    private final Path clipPath = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private View view;

    public void init(Context context, AttributeSet attrs, View view) {
        this.view = view;
    }

    public void onSizeChanged(int w, int h) {
        bounds.set(0, 0, w, h);
        updatePath();
    }

    public void preDraw(Canvas canvas) {
        canvas.saveLayer(bounds, null);
    }

    public void beforeDraw(Canvas canvas) {
        preDraw(canvas);
    }

    public void drawPath(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Path outside = new Path();
        outside.addRect(bounds, Path.Direction.CW);
        outside.op(clipPath, Path.Op.DIFFERENCE);
        canvas.drawPath(outside, paint);
        canvas.restore();
        if (strokeWidth > 0) {
            paint.setXfermode(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(clipPath, paint);
        }
    }

    public void afterDraw(Canvas canvas) {
        drawPath(canvas);
    }

    public void setRadius(float radius) {
        setCorners(radius, 0, 1, 2, 3);
    }

    public void setRadiusTop(float radius) {
        setCorners(radius, 0, 1);
    }

    public void setRadiusBottom(float radius) {
        setCorners(radius, 2, 3);
    }

    public void setRadiusLeft(float radius) {
        setCorners(radius, 0, 3);
    }

    public void setRadiusRight(float radius) {
        setCorners(radius, 1, 2);
    }

    public void setRadiusTopLeft(float radius) {
        setCorners(radius, 0);
    }

    public void setRadiusTopRight(float radius) {
        setCorners(radius, 1);
    }

    public void setRadiusBottomRight(float radius) {
        setCorners(radius, 2);
    }

    public void setRadiusBottomLeft(float radius) {
        setCorners(radius, 3);
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        updatePath();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        if (view != null) view.invalidate();
    }

    /** Sets the given corners (0 top left, 1 top right, 2 bottom right, 3 bottom left). */
    private void setCorners(float radius, int... corners) {
        for (int corner : corners) {
            radii[corner * 2] = radius;
            radii[corner * 2 + 1] = radius;
        }
        updatePath();
    }

    private void updatePath() {
        clipPath.reset();
        RectF inner = new RectF(bounds);
        float inset = strokeWidth / 2;
        inner.inset(inset, inset);
        clipPath.addRoundRect(inner, radii, Path.Direction.CW);
        if (view != null) view.invalidate();
    }
}
