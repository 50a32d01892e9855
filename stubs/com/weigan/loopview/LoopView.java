/*
 * Stand-in for the LoopView wheel picker (com.weigan:loopview, not served by Maven): called
 * members only. It draws the visible items around the selected one; a tap above or below the
 * middle row moves the selection one item and reports it.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private int selected;
    private int visibleCount = 5;
    private boolean loop = true;
    private int centerTextColor = 0xFF313131;
    private int outerTextColor = 0xFFAFAFAF;
    private int dividerColor = 0xFFD5D5D5;
    private OnItemSelectedListener listener;
    private OnItemScrollListener scrollListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
    }

    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count);
        requestLayout();
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        selected = Math.min(selected, Math.max(0, items.size() - 1));
        invalidate();
    }

    public void setInitPosition(int position) {
        selected = position;
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            invalidate();
        }
    }


    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnItemScrollListener(OnItemScrollListener listener) {
        this.scrollListener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float middle = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, middle - h / 2, getWidth(), middle - h / 2, paint);
        canvas.drawLine(0, middle + h / 2, getWidth(), middle + h / 2, paint);
        int half = visibleCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = selected + offset;
            if (loop && !items.isEmpty()) index = ((index % items.size()) + items.size()) % items.size();
            if (index < 0 || index >= items.size()) continue;
            String text = items.get(index);
            paint.setColor(offset == 0 ? centerTextColor : outerTextColor);
            float x = (getWidth() - paint.measureText(text)) / 2f;
            canvas.drawText(text, x, middle + offset * h + paint.getTextSize() / 3, paint);
        }
    }

    /** Moves the selection by one item and reports it, as a fling of one row does. */
    public void moveBy(int step) {
        if (items.isEmpty()) return;
        int next = selected + step;
        if (loop) {
            next = ((next % items.size()) + items.size()) % items.size();
        } else if (next < 0 || next >= items.size()) {
            return;
        }
        int old = selected;
        selected = next;
        invalidate();
        if (scrollListener != null) {
            scrollListener.onItemScrolling(this, selected, SCROLL_STATE_SCROLLING, (int) ((selected - old) * itemHeight()));
            scrollListener.onItemScrollStateChanged(this, selected, SCROLL_STATE_SCROLLING, SCROLL_STATE_IDLE, 0);
        }
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float middle = getHeight() / 2f;
            float h = itemHeight();
            if (event.getY() < middle - h / 2) {
                moveBy(-1);
            } else if (event.getY() > middle + h / 2) {
                moveBy(1);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
