/*
 * Draws a grouped bar chart in which each category gets two rounded bars side by side: one sized
 * from the entry's zlj percent and one from its other percent. Above the first bar of each pair it
 * draws a dot, with a line joining the dots, a dashed tick, a caption and a price row. Category
 * titles go under each pair, an L-shaped axis border runs along the left and bottom, and a
 * two-entry legend sits at the top right. setData fills a private TrendModel and per-bar arrays,
 * then requests a redraw. In onDraw, layoutBars runs first to compute bottomY and the heights and
 * to record barLefts; the axis, line, tick, label and legend steps then read that state.
 * Exceptions while drawing are caught and printed.
 */
package com.ralbenor.module_recycle.view.evaluation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

public class TrendView extends View {
    private static final String TAG = TrendView.class.getSimpleName();
    private Paint barPaint, gridPaint, linePaint, dashPaint, priceTextPaint, unitPaint, boldTextPaint, labelPaint, axisPaint, legendPaint;
    /**
     * lineOffset is the gap between a dot's top and its dashed tick, and tickLength is the tick's
     * height.
     */
    private int bottomY, lineOffset, tickLength, cornerRadius, dotRadius, dotOffset;
    /**
     * barHeights and barLefts describe the first bar of each pair; otherBarHeights describes the
     * second.
     */
    private int[] barHeights, otherBarHeights, barLefts;
    private int count;
    /**
     * innerGap separates the two bars within one pair.
     */
    private int leftMargin, rightMargin, barWidth, innerGap;
    private TrendModel data;

    public TrendView(Context context) {
        super(context);
        initView(context);
    }

    public TrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger2.log(TAG, "onDraw");
        // Nothing is drawn until setData has run with a non-empty list.
        if (data == null || count == 0) {
            return;
        }
        try {
            // Must stay first: every later step reads the bottomY, heights and barLefts it sets.
            layoutBars(canvas);
            drawAxis(canvas);
            drawCurve(canvas);
            drawTicks(canvas);
            drawValueLabels(canvas);
            drawBottomLabels(canvas);
            drawLegend(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawBottomLabels(Canvas canvas) {
        if (data == null || count == 0 || BeanUtils.isEmpty(data.categories)) {
            return;
        }
        String[] categories = data.categories;
        int labelGap = Dimen2Utils.dpToPx(getContext(), 8);
        for (int i = 0; i < count; i++) {
            String text = categories[i];
            // Text is measured with labelPaint but drawn with axisPaint. Both use 12 dp text, so
            // the centring still holds.
            int textW = (int) (labelPaint.measureText(text) + 0.5f);
            // Centres the title on the gap between a pair's bars. For example, left 72, bar 108,
            // innerGap 24 and text 30 give 72 + 108 + 12 − 15 = 177.
            int startX = (int) (barLefts[i] + barWidth + innerGap / 2f - textW / 2f);
            //计算起始位置
            int startY = getMeasuredHeight() - labelGap;
            canvas.drawText(text, startX, startY, axisPaint);
        }
    }

    private void drawAxis(Canvas canvas) {
        Path borderPath = new Path();
        RectF rectF = new RectF();
        int radius = Dimen2Utils.dpToPx(getContext(), 10);
        int startX = leftMargin - Dimen2Utils.dpToPx(getContext(), 23);//计算起始位置
        int startY = bottomY + Dimen2Utils.dpToPx(getContext(), 8);
        borderPath.moveTo(startX, 0);
        borderPath.lineTo(startX, startY - radius);
        rectF.left = startX;
        rectF.top = startY - radius * 2;
        rectF.right = startX + radius * 2;
        rectF.bottom = startY;
        //画四分之一圆弧
        borderPath.addArc(rectF, 90, 90);
        // addArc begins its own contour, so the horizontal line is started again from the arc's
        // bottom end.
        borderPath.moveTo(startX + radius, startY);
        borderPath.lineTo(getMeasuredWidth(), startY);
        canvas.drawPath(borderPath, gridPaint);
    }

    private void drawCurve(Canvas canvas) {
        linePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            // Each dot is centred on the first bar of its pair, dotOffset above that bar's top.
            canvas.drawCircle(barLefts[i] + barWidth / 2, bottomY - barHeights[i] - dotOffset, dotRadius, linePaint);
        }

        Path path = new Path();
        linePaint.setStyle(Paint.Style.STROKE);
        // The path starts at the first dot; the guard in onDraw ensures at least one pair.
        path.moveTo(barLefts[0] + barWidth / 2f, bottomY - barHeights[0] - dotOffset);
        for (int i = 1; i < count; i++) {
            float lastX = barLefts[i - 1] + barWidth / 2;
            float lastY = bottomY - barHeights[i - 1] - dotOffset;
            float x = barLefts[i] + barWidth / 2;
            float y = bottomY - barHeights[i] - dotOffset;
            // The control point equals the segment's start, so each segment lies on the straight
            // line between neighbouring dots.
            path.quadTo(lastX, lastY, x, y);
        }
        canvas.drawPath(path, linePaint);
    }

    private void drawTicks(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            float startX = barLefts[i] + barWidth / 2;
            // The tick's lower end sits lineOffset above the top of the dot.
            float startY = bottomY - barHeights[i] - dotRadius - dotOffset - lineOffset;
            float endX = startX;
            float endY = startY - tickLength;
            // Drawn from top to bottom, so the 2 dp dash pattern begins at the tick's upper end.
            canvas.drawLine(startX, endY, endX, startY, dashPaint);
        }
    }

