// Stand-in for citypicker's com.lljjcoder.style.citypickerview.widget.wheel.WheelView (not served
// by Maven Central): a wheel of text rows, here the framework's NumberPicker (which always shows
// three rows) filled from an AbstractWheelTextAdapter.
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;

public class WheelView extends NumberPicker {
    private final Paint linePaint = new Paint();
    private int lineWidth;
    private int shadowColor;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The lines around the selected row are drawn here, in the colour set.
        setSelectionDividerHeight(0);
        linePaint.setColor(Color.parseColor("#C7C7C7"));
    }

    /** Fills the wheel with the adapter's rows, keeping the current row where it still exists. */
    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        String[] texts = viewAdapter.getItemTexts();
        int current = Math.min(getValue(), Math.max(texts.length - 1, 0));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(texts.length - 1, 0));
        setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        setValue(current);
        setTextColor(viewAdapter.getTextColor());
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, viewAdapter.getTextSize(),
                getResources().getDisplayMetrics()));
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    /** NumberPicker always shows three rows, so the count is not applied. */
    public void setVisibleItems(int count) {
    }

    public void setCyclic(boolean isCyclic) {
        setWrapSelectorWheel(isCyclic);
    }

    /** The fading of the rows towards the wheel's top and bottom edges. */
    public void setDrawShadows(boolean drawShadows) {
        setVerticalFadingEdgeEnabled(drawShadows);
    }

    /** The rows fade towards the start colour. */
    public void setShadowColor(int start, int middle, int end) {
        shadowColor = start;
        invalidate();
    }

    @Override
    public int getSolidColor() {
        return shadowColor;
    }

    /** The colour of the lines above and below the selected row. */
    public void setLineColorStr(String lineColor) {
        linePaint.setColor(Color.parseColor(lineColor));
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineWidth <= 0) return;
        int rowHeight = getHeight() / 3;
        canvas.drawRect(0, rowHeight - lineWidth, getWidth(), rowHeight, linePaint);
        canvas.drawRect(0, 2 * rowHeight, getWidth(), 2 * rowHeight + lineWidth, linePaint);
    }
}
