package com.ralbenor.module_lease.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *     desc   : RecyclerView Grid 装饰器
 * </pre>  <br>
 * spacing = 100 <br>
 * includeEdge = true;  <br>
 *   spacing - column * spacing / spanCount  == 100 - (0 * 100) / 3 = 100 <br>
 *  (column + 1) * spacing / spanCount == (0 + 1 ) * 100 / 3 = 33   <br>
 * includeEdge = false;  <br>
 *  column * spacing / spanCount == 0 * 100 / 3 = 0 <br>
 *  spacing - (column + 1) * spacing / spanCount  == 100 - (0 + 1 ) * 100 / 3 == 67  <br>
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * spanCount must be non-zero, because it is used as a divisor and modulus. Column is computed
     * only from position, so items spanning several columns are not accounted for.
     */
    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A detached view returns -1 here, which gives column -1 and a wrong offset.
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Left plus right always adds up to the same total for every column, so all columns
            // keep an equal width.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without the edge, only rows after the first get top spacing, so the outer top stays
            // flush.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