    private void drawValueLabels(Canvas canvas) {
        if (data == null || count == 0) {
            return;
        }
        int[] nextYArray = new int[count];
        if (!BeanUtils.isEmpty(data.decrements)) {
            String[] texts = data.decrements;
            int labelGap = Dimen2Utils.dpToPx(getContext(), 8);
            for (int i = 0; i < count; i++) {
                // Null captions become empty strings, so measuring never sees null; an empty
                // caption draws nothing but still sets its row's y.
                String text = texts[i] == null ? "" : texts[i];
                int textW = (int) (labelPaint.measureText(text) + 0.5f);
                int startX = barLefts[i] + barWidth / 2 - textW / 2;
                // The caption's baseline sits dotRadius + 8 dp above the top of the tick.
                int startY = bottomY - barHeights[i] - dotRadius * 2 - dotOffset - lineOffset - tickLength - labelGap;
                nextYArray[i] = startY;
                canvas.drawText(text, startX, startY, labelPaint);
            }
        }
        // Without both the price and text arrays, the price row is skipped entirely.
        if (BeanUtils.isEmpty(data.prices) || BeanUtils.isEmpty(data.texts)) {
            return;
        }
        String[] texts1 = data.prices;
        String[] texts2 = data.texts;
        for (int i = 0; i < count; i++) {
            // Nulls become empty strings, so they measure 0 wide and are skipped by the isEmpty
            // checks.
            String text = texts1[i] == null ? "" : texts1[i];
            String text2 = texts2[i] == null ? "" : texts2[i];
            // Width of the whole price row; the dp gaps added while drawing are not counted.
            int textW = (int) (boldTextPaint.measureText(text2) + unitPaint.measureText("¥") + priceTextPaint.measureText(text) + 0.5f);
            int startX = barLefts[i] + barWidth / 2 - textW / 2;//计算起始位置
            // The price row's baseline is one caption text height plus 6 dp above the caption's
            // baseline.
            int startY = (int) (nextYArray[i] - labelPaint.getTextSize() - Dimen2Utils.dpToPx(getContext(), 6));
            if (!TextUtils.isEmpty(text2)) {
                canvas.drawText(text2, startX, startY, boldTextPaint);
                startX += (int) (boldTextPaint.measureText(text2) + 0.5f) + Dimen2Utils.dpToPx(getContext(), 3);
            }
            // The currency sign is drawn even when both strings are empty, 1.5 dp lower than the
            // leading text.
            canvas.drawText("¥", startX, startY + Dimen2Utils.dpToPx(getContext(), 1.5f), unitPaint);
            startX += (int) (unitPaint.measureText("¥") + 0.5f) + Dimen2Utils.dpToPx(getContext(), 1);
            if (!TextUtils.isEmpty(text)) {
                canvas.drawText(text, startX, startY + Dimen2Utils.dpToPx(getContext(), 1.5f), priceTextPaint);
            }
        }
    }

    /**
     * Fills one rounded rectangle from bottomY up by rectH at x = startXDp, parsing the colour
     * string on every call.
     */
    private void drawBar(Canvas canvas, int rectH, int rectW, int startXDp, String colorStr) {
        Log.i(TAG, "drawRect startXDp:" + startXDp);
        barPaint.setColor(Color.parseColor(colorStr));
        RectF rect2 = new RectF();
        rect2.left = startXDp;
        rect2.right = startXDp + rectW;
        rect2.top = bottomY - rectH;
        rect2.bottom = bottomY;
        canvas.drawRoundRect(rect2, cornerRadius, cornerRadius, barPaint);
    }

