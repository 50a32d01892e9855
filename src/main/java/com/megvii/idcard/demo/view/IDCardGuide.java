package com.megvii.idcard.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The card frame over the portrait scan preview: a card-shaped outline centred in the view, drawn
 * once the preview is sized (setDrawRect), with a match line across it while a card is sought.
 */
public class IDCardGuide extends View {

    /** An ID card's width over its height. */
    private static final float CARD_RATIO = 85.6f / 54f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawRect;
    private boolean drawMatchLine;

    public IDCardGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setDrawRect(boolean drawRect) {
        this.drawRect = drawRect;
        invalidate();
    }

    public void setDrawMatchLine(boolean drawMatchLine) {
        this.drawMatchLine = drawMatchLine;
        invalidate();
    }

    /** The frame as fractions (0 to 1) of the view's width and height. */
    public RectF getPosition() {
        RectF r = getScreenPosition();
        float w = Math.max(getWidth(), 1);
        float h = Math.max(getHeight(), 1);
        return new RectF(r.left / w, r.top / h, r.right / w, r.bottom / h);
    }

    /** The frame in the view's pixels. */
    public RectF getScreenPosition() {
        float w = getWidth();
        float h = getHeight();
        float cardW = Math.min(w * 0.85f, h * 0.85f * CARD_RATIO);
        float cardH = cardW / CARD_RATIO;
        return new RectF((w - cardW) / 2, (h - cardH) / 2, (w + cardW) / 2, (h + cardH) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!drawRect) {
            return;
        }
        RectF r = getScreenPosition();
        canvas.drawRect(r, paint);
        if (drawMatchLine) {
            canvas.drawLine(r.left, r.centerY(), r.right, r.centerY(), paint);
        }
    }
}
