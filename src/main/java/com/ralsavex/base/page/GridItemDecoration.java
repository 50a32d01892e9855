/*
 * Grid item decoration that splits a fixed gap across the columns of each row and adds the same
 * gap below every row except the last. getItemOffsets casts to GridLayoutManager, so it needs one.
 */
package com.ralsavex.base.page;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int bottomSpacing;

    public GridItemDecoration(int  spacing) {
        this.spacing = spacing;
        bottomSpacing=spacing;
    }

    private boolean isLastRowItem(RecyclerView parent, int itemPosition) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager))
            return false;
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
        final int spanCount = gridLayoutManager.getSpanCount();
        final int itemCount = gridLayoutManager.getItemCount();
        // Rows are counted as the ceiling of itemCount / spanCount. For example, 7 items over 3
        // spans give 3 rows, so with one-span items position 6 is in group 2, the last row.
        final int spanIndex = lookup.getSpanGroupIndex(itemPosition, spanCount);
        boolean isLastSpan = false;
        if (spanCount != 0) {
            int lineCount = itemCount / spanCount;
            if (spanCount * lineCount < itemCount) {
                lineCount++;
            }
            isLastSpan = spanIndex == lineCount - 1;
        }
        return isLastSpan;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spacing = this.spacing;
        int bottomSpacing = this.bottomSpacing;
        int pos = parent.getChildAdapterPosition(view);
        //列数
        int coloum = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        //所在列
        int column = pos % coloum;
        // Each column gets spacing*column/count on the left and the rest on the right, so adjacent
        // edges add up to spacing. With a spacing of 30 and 3 columns, the left/right pairs are
        // 0/20, 10/10 and 20/0.
        outRect.left = column * spacing / coloum;
        outRect.right = spacing - (column + 1) * spacing / coloum;
        if (!isLastRowItem(parent, pos)) {
            outRect.bottom = bottomSpacing;
        }

    }
}
