/*
 * View that draws a filled circle centred in its bounds, with one line of centred text on it.
 * onMeasure records the width and height from the measure specs and sets the radius to half the
 * smaller side. onDraw then paints the circle and the text with one shared Paint, switching its
 * colour between the two. setCircleText supplies the colours and text and requests a redraw;
 * setTextSize changes the size used from the next draw.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 圆形文本背景控件，类似于曝光销量
 * 使用起来可直接指定大小:android:layout_width="30dp" android:layout_height="30dp"
 * 不能通过包裹内容处理,可能出现文字显示不完整
 */


public class CircleTextView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 填充色
     */
    private int fillColor;
    /**
     * 文字大小
     */
    private int textSize;
    /**
     * 文字颜色
     */
    private int textColor = Integer.MAX_VALUE;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * Set in onMeasure; the circle centre is half of each, using integer division.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * 圆半径
     */
    private int radius;
    /**
     * Null or empty text draws only the circle.
     */
    private String text;
    private final String tag = "CircleTextView";


    public CircleTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32589, new Class[]{Context.class}, Void.TYPE).isSupported) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.RED);//默认红色
            // Default text size of 17dp, converted to pixels for this context's density.
            textSize = Dimen2Utils.dipToPx(context, 17);
            paint.setTextSize(textSize);
        }
    }

    /**
     * Loads the font from the app assets on each call; any exception while loading is printed and
     * null is returned, so the paint keeps its previous typeface.
     */
    private Typeface getDinTypeFace() {
        Typeface typeface;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32592, new Class[0], Typeface.class);
            if (proxyResult.isSupported) {
                return (Typeface) proxyResult.result;
            }
        }
        try {
            typeface = Typeface.createFromAsset(this.getContext().getAssets(), "Akrobat-ExtraBold.otf");
        } catch (Exception e) {
            typeface = null;
            e.printStackTrace();
        }
        return typeface;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32591, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // fillColor stays 0 until setCircleText runs, and 0 as an ARGB colour is fully
            // transparent.
            paint.setColor(this.fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) (this.viewWidth / 2), (float) (this.viewHeight / 2), (float) this.radius, paint);
            // Integer.MAX_VALUE marks that no text colour was chosen and gives white text; it is
            // the field's starting value, and passing it to setCircleText has the same effect.
            if (this.textColor != Integer.MAX_VALUE) {
                paint.setColor(this.textColor);
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setTextAlign(Paint.Align.CENTER);
            Typeface typeface = getDinTypeFace();
            if (typeface != null) {
                this.paint.setTypeface(typeface);
            }
            // Vertically centres the text: half the height minus half of (top + bottom). Top is negative,
            // so the baseline moves down, e.g. half-height 30, top -20, bottom 5 gives 37.5.
            float baseLineY = ((float) (this.viewHeight / 2)) - (this.paint.getFontMetrics().top / 2.0f) - (this.paint.getFontMetrics().bottom / 2.0f);
            if (!TextUtils.isEmpty(this.text)) {
                // Text is centred horizontally on the circle centre.
                canvas.drawText(this.text, (float) (this.viewWidth / 2), baseLineY, this.paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 32590, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The spec size is used whatever the mode, so wrap_content gets the parent's available
            // size rather than a size derived from the text.
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            // The sizes from the measure specs are passed as the measured size.
            setMeasuredDimension(viewWidth, viewHeight);
            // Half the smaller side, e.g. 60x40 px gives 20, so the circle always fits inside the
            // view.
            this.radius = viewWidth > viewHeight ? viewHeight / 2 : viewWidth / 2;
            Logger2.log(tag, "mWidth = " + viewWidth + " ,mHeight = " + viewHeight + " ,mRadius = " + radius);
        }
    }

    public void setTextSize(int dpSize) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(dpSize)}, this, changeQuickRedirect, false, 32593, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Stores the pixel size and applies it to the paint without requesting a redraw, so
            // the change shows on the next draw.
            this.textSize = Dimen2Utils.dipToPx(getContext(), dpSize);
            if (this.paint != null) {
                this.paint.setTextSize((float) this.textSize);
            }
        }
    }

    /**
     * The circle's fill colour, its text and the text's colour, drawn on the next frame.
     */
    public void setCircleText(int fillColor, String text, int textColor) {
        this.fillColor = fillColor;
        this.text = text;
        this.textColor = textColor;
        invalidate();
    }
}
