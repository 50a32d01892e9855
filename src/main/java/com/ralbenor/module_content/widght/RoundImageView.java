/*
 * ImageView that clips everything it draws to a rounded rectangle covering its laid-out bounds.
 * initPaints scales the default 45 radius by screen density, onLayout keeps the bounds rectangle
 * in step with the view size, and draw paints a rounded mask layer and then composites the normal
 * ImageView drawing into it. setRectAdius replaces the radius directly with a pixel value.
 */
package com.ralbenor.module_content.widght;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint(value = {"AppCompatCustomView"})
public class RoundImageView
        extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RectF bounds = new RectF();
    // Starts in dp units and becomes pixels in initPaints; for example density 3 gives 135 px.
    private float cornerRadius = 45.0f;
    private final Paint imagePaint = new Paint();
    private final Paint maskPaint = new Paint();

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imagePaint.setAntiAlias(true);
        // SRC_IN keeps image pixels only where the mask layer already has coverage, which is what
        // produces the rounded corners.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(-1);
        float density = getResources().getDisplayMetrics().density;
        this.cornerRadius *= density;
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 26926, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The outer layer holds the rounded-rect mask; the inner layer, drawn with SRC_IN, holds
        // the image and is blended into the mask when it is restored.
        canvas.saveLayer(bounds, maskPaint, 31);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        canvas.saveLayer(bounds, imagePaint, 31);
        super.draw(canvas);
        // restore() is called once for each of the two saveLayer calls, so both layers composite
        // and no save level stays open after each draw.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 26925, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // Until the first layout the bounds are empty, so draw shows nothing.
        bounds.set(0.0f, 0.0f, width, height);
    }

    public void setRectAdius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 26924, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Taken as pixels, with no density scaling, unlike the default.
        cornerRadius = radius;
        invalidate();
    }
}