    private void layoutBars(Canvas canvas) {
        // Both ratio arrays are needed, because every pair draws two bars.
        if (count == 0 || data == null || data.ratios == null || data.otherRatios == null) {
            return;
        }
        computeBarHeights();
        int startXDp = leftMargin;
        int fullWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        Log.i(TAG, "onDraw fullWidth:" + fullWidth);
        int restW = fullWidth - leftMargin - rightMargin;
        // Each pair takes 2 × barWidth + innerGap, and what is left is split over count − 1 gaps
        // between pairs. For example, restW 1000 with 4 pairs of 2 × 108 + 24 gives (1000 − 864 −
        // 96) / 3 = 13.3, which becomes 13.
        int rectGroupGap = (int) ((restW - barWidth * count * 2 - innerGap * count) * 1.0f / (count - 1) + 0.5f);
        Log.i(TAG, "onDraw rectGroupGap:" + rectGroupGap);
        for (int i = 0; i < count; i++) {
            // Only the first bar's left edge is stored; the label code derives positions within
            // the pair from it.
            barLefts[i] = startXDp;
            drawBar(canvas, barHeights[i], barWidth, startXDp, "#FFEDDC");
            startXDp += barWidth + innerGap;
            drawBar(canvas, otherBarHeights[i], barWidth, startXDp, "#E1EDFF");
            startXDp += barWidth + rectGroupGap;
        }
    }

    /**
     * Lays the legend out right to left on a baseline one text height below the top. The secondary
     * title sits flush with the right padding edge. The primary title is placed 24 dp further
     * left. Each title has a 3 dp dot 5 dp to its left.
     */
    private void drawLegend(Canvas canvas) {
        TrendModel trendModel = data;
        String secondaryTitle = trendModel.secondaryTitle;
        String primaryTitle = trendModel.primaryTitle;
        int endX = 0;
        int startY = 0;
        if (!TextUtils.isEmpty(secondaryTitle)) {
            // The paint colour is switched per entry, so each title and its dot share one colour.
            legendPaint.setColor(Color.parseColor("#1890FF"));
            endX = (int) (getMeasuredWidth() - getPaddingRight() - legendPaint.measureText(secondaryTitle));
            startY = (int) (legendPaint.getTextSize());
            canvas.drawText(secondaryTitle, endX, startY, legendPaint);
            int dotRadius = Dimen2Utils.dpToPx(getContext(), 3);
            // The dot's centre y is (baseline + radius) / 2; for example, baseline 36 and radius 9
            // give 22.5.
            canvas.drawCircle(endX - Dimen2Utils.dpToPx(getContext(), 5), (startY + dotRadius) / 2f, dotRadius, legendPaint);
        }
        // If the secondary title is empty, endX and startY stay 0, so the primary title is placed
        // left of x = 0 on baseline 0.
        if (!TextUtils.isEmpty(primaryTitle)) {
            legendPaint.setColor(Color.parseColor("#FF8B4B"));
            int endX1 = (int) (endX - legendPaint.measureText(primaryTitle) - Dimen2Utils.dpToPx(getContext(), 24));
            canvas.drawText(primaryTitle, endX1, startY, legendPaint);
            int dotRadius = Dimen2Utils.dpToPx(getContext(), 3);
            canvas.drawCircle(endX1 - Dimen2Utils.dpToPx(getContext(), 5), (startY + dotRadius) / 2f, dotRadius, legendPaint);
        }
    }

