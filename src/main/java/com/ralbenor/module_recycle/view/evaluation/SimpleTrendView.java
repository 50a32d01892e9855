/*
 * Draws a bar chart with one rounded bar per data point, a dot above each bar joined by a line
 * through the dots, and up to two rows of text stacked above each dot. setData copies the bean's
 * list into a private TrendModel, sizes the per-bar arrays and requests a redraw. onDraw then runs
 * layoutBars, drawTrendLine and drawLabels in that order. layoutBars must run first because it
 * fills bottomY, barHeights and barLefts, which the later steps read to place dots and text. Any
 * exception thrown while drawing is caught and printed, so the frame is left partly drawn instead
 * of propagating.
 */
package com.ralbenor.module_recycle.view.evaluation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

public class SimpleTrendView extends View {
    private static final String TAG = SimpleTrendView.class.getSimpleName();
    private Paint barPaint, linePaint, priceTextPaint, unitPaint, boldTextPaint, captionPaint;
    /**
     * bottomY is the shared baseline of all bars and is recomputed from the measured height on
     * every draw. dotOffset is the distance from a bar's top to its dot's centre.
     */
    private int bottomY, cornerRadius, dotRadius, dotOffset;
    /**
     * One entry per data point, reallocated in setData. barLefts is written by layoutBars and read
     * by the dot, line and label steps.
     */
    private int[] barHeights, barLefts;
    /**
     * Number of data points; 0 makes onDraw draw nothing.
     */
    private int count;
    private int leftMargin, rightMargin, barWidth, labelGap;
    private TrendModel data;

    public SimpleTrendView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
            // Must stay first: the next two calls read the bottomY, heights and left edges it
            // sets.
            layoutBars(canvas);
            drawTrendLine(canvas);
            drawLabels(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawTrendLine(Canvas canvas) {
        linePaint.setStyle(Paint.Style.FILL);
        // Each dot is centred on its bar, dotOffset above the bar's top. The integer barWidth / 2
        // truncates, so an odd width of 111 gives 55.
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(barLefts[i] + barWidth / 2, bottomY - barHeights[i] - dotOffset, dotRadius, linePaint);
        }

        Path path = new Path();
        linePaint.setStyle(Paint.Style.STROKE);
        // The path starts at the first dot; the guard in onDraw ensures at least one point exists.
        path.moveTo(barLefts[0] + barWidth / 2f, bottomY - barHeights[0] - dotOffset);
        for (int i = 1; i < count; i++) {
            float lastX = barLefts[i - 1] + barWidth / 2;
            float lastY = bottomY - barHeights[i - 1] - dotOffset;
            float x = barLefts[i] + barWidth / 2;
            float y = bottomY - barHeights[i] - dotOffset;
            // The control point equals the segment's start point, so each quadratic segment lies
            // on the straight line between neighbouring dots.
            path.quadTo(lastX, lastY, x, y);
        }
        canvas.drawPath(path, linePaint);
    }

    private void drawLabels(Canvas canvas) {
        if (data == null || count == 0) {
            return;
        }
        // Caption baseline for each bar, reused to stack the price row above it; entries stay 0
        // when there are no captions.
        int[] nextYArray = new int[count];
        if (!BeanUtils.isEmpty(data.decrements)) {
            String[] texts = data.decrements;
            int labelGap = Dimen2Utils.dpToPx(getContext(), 8);
            for (int i = 0; i < count; i++) {
                String text = texts[i];
                // A null caption measures 0 wide and is not drawn, but it still sets its row's y.
                int textW = text == null ? 0 : (int) (captionPaint.measureText(text) + 0.5f);
                // Centres text on the bar: left 72, width 111, text 40 gives 72 + 55 − 20 = 107.
                int startX = barLefts[i] + barWidth / 2 - textW / 2;
                // The baseline sits dotRadius + labelGap above the top of the dot, whose top is
                // dotOffset + dotRadius above the bar.
                int startY = bottomY - barHeights[i] - dotRadius * 2 - dotOffset - labelGap;
                nextYArray[i] = startY;
                if (text != null) {
                    canvas.drawText(text, startX, startY, captionPaint);
                }
            }
        }
        if (!BeanUtils.isEmpty(data.prices) && !BeanUtils.isEmpty(data.texts)) {
            String[] texts1 = data.prices;
            String[] texts2 = data.texts;
            for (int i = 0; i < count; i++) {
                String text = texts1[i];
                String text2 = texts2[i];
                // Width of the whole price row: optional leading text, the currency sign and the
                // price. The dp gaps inserted between pieces while drawing are not counted here.
                int textW = (int) ((text2 == null ? 0 : boldTextPaint.measureText(text2)) + unitPaint.measureText("¥") + (text == null ? 0 : priceTextPaint.measureText(text)) + 0.5f);
                int startX = barLefts[i] + barWidth / 2 - textW / 2;//计算起始位置
                // The price row's baseline is one caption text height plus 6 dp above the
                // caption's baseline.
                int startY = (int) (nextYArray[i] - captionPaint.getTextSize() - Dimen2Utils.dpToPx(getContext(), 6));
                // Pieces are drawn left to right, and each one advances startX by its rounded
                // width plus a dp gap. The currency sign is drawn even when both strings are
                // empty.
                if (!TextUtils.isEmpty(text2)) {
                    canvas.drawText(text2, startX, startY, boldTextPaint);
                    startX += (int) (boldTextPaint.measureText(text2) + 0.5f) + Dimen2Utils.dpToPx(getContext(), 3);
                }
                // The sign and the price are drawn 1.5 dp lower than the leading text.
                canvas.drawText("¥", startX, startY + Dimen2Utils.dpToPx(getContext(), 1.5f), unitPaint);
                startX += (int) (unitPaint.measureText("¥") + 0.5f) + Dimen2Utils.dpToPx(getContext(), 1);
                if (!TextUtils.isEmpty(text)) {
                    canvas.drawText(text, startX, startY + Dimen2Utils.dpToPx(getContext(), 1.5f), priceTextPaint);
                }
            }
        }
    }

