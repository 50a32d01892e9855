/*
 * Wheel picker for a list of strings: setData fills a vertical column with one text row per entry,
 * padded by a blank row at each end, and the view is fixed at three rows tall so the middle row,
 * framed by two lines, is the selection. Each row takes 2 * itemHeight once its margins are
 * counted, so scroll offsets map to rows by dividing by that step. Scrolling recolors the middle
 * row, and lifting the finger starts polling that snaps the column to the nearest row once it
 * stops. setPosition jumps to an entry after the current call returns.
 */
package com.ralbenor.hdphone.view;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;

import java.util.List;

public class PickerView extends ScrollView {
    private Context context;

    private float defaultHeight;
    private int viewHeight;
    private int viewWidth;
    /**
     * Index into data of the entry in the middle slot; its text row sits at position + 1 because
     * of the leading blank.
     */
    private int position;
    private int itemHeight;
    private List<String> data;
    private float density;
    private LinearLayout container;
    private int normalColor;
    private int selectedColor;
    private float textSize;
    private int lineColor;
    private Paint linePaint;
    /**
     * Last position whose colors were applied; -1 so the first scroll always recolors.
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
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PickerView, defStyleAttr, 0);
        try {
            lineColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.line_color));
            normalColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.text_colot_n));
            selectedColor = typedArray.getColor(2, ContextCompat.getColor(getContext(), R.color.list_color));
            textSize = typedArray.getDimension(3, 25.0F);
            density = getResources().getDisplayMetrics().density;
            // Row height in pixels from the text size; e.g. size 25 at density 2 gives 25 * 2.5 =
            // 62, so the view is 372 tall.
            itemHeight = (int) (textSize * (density + 0.5));
            defaultHeight = itemHeight * 6;
        } finally {
            typedArray.recycle();
        }
    }


    private TextView createTextView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(normalColor);
        textView.setTextSize(textSize);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
        // Half-row margins above and below make each row occupy 2 * itemHeight, the step used by
        // every scroll calculation.
        layoutParams.topMargin = layoutParams.bottomMargin = itemHeight / 2;
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    /**
     * Calling setData again replaces the earlier container, since a scroll view holds one child.
     */
    private void initViews() {
        removeAllViews();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        addView(container);
        // Empty items above and below let the first and last entries reach the middle slot
        container.addView(createTextView(""));
        for (int i = 0; i < data.size(); i++) {
            container.addView(createTextView(data.get(i) + ""));
        }
        container.addView(createTextView(""));

        // Two lines framing the selected item
        setBackground(new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                // Lines at half height minus and plus itemHeight are the top and bottom edges of
                // the middle row, as three rows of 2 * itemHeight fill the view.
                canvas.drawLine(viewWidth * 0.1f, viewHeight / 2 - itemHeight, viewWidth * 0.9f, viewHeight / 2 - itemHeight, linePaint);
                canvas.drawLine(viewWidth * 0.1f, viewHeight / 2 + itemHeight, viewWidth * 0.9f, viewHeight / 2 + itemHeight, linePaint);
            }

            @Override
            public void setAlpha(int i) {
            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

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

    @Override
    public void fling(int velocityY) {
        // Flings start at a third of the touch velocity, so the wheel travels less far.
        super.fling(velocityY / 3);
    }


    private int lastScrollY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Wait until scrolling stops, then snap to the nearest item
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lastScrollY == getScrollY()) {
                        // Snaps to the closer row boundary: with itemHeight 100, offset 250 leaves
                        // 50 and goes back to 200, while 370 leaves 170 and goes on to 400.
                        int del = lastScrollY % (itemHeight * 2);
                        if (del > itemHeight) {
                            smoothScrollTo(0, lastScrollY - del + itemHeight * 2);
                        } else {
                            smoothScrollTo(0, lastScrollY - del);
                        }
                    } else {
                        lastScrollY = getScrollY();
                        // Still moving, so check again 30 ms later.
                        postDelayed(this, 30);
                    }
                }
            }, 30);
        }
        return super.onTouchEvent(ev);
    }

    private int resolveMeasureSize(int measureSpec) {
        int specSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            specSize = (int) defaultHeight;
        } else {
            specSize = MeasureSpec.getSize(measureSpec);
        }
        return specSize;
    }

    public void setData(List<String> data) {
        this.data = data;
        initViews();
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = resolveMeasureSize(widthMeasureSpec);
        // Height is always defaultHeight, whatever the spec; width follows an exact spec and
        // otherwise also takes defaultHeight through resolveMeasureSize. Both are kept for drawing
        // the lines.
        viewHeight = (int) defaultHeight;
        setMeasuredDimension(viewWidth, (int) defaultHeight);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds the offset to the nearest row: with itemHeight 100, offset 250 gives 350 / 200 =
        // 1, the second entry.
        position = (t + itemHeight) / (itemHeight * 2);
        if (lastPosition != position) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                TextView textView = (TextView) container.getChildAt(i);
                // Text row position + 1 holds data[position], since row 0 is the leading blank.
                if (position + 1 == i) {
                    textView.setTextColor(selectedColor);
                } else {
                    textView.setTextColor(normalColor);
                }
            }
        }
        lastPosition = position;
    }

    public void setPosition(int position) {
        this.position = position;
        if (position == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls to 1 rather than 0 because scrollTo triggers onScrollChanged only
                    // when the offset changes, and that callback does the highlighting; 1 still
                    // rounds to position 0.
                    scrollTo(0, 1);
                }
            });
        }else {

            // The scroll is posted rather than run at once, so it happens after this call returns;
            // the offset is read from the field when it runs.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, PickerView.this.position * (itemHeight * 2));
                }
            });
        }

    }
}
