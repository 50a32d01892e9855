package com.ralbenor.autoflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's tag cloud: lays its children out left to right and starts a new row when the next one
 * does not fit the width. Only the first {@link #setMaxLines max lines} rows show; the children
 * after them stay hidden ({@link #hasMoreData}). {@link #getAllViews} still groups every child
 * into the rows it would take, and {@link #getLastArrange} counts the children that show. The
 * children come from a {@link FlowAdapter} or a list of views; a click on one is reported with its
 * index.
 */
public class AutoFlowLayout<T> extends ViewGroup {

    /** Told the index of a clicked child and the child itself. */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private FlowAdapter<T> adapter;
    private OnItemClickListener onItemClickListener;
    private int maxLines = Integer.MAX_VALUE;
    private final List<List<View>> allViews = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();
    private int lastArrange;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowAdapter<T> adapter) {
        this.adapter = adapter;
        notifyDataChanged();
    }

    /** Builds the children again from the adapter's current items. */
    public void notifyDataChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addItemView(adapter.getView(i));
        }
    }

    /** Shows these views as the children, in order, instead of the adapter's. */
    public void setAllViews(List<View> views) {
        adapter = null;
        removeAllViews();
        if (views != null) {
            for (View view : views) {
                addItemView(view);
            }
        }
    }

    /** Appends a child that reports its clicks with its index like the others. */
    public void addItemView(View view) {
        final int position = getChildCount();
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, v);
            }
        });
        addView(view);
    }

    /** Removes every child and forgets the adapter. */
    public void clearViews() {
        adapter = null;
        removeAllViews();
    }

    public void clearItems() {
        clearViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setMaxLineNumbers(int maxLines) {
        setMaxLines(maxLines);
    }

    /** Every child grouped by row, as of the last measure, the hidden rows included. */
    public List<List<View>> getAllViews() {
        return allViews;
    }

    /** How many children show, as of the last measure. */
    public int getLastArrange() {
        return lastArrange;
    }

    /** Whether some children did not fit in the max lines. */
    public boolean hasMoreData() {
        int arranged = 0;
        for (List<View> row : allViews) {
            arranged += row.size();
        }
        return lastArrange < arranged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        allViews.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                allViews.add(line);
                lineHeights.add(lineHeight);
                widest = Math.max(widest, lineWidth);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        if (!line.isEmpty()) {
            allViews.add(line);
            lineHeights.add(lineHeight);
            widest = Math.max(widest, lineWidth);
        }
        int shownLines = Math.min(maxLines, allViews.size());
        int height = 0;
        lastArrange = 0;
        for (int i = 0; i < shownLines; i++) {
            height += lineHeights.get(i);
            lastArrange += allViews.get(i).size();
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int row = 0; row < allViews.size(); row++) {
            boolean shown = row < maxLines;
            int left = getPaddingLeft();
            for (View child : allViews.get(row)) {
                if (!shown) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            if (shown) {
                top += lineHeights.get(row);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
