/*
 * Clips the image to a rounded rectangle using two offscreen layers. The outer layer receives an
 * opaque white rounded rectangle. The inner layer, saved with an SRC_IN paint, receives the normal
 * image drawing and is composited onto the outer layer only where the shape is opaque. The clip
 * rectangle is set in onLayout and read in draw.
 */
package com.ralbenor.module_recycle.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    private final RectF rect = new RectF();

    /**
     * Given in dp and scaled to pixels once in initPaints; setRectAdius stores its argument
     * without scaling.
     */
    private float radius = 45f;

    private final Paint maskPaint = new Paint();

    private final Paint shapePaint = new Paint();

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination has alpha, that is, inside the
        // rounded shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        shapePaint.setAntiAlias(true);
        shapePaint.setColor(0xFFFFFFFF);
        float density = getResources().getDisplayMetrics().density;
        this.radius *= density;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(rect, shapePaint, Canvas.ALL_SAVE_FLAG);
        // Draws the mask shape into the outer layer before the inner layer exists.
        canvas.drawRoundRect(rect, radius, radius, shapePaint);
        // When this layer is restored, maskPaint's transfer mode blends it onto the shape below.
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // Restores the inner layer, then the outer one, so the mask composites within draw.
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // Matches the whole view in local coordinates, and both layers and the mask are bounded by
        // it.
        rect.set(0, 0, width, height);
    }

    /**
     * Takes pixels directly, unlike the density-scaled default.
     */
    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
