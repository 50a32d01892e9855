package com.sensetime.sample.common.bankcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the frame a bank card is held in: centred, 85% of the width, in the card's 85.6 : 54
 * proportions.
 */
public class CardOverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cardRect = new Rect();

    public CardOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public Rect getCardRect() {
        int width = getWidth() * 85 / 100;
        int height = (int) (width * 54 / 85.6f);
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        cardRect.set(left, top, left + width, top + height);
        return cardRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getCardRect(), paint);
    }
}
