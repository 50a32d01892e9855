/*
 * Draws the view's text on top of a filled white circle, replacing TextView's own text drawing.
 * initPaint prepares a circle paint and recolors the TextView's paint, onSizeChanged stores the
 * view size, and onDraw uses that size and cached font metrics to center both circle and text.
 * Each constructor calls initPaint, so the paints exist before any draw.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleBgTextView extends androidx.appcompat.widget.AppCompatTextView{
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint circlePaint;
    private Paint textPaint;
    private int circleWidth;
    private int circleHeight;
    private Paint.FontMetrics fontMetrics;


    public CircleBgTextView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22949, new Class[0], void.class).isSupported) {
            return;
        }
        circlePaint = new Paint();
        //设置为填充效果
        circlePaint.setStyle(Paint.Style.FILL);
        //设置抗锯齿
        circlePaint.setAntiAlias(true);
        //设置画笔为白色
        circlePaint.setColor(Color.WHITE);
        // getPaint returns the TextView's own paint, so this color and any text size set on the
        // view apply to the text drawn in onDraw.
        textPaint = getPaint();
        textPaint.setColor(Color.parseColor("#FFCD696B"));
        // Read once, at the text size the paint has while the constructor runs.
        fontMetrics = textPaint.getFontMetrics();
    }

    /**
     * super.onDraw is never called, so the text appears only through the drawText call here. The
     * radius is half the width, so the circle fills the view only when width equals height.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 22951, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        //先画圆圈
        canvas.drawCircle(circleWidth / 2, circleHeight / 2, circleWidth / 2, circlePaint);
        //然后画字

        float baseline = circleHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        // The baseline above puts the middle of the top-to-bottom font box on the vertical center.
        // With height 100, top -40 and bottom 10, it is 50 + 25 - 10 = 65, so the box spans 25 to
        // 75. The x start is the horizontal center minus half the measured width.
        float textWidth = textPaint.measureText(getText().toString());
        canvas.drawText(getText().toString(), circleWidth / 2 - textWidth / 2f, baseline, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this,
                changeQuickRedirect, false, 22950, new Class[]{int.class, int.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        circleWidth = w;
        circleHeight = h;
    }

    public CircleBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