    private void initView(Context context) {
        Log.i(TAG, "init");
        // Bar width is a tenth of the screen width rather than a dp value, so the width of a pair
        // scales with the screen.
        barWidth = (int) (ScreenUtils.getScreenWidth() / 10f);
        cornerRadius = Dimen2Utils.dpToPx(context, 2);
        innerGap = Dimen2Utils.dpToPx(context, 8);
        leftMargin = Dimen2Utils.dpToPx(context, 24);
        rightMargin = Dimen2Utils.dpToPx(context, 12);
        tickLength = Dimen2Utils.dpToPx(context, 24);
        dotRadius = Dimen2Utils.dpToPx(context, 6);
        dotOffset = Dimen2Utils.dpToPx(context, 16);
        lineOffset = Dimen2Utils.dpToPx(context, 4);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(0xFFF7F7F7);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(Dimen2Utils.dpToPx(getContext(), 0.5f));

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FF5B5B"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(Dimen2Utils.dpToPx(getContext(), 1));

        dashPaint = new Paint();
        dashPaint.setColor(Color.parseColor("#FF5B5B"));
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(Dimen2Utils.dpToPx(getContext(), 1));
        int length = Dimen2Utils.dpToPx(getContext(), 2);
        // Dash pattern of 2 dp on and 2 dp off, used for the ticks.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{length, length}, 0));

        priceTextPaint = new Paint();
        priceTextPaint.setAntiAlias(true);
        priceTextPaint.setColor(Color.parseColor("#FF1A1A"));
        priceTextPaint.setTextSize(Dimen2Utils.dpToPx(context, 17));

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(Color.parseColor("#FF1A1A"));
        unitPaint.setTextSize(Dimen2Utils.dpToPx(context, 14));

        boldTextPaint = new Paint();
        boldTextPaint.setAntiAlias(true);
        boldTextPaint.setColor(Color.parseColor("#FF1A1A"));
        boldTextPaint.setTextSize(Dimen2Utils.dpToPx(context, 15));
        boldTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        // If the font asset cannot be loaded, the exception is swallowed and the sign and price
        // keep the default typeface.
        try {
            // 仅设置单号码
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "DINMittelschrift.otf");
            unitPaint.setTypeface(typeface);
            priceTextPaint.setTypeface(typeface);
        } catch (Exception e) {
        }

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setTextSize(Dimen2Utils.dpToPx(context, 12));

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.parseColor("#999999"));
        axisPaint.setTextSize(Dimen2Utils.dpToPx(context, 12));

        legendPaint = new Paint();
        legendPaint.setAntiAlias(true);
        legendPaint.setColor(Color.parseColor("#FF8B4B"));
        legendPaint.setTextSize(Dimen2Utils.dpToPx(context, 12));
    }

    private void computeBarHeights() {
        // Leaves 38 dp below the bars, where the axis line (8 dp below bottomY) and the category
        // titles (8 dp above the bottom edge) are drawn.
        bottomY = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - Dimen2Utils.dpToPx(getContext(), 18) - Dimen2Utils.dpToPx(getContext(), 20);
        float[] ratios = data.ratios;
        float[] otherRatios = data.otherRatios;
        //柱子上方为圆点、虚线和文字预留的高度
        int unit = bottomY - ((int) (dotOffset + dotRadius * 2 + lineOffset + tickLength + Dimen2Utils.dpToPx(getContext(), 12) + labelPaint.getTextSize() + Dimen2Utils.dpToPx(getContext(), 12) + priceTextPaint.getTextSize() + Dimen2Utils.dpToPx(getContext(), 2)) + Dimen2Utils.dpToPx(getContext(), 8));
        for (int i = 0; i < count; i++) {
            // Rounded to the nearest pixel; for example, ratio 0.25 with unit 300 gives 75.
            barHeights[i] = (int) (ratios[i] * unit + 0.5f);
            otherBarHeights[i] = (int) (otherRatios[i] * unit + 0.5f);
        }
    }

    public void setData(RecycleMaxPricePhoneBean.TrendBean data_list) {
        // A null bean is ignored, and the view keeps its previous data.
        if (data_list == null) {
            return;
        }
        // The new model starts with default legend titles, which the first one or two entries of
        // title_tab replace when present.
        data = new TrendModel();
        if (!BeanUtils.isEmpty(data_list.title_tab)) {
            data.primaryTitle = data_list.title_tab.get(0);
            if (data_list.title_tab.size() > 1) {
                data.secondaryTitle = data_list.title_tab.get(1);
            }
        }
        if (!BeanUtils.isEmpty(data_list.data_list)) {
            // count changes only here or in the else branch, so it always matches the freshly
            // allocated arrays.
            count = data_list.data_list.size();
            data.prices = new String[count];
            data.decrements = new String[count];
            data.texts = new String[count];
            data.ratios = new float[count];
            data.otherRatios = new float[count];
            data.categories = new String[count];
            barHeights = new int[count];
            otherBarHeights = new int[count];
            barLefts = new int[count];
            for (int i = 0; i < count; i++) {
                RecycleMaxPricePhoneBean.TrendSubItem ownItem = data_list.data_list.get(i).zlj;
                RecycleMaxPricePhoneBean.TrendSubItem other = data_list.data_list.get(i).other;
                // A missing zlj or other part leaves null texts and a 0 ratio at that index;
                // category titles are copied regardless.
                if (ownItem != null) {
                    data.prices[i] = ownItem.expect_price;
                    data.decrements[i] = ownItem.decr_percent;
                    data.texts[i] = ownItem.expect_text;
                    data.ratios[i] = StringUtils.parseFloat(ownItem.percent);
                }
                if (other != null) {
                    data.otherRatios[i] = StringUtils.parseFloat(other.percent);
                }
                data.categories[i] = data_list.data_list.get(i).title;
            }
        } else {
            // count 0 makes onDraw return before any array is read.
            count = 0;
        }
        postInvalidate();
    }

    /**
     * Parallel arrays indexed by pair position, each of length count, plus the two legend titles.
     */
    private static class TrendModel {
        float[] ratios;
        float[] otherRatios;
        String[] prices;
        String[] texts;
        String[] decrements;
        String[] categories;
        String primaryTitle = "示例商城";
        String secondaryTitle = "其他平台";
    }
}
