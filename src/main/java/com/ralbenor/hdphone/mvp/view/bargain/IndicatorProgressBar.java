/*
 * Draws a horizontal bargain progress bar: a rounded price bubble above a downward arrow, a grey
 * track with a filled part, round nodes at both ends and at each value in pointList, and price
 * labels under the nodes. Every x position comes from one mapping, margin + value*(barWidth -
 * 2*margin)/maxLength, done in integer arithmetic, so values, points and maxLength share one unit,
 * which formatPrice treats as hundredths. onMeasure records barWidth. onDraw must run
 * drawPriceLabel first, because it sets barHeight, the vertical offset every later step uses.
 * Setters only store values, and refresh() asks for the redraw.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IndicatorProgressBar extends LinearLayout {
    /**
     * Node values in the same unit as currentLength and maxLength; each becomes a circle and a
     * label. setPointList keeps the caller's list reference, and getPointList returns that same
     * reference.
     */
    private List<Integer> pointList = new ArrayList<>();
    /********************* 指示器属性配置 *********************/
    // 指示器背景颜色
    private int indicatorBackgroundColor = Color.parseColor("#ff4455");
    // 指示器文本颜色
    private int textColor = Color.parseColor("#ffffff");
    // 文本刻度颜色
    private int scaleTextColor = Color.parseColor("#7f7f8e");
    // 进度条更改颜色
    private int progressForegroundColor = Color.parseColor("#ff4455");
    // 背景条默认颜色
    private int barBackgroundColor = Color.parseColor("#ededed");

    // 指示器文本大小
    private int textSize = 12;

    /**
     * Converted to px in init and added twice to the text height to form barHeight, the bubble
     * height.
     */
    private int strokeWidth = 2;

    // 指示器与文字间距
    private int textPadding = 5;

    // 进度条起始位置左偏移
    private int margin = 5;

    // 进度条粗细
    private int barThickness = 4;

    // 箭头大小
    private int arrowSize = 4;

    // 间间距
    private int spacing = 3;

    // 圆角大小
    private int cornerRadius = 3;

    // 刻度文本大小
    private int scaleTextSize = 10;

    /**
     * The value the right end of the bar stands for. It divides every x mapping, so zero makes the
     * integer drawing code throw ArithmeticException. It is not scaled by init.
     */
    private int maxLength = 200;

    private int currentLength = 0;

    private int textWidth;

    /**
     * Full measured width from onMeasure; the track runs from margin to barWidth - margin inside
     * it.
     */
    private int barWidth;

    /**
     * Bubble height set by drawPriceLabel on each draw. The arrow, track, nodes and labels are all
     * offset below it, so it is 0 until the first draw.
     */
    private int barHeight;

    private int measuredHeight;

    private Context context;

    public IndicatorProgressBar(Context context) {
        super(context);
        // A LinearLayout, being a ViewGroup, skips onDraw by default; this turns drawing on so the
        // custom onDraw runs.
        this.setWillNotDraw(false);
        this.context = context;
        init(context);
    }

    public IndicatorProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
        this.context = context;
        init(context);
    }

    public IndicatorProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWillNotDraw(false);
        this.context = context;
        init(context);
    }

    /**
     * Nodes sit on the track's centre line at y = barHeight + margin + arrowSize + spacing with
     * radius margin, so the start node's left edge touches x = 0. The start node is always filled.
     * The end node and each pointList node take the foreground colour once currentLength reaches
     * their value, otherwise the track colour.
     */
    private void drawPoints(@NonNull Canvas canvas){
        // 测量完成后进行绘制
        // 原点起始点 按中心点绘制
        drawCircle(canvas,margin,barHeight+margin+arrowSize+spacing,margin,progressForegroundColor);
        // 终点
        if (currentLength < maxLength){
            drawCircle(canvas,barWidth-margin,barHeight+margin+arrowSize+spacing,margin,barBackgroundColor);
        }else{
            drawCircle(canvas,barWidth-margin,barHeight+margin+arrowSize+spacing,margin,progressForegroundColor);
        }
        for (Integer length : pointList) {
            if (currentLength < length) {
                // Example: barWidth 400, margin 15, maxLength 200 and a point at 100 give x =
                // 370*100/200 + 15 = 200.
                drawCircle(canvas,(barWidth-margin*2)*length/maxLength+margin,barHeight+margin+arrowSize+spacing,margin,barBackgroundColor);
            } else {
                drawCircle(canvas,(barWidth-margin*2)*length/maxLength+margin,barHeight+margin+arrowSize+spacing,margin,progressForegroundColor);
            }
        }
    }

    private void drawCircle(@NonNull Canvas canvas,int startX,int startY,int radius,int color){
        // 创建画笔
        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 设置圆点颜色
        paint.setColor(color);
        // 设置样式为填充
        paint.setStyle(Paint.Style.FILL);
        //绘制圆点
        canvas.drawCircle(startX,startY,radius,paint);
    }

    /**
     * 将 dp 转换为 px 像素值。
     * @param context 用于获取显示密度的上下文对象
     * @param dpValue 需要转换的 dp 值
     * @return 对应的像素值
     */
    private int dpToPx(@NonNull Context context, float dpValue) {
        // Rounds half away from zero: 4 dp at density 2.75 gives 11.0 + 0.5, truncated to 11, and
        // -4 dp gives -11.5, truncated to -11.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    /**
     * The triangle points at the progress x. Example: barWidth 400, margin 15, maxLength 200 and
     * currentLength 50 give 50*370/200 = 92 by integer division, plus 15, so x = 107.
     */
    private void drawProgressArrow(@NonNull Canvas canvas){
        // 创建画笔
        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 设置三角形颜色
        paint.setColor(progressForegroundColor);
        paint.setStyle(Paint.Style.FILL);

        // 绘制箭头
        float progressX = (margin+(currentLength*(barWidth-margin*2)/maxLength));
        Path path = new Path();
        // Tip first, then the two base corners on y = barHeight, so the arrow hangs from the
        // bubble's bottom edge down toward the track.
        path.moveTo(progressX,arrowSize+barHeight);
        path.lineTo(progressX-arrowSize,barHeight);
        path.lineTo(progressX+arrowSize,barHeight);
        path.close();
        canvas.drawPath(path,paint);
    }

    /**
     * Sets textWidth and barHeight as side effects, and everything drawn after it in onDraw
     * depends on that barHeight. The box is the measured text plus textPadding on each side.
     */
    private void drawPriceLabel(@NonNull Canvas canvas){
        // 指示器文本
        final String currentText = "已砍 ¥"+ formatPrice(currentLength);
        // 创建画笔
        Paint paint = new Paint();

        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 文字宽度
        textWidth = (int)(paint.measureText(currentText) + textPadding*2);
        // 内间距偏移
        barHeight = (int)(fontMetrics.bottom - fontMetrics.top + strokeWidth * 2);

        float startX = 0;
        float endX = 0;
        // 居中显示
        if ((barWidth-margin*2)*currentLength/maxLength + margin <= textWidth/2){
            // 超出左边边界显示在左边
            startX = 0;
            endX = textWidth;
        }else if ((barWidth-margin*2)*(maxLength-currentLength)/maxLength + margin <= textWidth/2){
            // 超出右边边界显示在右边
            startX = getWidth()-textWidth;
            endX = getWidth()-textWidth+textWidth;
        }else {
            startX = (barWidth-margin*2)*currentLength/maxLength+margin-textWidth/2;
            endX = (barWidth-margin*2)*currentLength/maxLength+margin-textWidth/2+textWidth;
        }

        // 绘制指示器背景的矩形
        RectF bgRectF = new RectF();
        bgRectF.left = startX;
        bgRectF.right = endX;
        bgRectF.top = 0;
        bgRectF.bottom = barHeight;

        // Clears the size and typeface used for measuring, so the rect is drawn with only the
        // background colour.
        paint.reset();
        paint.setColor(indicatorBackgroundColor);
        canvas.drawRoundRect(bgRectF, cornerRadius, cornerRadius, paint);

        //绘制指示器背景的文字
        paint.reset();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.LEFT);
        fontMetrics = paint.getFontMetrics();
        // Centres the text box vertically: with top -15, bottom 4 and a bubble height of 25, the
        // baseline is (25 - 4 + 15)/2 = 18.
        float textY = (bgRectF.bottom - fontMetrics.bottom-fontMetrics.top) / 2;
        canvas.drawText(currentText, startX+textPadding, textY, paint);
    }

    /**
     * Scales the dp defaults to px once; a second call would scale them again. cornerRadius,
     * maxLength and the colours are left as set. Text sizes use screen density, not the font
     * scale.
     */
    private void init(Context context){
        // 设置视图为垂直布局
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        // 全部由dp转成px
        scaleTextSize = dpToPx(getContext(),scaleTextSize);
        barThickness = dpToPx(getContext(), barThickness);
        margin = dpToPx(getContext(), margin);
        arrowSize = dpToPx(getContext(), arrowSize);
        strokeWidth = dpToPx(getContext(), strokeWidth);
        textPadding = dpToPx(getContext(),textPadding);
        spacing = dpToPx(getContext(),spacing);
        // 指示器文本大小
        textSize = dpToPx(getContext(),textSize);
    }

    /**
     * Labels sit below the nodes, at the track centre plus the node radius, the text margin and
     * the baseline offset. Node labels are centred on the node x and turn to the foreground colour
     * once reached. "¥0" is left-aligned at x = 0 and always in the foreground colour, while the
     * maxLength label is right-aligned at barWidth and stays grey until the bar is full.
     */
    private void drawScaleLabels(@NonNull Canvas canvas){
        // 刻度文本画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(scaleTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(scaleTextColor);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 使文本在圆点中间
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2  + (Math.abs(paint.ascent())-paint.descent())/2;

        //  刻度文本上边距
        float textMargin = dpToPx(context,3);
        for (Integer length : pointList) {
            if (currentLength < length) {
                paint.setColor(scaleTextColor);
            }else {
                paint.setColor(progressForegroundColor);
            }
            String text = "¥" + formatPrice(length);
            canvas.drawText(text,(barWidth-margin*2)*length/maxLength+margin,baseline+barHeight+arrowSize+textMargin+margin*2+spacing,paint);
        }

        // 最左边字
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(progressForegroundColor);
        canvas.drawText("¥0",0,baseline+barHeight+arrowSize+textMargin+margin*2+spacing,paint);
        if (currentLength < maxLength) {
            paint.setColor(scaleTextColor);
        }else {
            paint.setColor(progressForegroundColor);
        }

        // 最右边字
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("¥"+formatPrice(maxLength),barWidth,baseline+barHeight+arrowSize+textMargin+margin*2+spacing,paint);
    }

    /**
     * Treats the int as hundredths: divides by 100 and prints at most two decimals without
     * grouping, so 20000 becomes 200 and 150 becomes 1.5.
     */
    private String formatPrice(int length){
        NumberFormat format = NumberFormat.getIntegerInstance(Locale.CHINA);
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        return format.format(length/100f);
    }

    private void drawBackgroundBar(@NonNull Canvas canvas){
        // 创建画笔
        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 设置背景进度条颜色
        paint.setColor(barBackgroundColor);
        // Centred on the node line, barThickness tall; integer halving means an odd thickness
        // loses a pixel, so 11 gives a 10 px track.
        canvas.drawRect(margin,(margin-barThickness/2)+barHeight+spacing+arrowSize, barWidth-margin, margin+barThickness/2+barHeight+spacing+arrowSize, paint);
    }

    private void drawProgressBar(@NonNull Canvas canvas){
        // 创建画笔
        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 设置进度条颜色
        paint.setColor(progressForegroundColor);
        // Same vertical extent as the track, so it covers the grey from margin up to the progress
        // x.
        canvas.drawRect(margin,(margin-barThickness/2)+barHeight+arrowSize+spacing, currentLength*(barWidth-margin*2)/maxLength+margin, margin+barThickness/2+barHeight+spacing+arrowSize, paint);
    }

    public int getCurrentLength() {
        return currentLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public List<Integer> getPointList() {
        return pointList;
    }

    /**
     * Setters do not redraw, so call this after changing values for onDraw to pick them up.
     */
    public void refresh() {
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制指示器背景和文字
        drawPriceLabel(canvas);
        // 绘制选择器标志
        drawProgressArrow(canvas);
        // 绘制进度条
        drawBackgroundBar(canvas);
        // Drawn after the grey track so the fill lies on top; the nodes follow and cover both
        // bars.
        drawProgressBar(canvas);
        // 绘制节点
        drawPoints(canvas);
        // 绘制文本刻度
        drawScaleLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取测量后的宽高
        barWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public void setCurrentLength(int currentLength) {
        // Clamps against the maxLength in place at call time, so set maxLength first. Values below
        // zero pass through unchanged.
        this.currentLength = currentLength>maxLength?maxLength:currentLength;
    }

    public void setIndicatorBackgroundColor(int indicatorBackgroundColor) {
        this.indicatorBackgroundColor = indicatorBackgroundColor;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setPointList(List<Integer> pointList) {
        this.pointList = pointList;
    }

    public void setProgressForegroundColor(int progressForegroundColor) {
        this.progressForegroundColor = progressForegroundColor;
    }
}
