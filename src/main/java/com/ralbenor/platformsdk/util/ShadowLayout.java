package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws a soft round-cornered shadow around its content: its background is a bitmap of
 * a filled rounded rectangle with a shadow layer, redrawn when its size changes, and its padding
 * keeps the children inside the shadow. Subclasses change the padding or the bitmap.
 */
public class ShadowLayout extends FrameLayout {
    protected int shadowColor;
    protected int fillColor;
    protected float shadowLimit;
    protected float cornerRadius;
    protected float shadowDx;
    protected float shadowOffset;
    protected float extraPaddingTop;
    protected float extraPaddingBottom;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        int padding = (int) (shadowLimit + Math.abs(shadowDx));
        int vertical = (int) (shadowLimit + Math.abs(shadowOffset));
        setPadding(padding, vertical, padding, vertical);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        shadowColor = Color.argb(40, 0, 0, 0);
        fillColor = Color.WHITE;
        shadowLimit = 6 * density;
        cornerRadius = 8 * density;
        shadowDx = 0;
        shadowOffset = 2 * density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            setBackground(new BitmapDrawable(getResources(), createShadowBitmap(w, h, cornerRadius, shadowLimit,
                    shadowDx, shadowOffset, shadowColor, fillColor)));
        }
    }

    public Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                     float dx, float dy, int shadowColor, int fillColor) {
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF(shadowRadius + Math.abs(dx), shadowRadius + Math.abs(dy),
                shadowWidth - shadowRadius - Math.abs(dx), shadowHeight - shadowRadius - Math.abs(dy));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        if (!isInEditMode()) {
            paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return output;
    }
}