    /**
     * Fills one rounded rectangle from bottomY up by rectH, starting at x = startXDp. The colour
     * string is parsed on every call.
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
        // Without ratios no heights can be computed, so no bars are drawn and no left edges are
        // recorded.
        if (count == 0 || data == null || data.ratios == null) {
            return;
        }
        // Heights depend on the current measured height, so they are recomputed on each draw.
        computeBarHeights();
        int startXDp = leftMargin;
        int fullWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        Log.i(TAG, "onDraw fullWidth:" + fullWidth);
        int restW = fullWidth - leftMargin - rightMargin;
        // Leftover width is spread over the count − 1 gaps between bars and rounded. For example,
        // restW 900 with 5 bars of 111 gives (900 − 555) / 4 = 86.25, which becomes 86. When the
        // bars are wider than restW, the gap is negative and bars overlap.
        int rectGroupGap = (int) ((restW - barWidth * count) * 1.0f / (count - 1) + 0.5f);
        Log.i(TAG, "onDraw rectGroupGap:" + rectGroupGap);
        for (int i = 0; i < count; i++) {
            // Recording each left edge here is what lets the dots, the line and the labels line up
            // with the bars.
            barLefts[i] = startXDp;
            drawBar(canvas, barHeights[i], barWidth, startXDp, "#FFEAD7");
            startXDp += barWidth + rectGroupGap;
        }
    }

    /**
     * Converts fixed dp sizes to pixels and builds every paint once. All three constructors call
     * this, so the fields are set before the first draw.
     */
    private void initView(Context context) {
        Log.i(TAG, "init");
        barWidth = Dimen2Utils.dpToPx(context, 37);
        cornerRadius = Dimen2Utils.dpToPx(context, 2);
        labelGap = Dimen2Utils.dpToPx(context, 8);
        leftMargin = Dimen2Utils.dpToPx(context, 24);
        rightMargin = Dimen2Utils.dpToPx(context, 30);
        dotRadius = Dimen2Utils.dpToPx(context, 6);
        dotOffset = Dimen2Utils.dpToPx(context, 16);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FF5B5B"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(Dimen2Utils.dpToPx(getContext(), 1.5f));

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

        captionPaint = new Paint();
        captionPaint.setAntiAlias(true);
        captionPaint.setColor(Color.parseColor("#666666"));
        captionPaint.setTextSize(Dimen2Utils.dpToPx(context, 12));
    }

    private void computeBarHeights() {
        // The baseline is the content height (measured height less vertical padding) minus 8 dp.
        bottomY = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - Dimen2Utils.dpToPx(getContext(), 8);
        float[] ratios = data.ratios;
        //柱子上方为圆点和文字预留的高度
        int unit = bottomY - (int) (dotOffset + dotRadius * 2 + captionPaint.getTextSize() + Dimen2Utils.dpToPx(getContext(), 8) + priceTextPaint.getTextSize() + Dimen2Utils.dpToPx(getContext(), 6));
        for (int i = 0; i < count; i++) {
            // Rounded to the nearest pixel. A 0 ratio gives a zero-height bar whose dot sits
            // dotOffset above the baseline.
            barHeights[i] = (int) (ratios[i] * unit + 0.5f);
        }
    }

    /**
     * The arrays are sized to the list, and count is 0 when the list is empty. Entries
     * whose item is null keep null text and a 0 ratio.
     */
    public void setData(RecycleMaxPricePhoneBean.TrendBean data_list) {
        // Each call replaces the model and resets count before reading the list.
        data = new TrendModel();
        count = 0;
        // With an empty list, count stays 0 and the model's arrays stay null; onDraw returns
        // before reading them.
        if (!BeanUtils.isEmpty(data_list.data_list)) {
            count = data_list.data_list.size();
            data.prices = new String[count];
            data.decrements = new String[count];
            data.texts = new String[count];
            data.ratios = new float[count];
            barHeights = new int[count];
            barLefts = new int[count];
            for (int i = 0; i < count; i++) {
                // Only the zlj part of each entry is read. A null part is skipped, leaving null
                // texts and a 0 ratio at that index.
                RecycleMaxPricePhoneBean.TrendSubItem ownItem = data_list.data_list.get(i).zlj;
                if (ownItem == null) continue;
                data.prices[i] = ownItem.expect_price;
                data.decrements[i] = ownItem.decr_percent;
                data.texts[i] = ownItem.expect_text;
                data.ratios[i] = StringUtils.parseFloat(ownItem.percent);
            }
        }
        // postInvalidate schedules onDraw and may be called from a non-UI thread.
        postInvalidate();
    }

    /**
     * Parallel arrays indexed by bar position, each of length count.
     */
    private static class TrendModel {
        float[] ratios;
        String[] prices;
        String[] texts;
        String[] decrements;
    }
}
