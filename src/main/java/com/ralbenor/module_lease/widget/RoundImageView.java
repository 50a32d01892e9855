package com.ralbenor.module_lease.widget;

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
    private final RectF bounds = new RectF();
    /**
     * The 45 is in dp and is converted to pixels once in initPaints; setRectAdius takes raw pixels
     * and is not scaled.
     */
    private float radius = 45;
    private final Paint maskPaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0xffffffff);

        float scale = getResources().getDisplayMetrics().density;
        radius *= scale;
    }

    @Override
    public void draw(final Canvas canvas) {
        //Paint the rounded rect that defines the visible area
        canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        //Draw the image through the SRC_IN mask so only the rounded area stays
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // One restore for each saveLayer, so both layers composite within draw.
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        final int w = getWidth();
        final int h = getHeight();
        //Rect needed to define the round corners for both clipping and erasing the outer corners
        bounds.set(0, 0, w, h);
    }

    /**
     * @param radius - round corner radius of this view
     */
    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }

}
