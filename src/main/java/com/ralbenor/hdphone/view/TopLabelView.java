/*
 * Draws a pennant-shaped badge: a five-sided shape filled with a vertical gradient, "TOP" in small
 * white text, and a larger line of text below it. onMeasure stores the width and height from the
 * measure specs, and onDraw uses them for the shape and for centring the text. The setters change
 * the colours or the text and invalidate the view.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;

public class TopLabelView extends View {
    private final String logTag = "TopLabelView";

    private Paint paint;
    private Path path;
    private RectF rect;
    private int gradientStart;
    private int gradientEnd;
    /**
     * onDraw reads text.length(), so text must not be null.
     */
    private String text = "2";
    private int subTextSize;
    private Rect textBounds;
    private int width;
    private int height;

    public TopLabelView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF();
        // The second-line text size is fixed at 16sp when the view is created.
        subTextSize = Dimen2Utils.spToPx(getContext(), 16);
        textBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Logger2.log(logTag, "onDraw width = " + width + " ,mHeight = " + height);

        // The gradient runs from y = 0 to the full height. Both colours stay 0 until
        // setLabelColors is called.
        paint.setShader(new LinearGradient(0, 0, 0, height, gradientStart,
                gradientEnd, Shader.TileMode.REPEAT));
        path.reset();
        paint.setStyle(Paint.Style.FILL);
        // With a height of 90, yOffset is 30, so the sides end at y = 60 and the point sits at
        // (width / 2, 90).
        int yOffset = height / 3;
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height - yOffset);
        path.lineTo(width / 2, height);
        path.lineTo(0, height - yOffset);
        path.lineTo(0, 0);
        path.close();

        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Dimen2Utils.spToPx(getContext(), 9));
        // Measuring "TOP" gives its width for horizontal centring and its height for placing both
        // baselines.
        paint.getTextBounds("TOP", 0, 3, textBounds);
        float topWidth = textBounds.width();
        float topHeight = textBounds.height();

        float xOffset = (width - topWidth) / 2;

        canvas.drawText("TOP", xOffset, topHeight + Dimen2Utils.dipToPx(getContext(), 3), paint);
        paint.setTextSize(subTextSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float textWidth = textBounds.width();
        xOffset = (width - textWidth) / 2;
        // This baseline is the height of "TOP" plus 6dp plus the text's own height, which leaves
        // about a 3dp gap under the "TOP" line.
        canvas.drawText(text, xOffset, topHeight + Dimen2Utils.dipToPx(getContext(), 6)
                + textBounds.height(), paint);
    }

    public TopLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TopLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is taken whatever the mode, so wrap_content gets the full size the parent
        // offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The spec sizes are passed in as the measured dimensions, without the mode bits.
        setMeasuredDimension(width, height);
    }

    /**
     * The label's gradient, from its top colour to its bottom one.
     */
    public void setLabelColors(int startColor, int endColor) {
        gradientStart = startColor;
        gradientEnd = endColor;
        invalidate();
    }

    /**
     * Sets the number shown below "TOP" and redraws the label.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
