package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The home page's four-block group: the adapter's views in two columns, 8dp apart, each row as
 * tall as its tallest block; a tap on a block reaches the adapter's onBlockItemClick with its
 * position.
 */
public class HomeCloversGroup extends ViewGroup {
    private static final int COLUMNS = 2;
    private final int gap;
    private HomeCloversAdapter cloversAdapter;

    public HomeCloversGroup(@NonNull Context context) {
        this(context, null);
    }

    public HomeCloversGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the blocks with the adapter's: each is made by createView, then bindView.
     */
    public void setHomeCloversAdapter(HomeCloversAdapter adapter) {
        cloversAdapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.createView(i);
            adapter.bindView(child, i);
            final int position = i;
            child.setOnClickListener(v -> cloversAdapter.onBlockItemClick(v, position));
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int count = getChildCount();
        for (int row = 0; row * COLUMNS < count; row++) {
            int rowHeight = 0;
            for (int i = row * COLUMNS; i < Math.min(count, row * COLUMNS + COLUMNS); i++) {
                View child = getChildAt(i);
                child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            for (int i = row * COLUMNS; i < Math.min(count, row * COLUMNS + COLUMNS); i++) {
                getChildAt(i).measure(cellSpec, MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            }
            height += rowHeight + (row > 0 ? gap : 0);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int count = getChildCount();
        for (int row = 0; row * COLUMNS < count; row++) {
            int left = getPaddingLeft();
            int rowHeight = 0;
            for (int i = row * COLUMNS; i < Math.min(count, row * COLUMNS + COLUMNS); i++) {
                View child = getChildAt(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            top += rowHeight + gap;
        }
    }

    /**
     * Makes the group's blocks: how many, each one's view, and what a tap on one does.
     */
    public abstract static class HomeCloversAdapter {
        public abstract int getCount();

        public abstract View createView(int position);

        public void bindView(View itemView, int position) {
        }

        public void onBlockItemClick(View v, int position) {
        }
    }
}
