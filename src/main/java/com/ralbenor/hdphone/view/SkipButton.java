/*
 * Shows a drawable image with a line of white text centered on a point derived from the image's
 * height. initialize decodes the image once and scales circleRadius by its height. onMeasure sizes
 * the view from the image, onDraw paints the image and then the text, and setText stores new text
 * and asks for a redraw. If the image fails to decode, measuring keeps the result from super and
 * nothing is drawn.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SkipButton extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = SkipButton.class.getSimpleName();

    private Bitmap bitmap;
    private Paint paint;
    private Rect textBounds = new Rect();
    private String text = "";
    /**
     * Text center in pixels, used as both x and y in onDraw; it stays 45.5 if the image cannot be
     * decoded.
     */
    private float circleRadius = 45.5f;


    public SkipButton(Context context) {
        super(context);
        initialize(context);
    }

    public SkipButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20587, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_skip_button);
        if(bitmap == null){
            return;
        }

        float ratio = 93.0f / bitmap.getHeight();
        Logger2.d(tag , "width = " + bitmap.getWidth() + " ,height = " + bitmap.getHeight() + " ,ratios = " + ratio );
        // Dividing by ratio multiplies by the height over 93: an image 186 pixels high gives a
        // ratio of 0.5 and a circleRadius of 91.
        circleRadius = circleRadius / ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 20588, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(bitmap == null){
            return;
        }

        // Replaces the size computed by super with values built from the bitmap's width and
        // height, so the specs passed in by the parent no longer affect the result.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(bitmap.getWidth(), MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(bitmap.getHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20589, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if(bitmap == null){
            return;
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);

        paint.setColor(Color.WHITE);
        paint.measureText(text);
        // The paint is shared with drawBitmap above, and the text size must be set before
        // getFontMetrics, whose values depend on it.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUtil.sp2px(getContext() , 15));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        // top is negative and bottom positive, so subtracting their mean centers the text box on
        // circleRadius; with top -40 and bottom 10, the baseline sits 15 pixels below it.
        float baseLineY = circleRadius - top/2 -bottom/2;//基线中间点的y轴计算公式

        // CENTER alignment makes circleRadius the horizontal middle of the text.
        canvas.drawText(text, circleRadius, baseLineY, paint);
        Logger2.d(tag , "mCircleRadius = " + circleRadius + " ,baseLineY = " + baseLineY);
    }

    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 20590, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.text = text;
        // Only invalidate is needed, since the measured size depends on the bitmap and not on the
        // text.
        invalidate();
    }
}
