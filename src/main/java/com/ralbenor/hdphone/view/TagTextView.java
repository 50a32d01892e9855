/*
 * Draws a tag label on top of a normal text view, with the decoration chosen by paintType: 1 draws
 * a rounded border plus a filled block on the left with white text over it, 2 draws only the
 * rounded border, and any other value draws no decoration. The constructor reads the styled
 * attributes, falling back to defaults, and builds the paints from them. Each setter changes a
 * field or a paint and calls invalidate, so the next onDraw uses the new value.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.DimenUtil;

/**
 * tag显示控件
 * 描述：tag显示控件,支持三种模式：1 空心边框带左侧实心文字块，2 空心模式，3 只显示文字（默认）
 */
public class TagTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Paint fillPaint;//实心画笔
    private Paint bgPaint;//实心画笔
    private Paint strokePaint;//边框画笔
    private Paint textPaint;//文字画笔
    private int paintColor;//画笔颜色
    private float strokeWidth;//边框宽度
    private int radius;//圆角半径
    private int leftWidth;//左边实心距离左侧宽度
    private int downDistance;//文字基线距离顶部距离
    private String text;//抬头文字
    private int textSize;//文字字号
    private int paintType;//绘制类型

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TagTextView);
        // Attributes are read by their index within the TagTextView styleable, and each default
        // applies only when that attribute is absent from the layout.
        paintType = a.getInt(7, 3);//默认只显示文字
        textSize = a.getDimensionPixelSize(1, (int) getTextSize());//默认字体大小
        leftWidth = a.getDimensionPixelSize(3, DimenUtil.dipToPx(context, 15));//默认15dp
        radius = a.getDimensionPixelSize(4, DimenUtil.dipToPx(context, 3));//默认3dp
        // The baseline defaults to the text size, so with 14px text the baseline sits at y = 14
        // and the glyphs start near the top of the block.
        downDistance = a.getDimensionPixelSize(0, textSize);//默认字体大小
        // The width is read as a plain float, not a dimension, so it is used as raw pixels with no
        // density scaling.
        strokeWidth = a.getFloat(5, 1);//默认1px
        paintColor = a.getColor(2, ContextCompat.getColor(context, R.color.list_color));//默认颜色
        text = a.getString(6);//默认文字
        if (text == null) text = "省";//默认文字

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(paintColor);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(paintColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The block text is always white; setPaintColor changes only the fill and stroke paints.
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }

    /**
     * Draws the rounded border for modes 1 and 2, using radius for both corner axes. The 1px inset
     * on every side is fixed and does not follow strokeWidth.
     */
    private void drawBorder(Canvas canvas) {
        RectF rect = new RectF();
        rect.left = 1;
        rect.top = 1;
        rect.right = getMeasuredWidth() - 1;
        rect.bottom = getMeasuredHeight() - 1;
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (paintType) {
            case 1://空心边框带左侧实心文字块
                drawBorder(canvas);
                // The block spans x from strokeWidth - 1 to leftWidth and y from strokeWidth - 1
                // to height - strokeWidth + 1. With strokeWidth 1 it runs from 0 to the full
                // height, covering the left border; with strokeWidth 3 it starts at 2.
                canvas.drawRect(strokeWidth - 1, strokeWidth - 1, leftWidth, getMeasuredHeight() - strokeWidth + 1, fillPaint);
                // The text starts at x = strokeWidth with its baseline at downDistance, and it is
                // not centred in the block. Nothing limits its width to leftWidth.
                canvas.drawText(text, strokeWidth, downDistance, textPaint);
                break;

            case 2://空心
                drawBorder(canvas);
                break;
        }
        // super.onDraw runs after the decoration, so the view's own text is painted over the
        // border and the block.
        canvas.save();
        canvas.translate(0, 0);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * 设置文字基线距离顶部距离
     *
     * @param downDistance 尺寸
     */
    public void setDownDistance(int downDistance) {
        this.downDistance = downDistance;
        invalidate();
    }


    /**
     * 设置边框宽度
     *
     * @param strokeWidth 尺寸
     */
    public void setPainStrokeWidth(float strokeWidth) {
        // The stored value is used by onDraw, and both paints take the new width so the border
        // thickness follows this call.
        this.strokeWidth = strokeWidth;
        fillPaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 设置文字
     *
     * @param text 文字
     */
    public void setPainText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * 设置文字字号
     *
     * @param size 尺寸
     */
    public void setPainTextSize(int size) {
        // downDistance is left unchanged, so the baseline stays where it was even after the size
        // changes.
        this.textSize = size;
        textPaint.setTextSize(size);
        invalidate();
    }

    /**
     * 设置画笔颜色
     *
     * @param color 画笔颜色
     */
    public void setPaintColor(@ColorInt int color) {
        this.paintColor = color;
        fillPaint.setColor(paintColor);
        strokePaint.setColor(paintColor);
        invalidate();
    }

    /**
     * 实心模式时是实心距离边缘宽度
     *
     * @param width 宽度
     */
    public void setPaintLeftWidth(int width) {
        // Only mode 1 uses this width.
        this.leftWidth = width;
        invalidate();
    }

    /**
     * 画笔圆角大小
     *
     * @param size 宽度
     */
    public void setPaintRadiusSize(int size) {
        this.radius = size;
        invalidate();
    }


    /**
     * 画笔类别
     *
     * @param paintType int
     */
    public void setPaintType(int paintType) {
        // Only 1 and 2 add decoration; any other value leaves plain text.
        this.paintType = paintType;
        invalidate();
    }
}
