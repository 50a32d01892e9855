/*
 * Stand-in for the MegLive ID card SDK's demo views (not served): called members only. The card
 * frame over the camera preview: a card-shaped outline centred in the view.
 */
package com.megvii.idcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.idcardquality.bean.IDCardAttr;

public class IDCardIndicator extends View {

    /** An ID card's width over its height. */
    private static final float CARD_RATIO = 85.6f / 54f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean vertical;

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setCardSideAndOrientation(boolean vertical, IDCardAttr.IDCardSide side) {
        this.vertical = vertical;
    }

    /** The frame as fractions (0 to 1) of the view's width and height. */
    public RectF getPosition() {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        float cardW = vertical ? w * 0.8f : Math.min(w * 0.8f, h * 0.8f * CARD_RATIO);
        float cardH = vertical ? cardW * CARD_RATIO : cardW / CARD_RATIO;
        float left = (w - cardW) / 2f / w;
        float top = (h - cardH) / 2f / h;
        return new RectF(left, top, 1 - left, 1 - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF p = getPosition();
        canvas.drawRect(p.left * getWidth(), p.top * getHeight(), p.right * getWidth(), p.bottom * getHeight(), paint);
    }
}
