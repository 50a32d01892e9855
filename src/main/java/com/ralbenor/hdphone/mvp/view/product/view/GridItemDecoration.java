package com.ralbenor.hdphone.mvp.view.product.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Splits spacing evenly across the columns of a grid. When spanCount is unset, the span count of
 * the parent's layout manager is used.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;              //每行多少个item
    private int spacing;                //子view之间的间距
    private boolean reverse;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = resolveSpanCount(parent);
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes items fill rows left to right with one span each.
        int column = position % spanCount; // item column

        if (reverse) {
            // With reverse, the outer edges get the full spacing. Example: spacing 30, spanCount
            // 3, column 1 gives left 20 and right 20.
            outRect.left = spacing - column * spacing / spanCount;//列间距
            outRect.right = (column + 1) * spacing / spanCount;//列间距
            if (position < spanCount) { // top edge
                outRect.top = spacing;//第一行行间距
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without reverse, the outer edges get none. Example: spacing 30, spanCount 3, column
            // 1 gives left 10 and right 10, so each item loses 20.
            outRect.left = column * spacing / spanCount;//左边缘列间距
            outRect.right = spacing - (column + 1) * spacing / spanCount;//列间距
            if (position >= spanCount) {
                outRect.top = spacing;//第一行没有行间距
            }
        }
    }

    private int resolveSpanCount(RecyclerView parent) {
        if (spanCount > 0) {
            return spanCount;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }
}
