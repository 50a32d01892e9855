/*
 * Draws the frame's children over a black fill whose strength comes from setAlpha, then erases one
 * rectangle of the finished picture, leaving those pixels transparent. setNoBgRect picks that
 * rectangle, and draw reads it together with maskAlpha on every pass.
 */
package com.ralsavex.uilib.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsavex.module.coreutils.impl.UtilExport;

public class ZZDialogFrameLayout extends FrameLayout {
    private int maskAlpha;
    Paint maskPaint = new Paint();
    Paint layerPaint = new Paint();
    PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    NoBgRightAndBottomRect noBgRect = new NoBgRightAndBottomRect();

    private float getNoBgRectBottom() {
        return noBgRect.top + noBgRect.height;
    }

    private float getNoBgRectLeft() {
        return noBgRect.left;
    }

    private float getNoBgRectRight() {
        return noBgRect.left + noBgRect.width;
    }

    private float getNoBgRectTop() {
        return noBgRect.top;
    }

    public void setNoBgRect(NoBgRightAndBottomRect noBgRect) {
        this.noBgRect = noBgRect;
    }

    public ZZDialogFrameLayout(Context context) {
        super(context);
    }

    public ZZDialogFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZDialogFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        if (noBgRect == null) {
            super.draw(canvas);
            return;
        }
        // The offscreen layer confines the DST_OUT erase below to this view's own pixels; without
        // it the erase would cut into whatever the canvas already held.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        layerPaint.setAlpha(maskAlpha);
        // The fill is painted before super.draw so children sit above the dim, and a fresh Paint's
        // black colour takes maskAlpha as its alpha.
        canvas.drawPaint(layerPaint);
        super.draw(canvas);
        maskPaint.setXfermode(clearMode);
        // setColor on the next line replaces the whole ARGB value, so this alpha of 1 becomes
        // RED's 255, and DST_OUT scales the destination by 1 − 255/255 = 0, erasing the rectangle,
        // children included.
        maskPaint.setAlpha(1);
        maskPaint.setColor(Color.RED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(getNoBgRectLeft(), getNoBgRectTop(), getNoBgRectRight(), getNoBgRectBottom(), UtilExport.MATH.dp2px(2.0F), UtilExport.MATH.dp2px(2.0F), maskPaint);
        } else {
            canvas.drawRect(getNoBgRectLeft(), getNoBgRectTop(), getNoBgRectRight(), getNoBgRectBottom(), maskPaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // An alpha of 0.5 gives a fill alpha of 100 out of 255, and 1.0 gives 200; before the
        // first call maskAlpha is 0, so no dim shows.
        maskAlpha = (int) (200 * alpha);
        invalidate();
    }

    public static class NoBgRightAndBottomRect {
        public float left;
        public float top;
        public float width;
        public float height;
    }
}
