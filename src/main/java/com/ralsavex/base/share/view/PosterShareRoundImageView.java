/*
 * Image view that clips its whole drawing to a rounded rectangle for poster-share avatars. The
 * paints are set up once in the constructor, bounds are refreshed on every layout, and draw
 * combines a white rounded mask with the normal image drawing through SRC_IN so that only the part
 * inside the mask stays visible.
 */
package com.ralsavex.base.share.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Business: 自定义生成海报分享的圆角头像imageview
 */
public class PosterShareRoundImageView extends AppCompatImageView {

    private final RectF bounds = new RectF();

    /**
     * Starts as 6 dp and becomes pixels in initPaints; on a density of 3 it ends up as 18 px.
     */
    private float cornerRadius = 6;

    private final Paint contentPaint = new Paint();

    private final Paint maskPaint = new Paint();

    public PosterShareRoundImageView(Context context) {
        this(context,null);
    }

    public PosterShareRoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterShareRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        contentPaint.setAntiAlias(true);
        // SRC_IN keeps the content layer's pixels only where the mask layer underneath is opaque,
        // which removes the corners.
        contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        // Only the mask's alpha matters to SRC_IN, so any opaque color would work here.
        maskPaint.setColor(Color.WHITE);

        float density = getResources().getDisplayMetrics().density;
        // Runs once per instance, because initPaints is called only from the constructor.
        cornerRadius *= density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
        // Exceptions thrown by the base image drawing are caught here, so a failed draw leaves the
        // view blank instead of propagating.
        super.onDraw(canvas);
         }catch (Exception e){
        }
    }
    /**
     * Order matters: the mask layer is drawn first, then the content layer with SRC_IN. One restore
     * per layer merges the layers down. Bounds come from onLayout, so they are empty before the
     * first layout.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        canvas.saveLayer(bounds, contentPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int w = getWidth();
        final int h = getHeight();
        // The mask and both layers cover the view in its own coordinates starting at 0,0.
        bounds.set(0, 0, w, h);
    }

    /**
     * Takes the radius in pixels as given: unlike the default value, it is not multiplied by
     * density.
     */
    public void setRectAdius(float radius) {
        cornerRadius = radius;
        invalidate();
    }
}
