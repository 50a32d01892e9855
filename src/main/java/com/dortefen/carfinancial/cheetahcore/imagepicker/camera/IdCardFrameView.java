/*
 * A view that draws four white L-shaped corner marks at the edges of its bounds. When the
 * direction is 0, it also draws the camera_idcard_head bitmap, centred near the bottom. The stroke
 * and arm sizes are converted from dp once, in the constructor, and the bitmap position is
 * recomputed on every size change.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.carfinancial.cheetahcore.imagepicker.R;

@NBSInstrumented
public class IdCardFrameView extends View {

    /**
     * Stroke width, 6 dp, converted to px in the constructor.
     */
    private float lineWidth;

    /**
     * Length of each corner arm, 40 dp, in px.
     */
    private float cornerLength;

    private Paint paint;

    private int direction;

    private int viewWidth;
    private int viewHeight;
    private int headX;
    private int headY;
    private Bitmap headBitmap;

    public IdCardFrameView(Context context) {
        this(context, null);
    }

    public IdCardFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdCardFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dpToPx rounds to the nearest pixel. At density 2.625, 6 dp is 15.75 + 0.5 = 16.25, so 16
        // px.
        lineWidth = dpToPx(6);
        cornerLength = dpToPx(40);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(lineWidth);
        headBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                R.mipmap.camera_idcard_head);
    }

    public int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every line is inset by half the stroke width, because the stroke is centred on the line
        // and would otherwise be half clipped at the edge. The eight lines form one L per corner,
        // each arm cornerLength long.
        canvas.drawLine(0, lineWidth / 2, cornerLength, lineWidth / 2, paint);

        canvas.drawLine(lineWidth / 2, lineWidth / 2, lineWidth / 2, cornerLength, paint);

        canvas.drawLine(lineWidth / 2, viewHeight - cornerLength, lineWidth / 2, viewHeight, paint);

        canvas.drawLine(lineWidth / 2, viewHeight - lineWidth / 2, cornerLength, viewHeight - lineWidth / 2, paint);

        canvas.drawLine(viewWidth - cornerLength, lineWidth / 2, viewWidth, lineWidth / 2, paint);

        canvas.drawLine(viewWidth - lineWidth / 2, lineWidth / 2, viewWidth - lineWidth / 2, cornerLength, paint);

        canvas.drawLine(viewWidth - lineWidth / 2, viewHeight - cornerLength,
                viewWidth - lineWidth / 2, viewHeight, paint);

        canvas.drawLine(viewWidth - cornerLength, viewHeight - lineWidth / 2,
                viewWidth, viewHeight - lineWidth / 2, paint);

        // Only direction 0 draws the bitmap; any other value shows just the corners.
        if (direction == 0) {
            canvas.drawBitmap(headBitmap, headX, headY, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Centres the bitmap horizontally and places its bottom 50 dp above the view's bottom.
        // Example: a width of 900 and a 300 px bitmap give headX 300.
        headX = (w / 2) - (headBitmap.getWidth() / 2);
        headY = viewHeight - headBitmap.getHeight() - dpToPx(50);
    }

    public void setIdCardDirection(int direction) {
        this.direction = direction;
    }
}
