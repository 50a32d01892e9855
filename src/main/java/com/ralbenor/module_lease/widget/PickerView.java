/*
 * Acts as a vertical wheel picker: setData fills one column of text rows inside this ScrollView.
 * The row in the middle of a window three rows tall is the selection, framed by two lines drawn in
 * the background. Each row takes twice itemHeight, and a blank row at each end lets the first and
 * last entries reach the middle. onScrollChanged derives position from scrollY, a touch release
 * snaps scrollY to a multiple of that pitch, and setPosition scrolls to one.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.module_lease.R;

import java.util.List;

/**
 * 类的介绍：滚动选择器
 */
public class PickerView extends ScrollView {
    private LinearLayout container;
    private Context context;
    /**
     * position indexes this list. The matching row is child position + 1 of container, because of
     * the leading blank row.
     */
    private List<String> data;
    /**
     * 高度
     */
    private int itemHeight;
    /**
     * 截取后可显示的高度
     */
    private float contentHeight;
    /**
     * 滚动时记录最后一次Y值
     */
    private int lastScrollY;
    /**
     * 视图大小
     */
    private int viewWidth, viewHeight;
    /**
     * 选中文字颜色
     */
    private int selectedTextColor;
    /**
     * 文字颜色
     */
    private int normalTextColor;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 选中条目 画线颜色
     */
    private int lineColor;
    private float density;
    /**
     * 当前选择的索引
     */
    private int position, lastPosition = -1;

    private Paint linePaint;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.lease_PickerView, defStyleAttr, 0);

        try {
            lineColor = t.getColor(R.styleable.lease_PickerView_lease_pickerLineColor, ContextCompat.getColor(getContext(), R.color.lease_line_color));
            normalTextColor = t.getColor(R.styleable.lease_PickerView_lease_pickerNormalTextColor, ContextCompat.getColor(getContext(), R.color.text_colot_n));
            selectedTextColor = t.getColor(R.styleable.lease_PickerView_lease_pickerSelectedTextColor, ContextCompat.getColor(getContext(), R.color.list_color));
            textSize = t.getDimension(R.styleable.lease_PickerView_lease_pickerTextSize, 25f);
            density = getResources().getDisplayMetrics().density;
            // Row height in px grows with both density and text size. For example, density 2 and
            // textSize 25 give 2.5 * 25 = 62.5, truncated to 62.
            itemHeight = (int) ((density + 0.5) * textSize);

            // Six row heights make a window of three rows at a pitch of 2 * itemHeight, for
            // example 372px for itemHeight 62, with its centre at 3 * itemHeight.
            contentHeight = this.itemHeight * 6;
        } finally {
            t.recycle();
        }
    }

    /**
     * ScrollView accepts only one direct child, so this can run once per view; a second call would
     * add a second container, which ScrollView rejects.
     */
    public void setData(List<String> data) {
        this.data = data;
        initViews();
    }

    /**
     * Each row is itemHeight tall with itemHeight/2 margins above and below. Every position
     * calculation relies on the resulting 2 * itemHeight pitch.
     */
    private TextView createItemView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(normalTextColor);
        textView.setTextSize(textSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        params.bottomMargin = itemHeight / 2;
        params.topMargin = itemHeight / 2;
        textView.setLayoutParams(params);
        return textView;
    }

    private void initViews() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        addView(container);

        // At scrollY 0 the window shows this blank row, entry 0 in the middle, and entry 1, so
        // entry 0 can be selected.
        container.addView(createItemView(""));

        for (int i = 0; i < data.size(); i++) {
            container.addView(createItemView("" + data.get(i)));
        }

        container.addView(createItemView(""));
        // Draws two lines across the central 80% of the width, itemHeight above and below the
        // centre, framing the middle row. For itemHeight 62 they fall at y 124 and 248.
        setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                canvas.drawLine(viewWidth * 0.1f, viewHeight / 2 - itemHeight, viewWidth * 0.9f, viewHeight / 2 - itemHeight, linePaint);
                canvas.drawLine(viewWidth * 0.1f, viewHeight / 2 + itemHeight, viewWidth * 0.9f, viewHeight / 2 + itemHeight, linePaint);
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

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(lineColor);

        setPosition(0);
    }


    /**
     * This is used for width only: an EXACTLY spec keeps its size, and any other mode falls back
     * to contentHeight.
     */
    private int measureDimension(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = MeasureSpec.getSize(measureSpec);
        } else {
            result = (int) this.contentHeight;
        }
        return result;
    }

    @Override
    public void fling(int velocityY) {// 减小滑动速度
        super.fling(velocityY / 3);
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the child container. The size it records is then replaced, and
        // the height is always contentHeight whatever the parent asks.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthMeasureSpec = measureDimension(widthMeasureSpec);
        heightMeasureSpec = (int) this.contentHeight;
        viewWidth = widthMeasureSpec;
        viewHeight = heightMeasureSpec;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds scrollY to the nearest whole pitch. With itemHeight 62, t 100 gives 162 / 124 =
        // 1, and t 61 gives 0.
        position = (t + itemHeight) / (itemHeight * 2);
        // Recolours only when the middle row changes; child position + 1 is that row because child
        // 0 is the spacer. lastPosition starts at -1, so the first scroll always colours.
        if (lastPosition != position) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                TextView textView = (TextView) container.getChildAt(i);
                if (position + 1 == i) {
                    textView.setTextColor(selectedTextColor);
                } else {
                    textView.setTextColor(normalTextColor);
                }
            }
        }
        lastPosition = position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After the finger lifts, this polls every 30 ms until two readings of scrollY match,
        // meaning the scroll has stopped, then snaps to the nearest row.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = this.getScrollY();
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (lastScrollY == getScrollY()) {
                        // a is the distance past the last row boundary, and more than half a pitch
                        // rounds up. With itemHeight 62, scrollY 200 gives a = 76, so it scrolls
                        // to 248, which is position 2. scrollY 180 gives a = 56, so it scrolls
                        // back to 124.
                        int a = lastScrollY % (itemHeight * 2);
                        if (a > itemHeight) {
                            smoothScrollTo(0, lastScrollY - a + itemHeight * 2);
                        } else
                            smoothScrollTo(0, lastScrollY - a);
                    } else {
                        lastScrollY = getScrollY();
                        postDelayed(this, 30);
                    }
                }
            }, 30);
        }
        return super.onTouchEvent(ev);
    }

    public void setPosition(final int position) {
        this.position = position;
        if (0 == position) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Uses 1 instead of 0 because scrollTo reports no change when the offset is
                    // already 0, which would skip onScrollChanged and leave the row uncoloured. (1
                    // + itemHeight) / (2 * itemHeight) still gives position 0.
                    scrollTo(0, 1);
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    // The scroll is posted so it runs after layout, at position * 2 * itemHeight,
                    // for example 248 for position 2 with itemHeight 62.
                    scrollTo(0, PickerView.this.position * (itemHeight * 2));
                }
            });
        }
    }

}
