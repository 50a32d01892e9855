package com.ralbenor.hdphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Price history line chart: one grid line and label per y-axis price, the daily prices as a line,
 * a date under every xStepSize-th day, and the highest and lowest prices marked on the line.
 */
public class PriceChartView extends View {
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Double> priceY = new ArrayList<>();
    private List<DatePriceBean> priceX = new ArrayList<>();
    private double maxPrice;
    private double minPrice;
    private int xStepSize = 1;

    public PriceChartView(Context context) {
        this(context, null);
    }

    public PriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.parseColor("#FFEEEEEE"));
        gridPaint.setStrokeWidth(dp(0.5f));
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#FFFF3B42"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1.5f));
        markPaint.setColor(Color.parseColor("#FFFF3B42"));
    }

    /** Dates are written under the first day and then every {@code xStepSize} days. */
    public void setxStepSize(int xStepSize) {
        this.xStepSize = Math.max(1, xStepSize);
        invalidate();
    }

    public void setPriceData(List<Double> priceY, List<DatePriceBean> priceX, double maxPrice, double minPrice) {
        this.priceY = priceY == null ? new ArrayList<Double>() : priceY;
        this.priceX = priceX == null ? new ArrayList<DatePriceBean>() : priceX;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double top = maxPrice;
        double bottom = minPrice;
        float labelWidth = 0;
        for (Double y : priceY) {
            if (y == null) continue;
            top = Math.max(top, y);
            bottom = Math.min(bottom, y);
            labelWidth = Math.max(labelWidth, textPaint.measureText(format(y)));
        }
        float left = getPaddingLeft() + labelWidth + dp(6);
        float right = getWidth() - getPaddingRight() - dp(6);
        float chartTop = getPaddingTop() + textPaint.getTextSize();
        float chartBottom = getHeight() - getPaddingBottom() - textPaint.getTextSize() - dp(6);
        double range = top - bottom == 0 ? 1 : top - bottom;
        for (Double y : priceY) {
            if (y == null) continue;
            float py = toY(y, bottom, range, chartTop, chartBottom);
            canvas.drawLine(left, py, right, py, gridPaint);
            canvas.drawText(format(y), getPaddingLeft(), py + textPaint.getTextSize() / 3, textPaint);
        }
        int count = priceX.size();
        if (count == 0) {
            return;
        }
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        Path path = new Path();
        int maxIndex = -1;
        int minIndex = -1;
        for (int i = 0; i < count; i++) {
            DatePriceBean point = priceX.get(i);
            float px = left + step * i;
            float py = toY(point.getPrice(), bottom, range, chartTop, chartBottom);
            if (i == 0) path.moveTo(px, py);
            else path.lineTo(px, py);
            if (maxIndex < 0 && point.getPrice() == maxPrice) maxIndex = i;
            if (minIndex < 0 && point.getPrice() == minPrice) minIndex = i;
            if (i % xStepSize == 0 && point.getDate() != null) {
                canvas.drawText(point.getDate(), textX(point.getDate(), px, left, right),
                        getHeight() - getPaddingBottom() - dp(2), textPaint);
            }
        }
        canvas.drawPath(path, linePaint);
        for (int index : new int[]{maxIndex, minIndex}) {
            if (index < 0) continue;
            double price = priceX.get(index).getPrice();
            float px = left + step * index;
            float py = toY(price, bottom, range, chartTop, chartBottom);
            canvas.drawCircle(px, py, dp(3), markPaint);
            canvas.drawText(format(price), textX(format(price), px, left, right), py - dp(5), textPaint);
        }
    }

    private static float toY(double price, double bottom, double range, float chartTop, float chartBottom) {
        return (float) (chartBottom - (price - bottom) / range * (chartBottom - chartTop));
    }

    /** Where text centred on x starts, kept between left and right. */
    private float textX(String text, float x, float left, float right) {
        float width = textPaint.measureText(text);
        return Math.max(left, Math.min(x - width / 2, right - width));
    }

    private String format(double price) {
        return price == Math.floor(price) ? String.valueOf((long) price) : String.format("%.2f", price);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One day's price: {@code date} as the server writes it, {@code price} in yuan. */
    public static class DatePriceBean {
        private String date;
        private double price;

        public String getDate() {
            return date;
        }

        public double getPrice() {
            return price;
        }
    }
}
