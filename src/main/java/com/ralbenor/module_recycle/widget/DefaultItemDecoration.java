/*
 * Spaces and draws dividers for list and grid RecyclerViews. getItemOffsets places each item in a
 * row and column from its adapter position and the span count. It then gives each inner edge half
 * a divider, so two neighbours add up to one full gap, while outer edges get none. onDraw paints
 * the divider drawable along each visible child's bottom and right edge. Items whose view type is
 * in excludedViewTypes get neither offsets nor drawing.
 */
package com.ralbenor.module_recycle.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础样式分割线
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerWidth;
    private int dividerHeight;

    private Drawable divider;

    // 不需要处理的view type
    private List<Integer> excludedViewTypes = new ArrayList<>();

    /**
     * GridLayoutManager and StaggeredGridLayoutManager report their span count; any other manager,
     * including LinearLayoutManager, counts as one column.
     */
    private int getSpanCount3(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 瀑布流
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        } else {
            spanCount = 1;
        }
        return spanCount;
    }


    /**
     * 是否是第一列
     */
    private boolean isFirstColumn(int pos, int spanCount) {
        if (spanCount == 1)
            return true;
        // Columns come from the adapter position alone, so they match the screen only when every
        // item fills one span. For example, with 3 spans, position 5 is in the last column since 6
        // % 3 == 0.
        return pos % spanCount == 0;
    }

    /**
     * 是否是最后一列
     */
    private boolean isLastColumn(int pos, int spanCount) {
        if (spanCount == 1)
            return true;
        return (pos + 1) % spanCount == 0;
    }

    /**
     * 是否是第一行
     */
    private boolean isInFirstRow(int pos, int spanCount) {
        return pos < spanCount;
    }

    /**
     * 是否是最后一行
     */
    private boolean isInLastRow(int pos, int spanCount, int childCount) {
        if (spanCount == 1) {
            return pos + 1 == childCount;
        } else {
            // 不能整除的 占一行
            int offSet = childCount % spanCount;
            int rows = (childCount - offSet) / spanCount
                    + (offSet > 0 ? 1 : 0);
            int value = (pos + 1) % spanCount;
            value = value == 0 ? spanCount : value;
            int rowSize = (pos + 1 - value) / spanCount + 1;
            return rows == rowSize;
        }
    }

    /**
     * 绘制横线
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Views being removed or not yet bound report a negative position and are skipped,
            // which keeps getItemViewType from getting an invalid index.
            if (pos < 0) continue;
            int viewType = parent.getAdapter().getItemViewType(pos);
            if (!excludedViewTypes.contains(viewType)) {
                final int left = child.getLeft();
                final int top = child.getBottom();
                final int right = child.getRight();
                // The strip is dividerHeight tall starting at the child's bottom, so it covers
                // this item's bottom offset and the next item's top offset.
                final int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制纵线
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0) continue;
            int viewType = parent.getAdapter().getItemViewType(pos);
            if (excludedViewTypes.contains(viewType)) continue;
            final int left = child.getRight();
            // Drawn to the right of each child, dividerWidth wide and as tall as the child.
            final int right = left + dividerWidth;
            final int top = child.getTop();
            final int bottom = child.getBottom();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos < 0) return;
        int viewType = parent.getAdapter().getItemViewType(pos);
        // excludedViewTypes starts empty in this class, so no view type is excluded by default.
        if (excludedViewTypes.contains(viewType)) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int spanCount = getSpanCount3(parent);

        // Rows are counted over all adapter items, not only the visible children, so the last row
        // is known while scrolling.
        int childCount = parent.getAdapter().getItemCount();

        // With dividerHeight 10, each inner edge gets 5, giving a 10px gap between rows. An odd
        // height such as 9 gives 4 + 4 because of integer division.
        if (spanCount == 1) {
            // 单列只设置上下间距
            if (isInFirstRow(pos, spanCount)) {
                outRect.set(0, 0, 0, dividerHeight / 2);
            } else if (isInLastRow(pos, spanCount, childCount)) {
                outRect.set(0, dividerHeight / 2, 0, 0);
            } else {
                outRect.set(0, dividerHeight / 2, 0, dividerHeight / 2);
            }
        } else if (isInFirstRow(pos, spanCount)) {
            if (isFirstColumn(pos, spanCount)) {
                outRect.set(0, 0, dividerWidth / 2, dividerHeight / 2);
            } else if (isLastColumn(pos, spanCount)) {
                outRect.set(dividerWidth / 2, 0, 0, dividerHeight / 2);
            } else {
                outRect.set(dividerWidth / 2, 0, dividerWidth / 2, dividerHeight / 2);
            }
        } else if (isInLastRow(pos, spanCount, childCount)) {
            if (isFirstColumn(pos, spanCount)) {
                outRect.set(0, dividerHeight / 2, dividerWidth / 2, 0);
            } else if (isLastColumn(pos, spanCount)) {
                outRect.set(dividerWidth / 2, dividerHeight / 2, 0, 0);
            } else {
                outRect.set(dividerWidth / 2, dividerHeight / 2, dividerWidth / 2, 0);
            }
        } else {
            if (isFirstColumn(pos, spanCount)) {
                outRect.set(0, dividerHeight / 2, dividerWidth / 2, dividerHeight / 2);
            } else if (isLastColumn(pos, spanCount)) {
                outRect.set(dividerWidth / 2, dividerHeight / 2, 0, dividerHeight / 2);
            } else {
                outRect.set(dividerWidth / 2, dividerHeight / 2, dividerWidth / 2, dividerHeight / 2);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable nothing is painted, but the offsets still apply.
        // ItemDecoration.onDraw runs before the children are drawn, so items appear over the
        // divider.
        if (divider == null) return;
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
