/*
 * Vertical wheel picker built on a ScrollView. setData wraps the strings in TextViews inside one
 * LinearLayout, with a blank item at each end, and a background drawable draws two lines that
 * frame the middle slot. Each item takes two itemHeights of scroll, so onScrollChanged turns the
 * scroll offset into position and recolors the framed item. After the finger lifts, the view polls
 * until scrolling stops and then snaps to the nearest item. setData must come before any scroll,
 * since onScrollChanged reads contentLayout.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.module_recycle.R;

import java.util.List;

/**
 * 类描述：选择器
 */

public class PickerView extends ScrollView {
    private Context context;
    private int itemHeight;
    private float minContentHeight;
    private List<String> items;
    private LinearLayout contentLayout;

    private Paint linePaint;
    private int measuredWidth, measuredHeight;
    private float density;

    private int position;

    private int lineColor;
    private int normalTextColor;
    private int selectedTextColor;
    private float textSize;
    /**
     * Starts at -1 so the first computed position always differs and triggers recoloring.
     */
    private int lastPosition = -1;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        setOverScrollMode(OVER_SCROLL_NEVER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Recycle_PickerView, defStyleAttr, 0);
        try {
            lineColor = typedArray.getColor(R.styleable.Recycle_PickerView_recycle_pickerLineColor, ContextCompat.getColor(getContext(), R.color.recycle_white_FFFFFF));
            normalTextColor = typedArray.getColor(R.styleable.Recycle_PickerView_recycle_pickerNormalTextColor, ContextCompat.getColor(getContext(), R.color.recycle_text_colot_n_999999));
            selectedTextColor = typedArray.getColor(R.styleable.Recycle_PickerView_recycle_pickerSelectedTextColor, ContextCompat.getColor(getContext(), R.color.list_color));
            textSize = typedArray.getDimension(R.styleable.Recycle_PickerView_recycle_pickerTextSize, 25);

            density = getResources().getDisplayMetrics().density;
            // Row height grows with text size and density: textSize 25 at density 2 gives 25 * 2.5
            // = 62 after truncation.
            itemHeight = (int) (textSize * (density + 0.5));
            // Six rows tall: the frame spans 2 to 4 itemHeights, leaving two itemHeights of
            // neighbouring items visible above and below.
            minContentHeight = itemHeight * 6;
        } finally {
            typedArray.recycle();
        }

    }

    private TextView createItemView(String text) {
        TextView itemView = new TextView(context);
        itemView.setText(text);
        itemView.setTextColor(normalTextColor);
        itemView.setTextSize(textSize);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, itemHeight);
        // Half-height margins on both sides make each item's pitch exactly 2 * itemHeight, the
        // step that all the scroll math divides by.
        layoutParams.bottomMargin = itemHeight / 2;
        layoutParams.topMargin = itemHeight / 2;
        itemView.setLayoutParams(layoutParams);
        return itemView;
    }

    private void buildContent() {
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        addView(contentLayout);

        // The blank first and last items let the first and last real entries scroll into the
        // middle frame, so the child index for a position is position + 1.
        contentLayout.addView(createItemView(""));
        for (int i = 0; i < items.size(); i++) {
            contentLayout.addView(createItemView("" + items.get(i)));
        }
        contentLayout.addView(createItemView(""));

        setBackground(new Drawable() {

            @Override
            public void draw(Canvas canvas) {
                // Lines at center ± itemHeight bracket a band of 2 * itemHeight, exactly one item
                // pitch, across the middle 80% of the width.
                canvas.drawLine(measuredWidth * 0.1f, measuredHeight / 2 - itemHeight, measuredWidth * 0.9f, measuredHeight / 2 - itemHeight, linePaint);
                canvas.drawLine(measuredWidth * 0.1f, measuredHeight / 2 + itemHeight, measuredWidth * 0.9f, measuredHeight / 2 + itemHeight, linePaint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });
        // 初始化 Paint
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(lineColor);

        setPosition(0);
    }

    private int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);

        // Only the width goes through here; AT_MOST and UNSPECIFIED widths collapse to
        // minContentHeight, so a wrap_content picker is as wide as it is tall.
        int minSize = (int) minContentHeight;
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            return minSize;
        }
        return MeasureSpec.getSize(measureSpec);
    }


    /**
     * Fling slower
     *
     * @param velocityY the fling speed in Y direction
     */
    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 3);
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = measureDimension(widthMeasureSpec);
        // Height ignores the parent's spec and is always six rows.
        measuredHeight = (int) minContentHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest item: with itemHeight 50, scroll 0–49 gives 0, 50–149 gives 1 and
        // 150–249 gives 2.
        position = (t + itemHeight) / (itemHeight * 2);

        if (lastPosition != position) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView textView = (TextView) contentLayout.getChildAt(i);
                if (position + 1 == i) {
                    textView.setTextColor(selectedTextColor);
                } else {
                    textView.setTextColor(normalTextColor);
                }
            }
        }
        lastPosition = position;
    }

    /**
     * Sampled scroll offset; the poll compares it with the live offset 30 ms later to detect that
     * dragging or a fling has stopped.
     */
    private int scrollSnapshot;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                scrollSnapshot = getScrollY();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollSnapshot == getScrollY()) {
                            // stopped
                            int lastItemMargin = scrollSnapshot % (itemHeight * 2);
                            if (lastItemMargin > itemHeight) {
                                smoothScrollTo(0, scrollSnapshot - lastItemMargin + 2 * itemHeight);
                            } else {
                                smoothScrollTo(0, scrollSnapshot - lastItemMargin);
                            }
                        } else {
                            scrollSnapshot = getScrollY();
                            // Still moving: take a new sample and check again in 30 ms.
                            postDelayed(this, 30);
                        }
                    }
                }, 30);
                break;
        }
        // ScrollView still handles dragging and flinging; the snap only adds to it.
        return super.onTouchEvent(ev);
    }

    public void setData(List<String> items) {
        this.items = items;
        buildContent();
    }

    public void setPosition(int position) {
        this.position = position;
        if (position == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Scrolling to 1 rather than 0 changes the offset even at the top, so
                    // onScrollChanged runs and highlights the first item; (1 + h) / (2h) still
                    // yields 0.
                    scrollTo(0, 1);
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the posted task runs, so a later setPosition made
                    // before then wins; each step is one item pitch.
                    scrollTo(0, PickerView.this.position * (itemHeight * 2));
                }
            });
        }
    }

}
