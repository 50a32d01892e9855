package com.ralbenor.hdphone.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A table that scrolls both ways: the header row of column titles stays on top, the rows scroll
 * up and down in a {@link ListView}, and column 0 stays put while the other columns of the header
 * and of every row scroll sideways together. A title layout floats over the top of the list for
 * a sticky group title ({@link #addTitleView}).
 */
public class VHTableView extends LinearLayout {
    private final LinearLayout headerLayout;
    private final ListView listView;
    private final FrameLayout titleLayout;
    private final List<HScrollView> scrollViews = new ArrayList<>();
    private HScrollView firstHScrollView;
    private View currentTouchView;
    private VHBaseAdapter adapter;

    public VHTableView(Context context) {
        this(context, null);
    }

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = new LinearLayout(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(context);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        listView = new ListView(context);
        listView.setDivider(null);
        body.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        titleLayout = new FrameLayout(context);
        body.addView(titleLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(VHBaseAdapter adapter) {
        this.adapter = adapter;
        scrollViews.clear();
        headerLayout.removeAllViews();
        int columns = adapter.getContentColumn();
        LinearLayout headerCells = new LinearLayout(getContext());
        for (int column = 0; column < columns; column++) {
            View titleView = adapter.getTitleView(column, headerLayout);
            adapter.bindTitleView(column, titleView);
            if (column == 0) {
                headerLayout.addView(titleView);
            } else {
                headerCells.addView(titleView);
            }
        }
        firstHScrollView = new HScrollView(getContext());
        firstHScrollView.addView(headerCells);
        headerLayout.addView(firstHScrollView);
        scrollViews.add(firstHScrollView);

        View footer = adapter.getFooterView(listView);
        if (footer != null && listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footer);
        }
        listView.setAdapter(new RowAdapter());
    }

    public View getFirstHListViewScrollView() {
        return firstHScrollView;
    }

    /** The scroll view being touched, whose sideways scrolling the others follow. */
    public void setCurrentTouchView(View view) {
        currentTouchView = view;
    }

    public ListView getListView() {
        return listView;
    }

    public ViewGroup getTitleLayout() {
        return titleLayout;
    }

    /** Shows the view as the floating title over the top of the list. */
    public void addTitleView(View titleView) {
        titleLayout.removeAllViews();
        titleLayout.addView(titleView);
    }

    private void onHScroll(HScrollView from, int scrollX) {
        if (from != currentTouchView) {
            return;
        }
        for (HScrollView scrollView : scrollViews) {
            if (scrollView != from && scrollView.getScrollX() != scrollX) {
                scrollView.scrollTo(scrollX, 0);
            }
        }
    }

    private class HScrollView extends HorizontalScrollView {
        HScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            currentTouchView = this;
            return super.onTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            onHScroll(this, l);
        }
    }

    /** The row's views, kept to hand back to the adapter as convert views. */
    private static class RowHolder {
        View rowTitle;
        View[] cells;
        /** One frame a column: the adapter sizes its cells with frame layout params. */
        FrameLayout[] cellFrames;
        LinearLayout cellRow;
        HScrollView scrollView;
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return adapter.getContentRows();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int columns = adapter.getContentColumn();
            RowHolder holder;
            LinearLayout row;
            if (convertView == null || ((RowHolder) convertView.getTag()).cells.length != columns) {
                holder = new RowHolder();
                holder.cells = new View[columns];
                holder.cellFrames = new FrameLayout[columns];
                row = new LinearLayout(getContext());
                row.setOrientation(VERTICAL);
                holder.cellRow = new LinearLayout(getContext());
                holder.scrollView = new HScrollView(getContext());
                LinearLayout scrolledCells = new LinearLayout(getContext());
                holder.scrollView.addView(scrolledCells);
                for (int column = 0; column < columns; column++) {
                    holder.cellFrames[column] = new FrameLayout(getContext());
                    if (column == 0) {
                        holder.cellRow.addView(holder.cellFrames[column]);
                    } else {
                        scrolledCells.addView(holder.cellFrames[column]);
                    }
                }
                holder.cellRow.addView(holder.scrollView);
                scrollViews.add(holder.scrollView);
                row.setTag(holder);
            } else {
                row = (LinearLayout) convertView;
                holder = (RowHolder) row.getTag();
            }
            View rowTitle = adapter.getTableRowTitleView(position, holder.rowTitle);
            if (rowTitle != holder.rowTitle) {
                row.removeAllViews();
                row.addView(rowTitle);
                row.addView(holder.cellRow);
                holder.rowTitle = rowTitle;
            }
            for (int column = 0; column < columns; column++) {
                FrameLayout frame = holder.cellFrames[column];
                View cell = adapter.getTableCellView(position, column, holder.cells[column], frame);
                if (cell != holder.cells[column]) {
                    frame.removeAllViews();
                    frame.addView(cell);
                    holder.cells[column] = cell;
                }
            }
            if (firstHScrollView != null) {
                holder.scrollView.scrollTo(firstHScrollView.getScrollX(), 0);
            }
            return row;
        }
    }
}
