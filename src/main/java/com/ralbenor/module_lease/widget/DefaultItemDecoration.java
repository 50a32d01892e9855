/*
 * Adds half-spacing offsets on the inner sides of RecyclerView items, so neighbours end up one
 * full spacing apart and the outer edges get none, and paints those gaps in one colour.
 * getItemOffsets asks the helpers for first or last row and column, using the adapter position and
 * the span count from a Grid or StaggeredGrid layout manager, or 1 for anything else. Row and
 * column come only from position and span count, so span sizes and staggered placement are not
 * taken into account. onDraw paints a band below and a band to the right of each visible child.
 * Items whose view type is in skippedViewTypes get zero offsets and no bands.
 */
package com.ralbenor.module_lease.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : RecyclerView 默认的装饰器
 * </pre>
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One ColorDrawable is shared by every band; its bounds are reset before each draw.
     */
    private Drawable divider;
    /**
     * Full gap in px between columns; each side gets half through integer division, so 5 gives 2 +
     * 2 = 4.
     */
    private int horizontalSpacing;
    /**
     * Full gap in px between rows, halved per side the same way as the horizontal spacing.
     */
    private int verticalSpacing;
    /**
     * Matched against the adapter's getItemViewType through boxed Integer equality in contains.
     */
    private List<Integer> skippedViewTypes = new ArrayList();

    /**
     * With no skipped view types given, the list stays empty and every item is decorated.
     */
    public DefaultItemDecoration(@ColorInt int color, int horizontalSpacing, int verticalSpacing, int... skippedViewTypes) {
        this.divider = new ColorDrawable(color);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        int length = skippedViewTypes.length;

        for (int i = 0; i < length; ++i) {
            this.skippedViewTypes.add(skippedViewTypes[i]);
        }

    }

    /**
     * Returns 1 for a LinearLayoutManager or a null layout manager, since instanceof is false for
     * both.
     */
    private int getSpanCount2(RecyclerView parent) {
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager;
        if ((layoutManager = parent.getLayoutManager()) instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * The first spanCount positions, for example 0, 1 and 2 when spanCount is 3.
     */
    private boolean isFirstRow(int pos, int spanCount) {
        return pos < spanCount;
    }

    /**
     * Counts rows by ceiling division and finds the item's 1-based row. For 7 items and 3 spans:
     * numRows = 6/3 + 1 = 3. Position 6 becomes 7, remainder 1, row 6/3 + 1 = 3, so it is the last
     * row. Position 5 becomes 6, remainder 0, row 2, so it is not.
     */
    private boolean isLastRow(int pos, int spanCount, int itemCount) {
        boolean isLastRow = false;
        if (spanCount == 1) {
            return pos + 1 == itemCount;
        } else {
            int remainder = itemCount % spanCount;
            int numRows = (itemCount - remainder) / spanCount + (remainder > 0 ? 1 : 0);
            ++pos;
            remainder = pos % spanCount;
            if (remainder == 0) {
                isLastRow = numRows == pos / spanCount;
                return isLastRow;
            } else {
                isLastRow = numRows == (pos - remainder) / spanCount + 1;
                return isLastRow;
            }
        }
    }

    /**
     * With one span, every item counts as both first and last column.
     */
    private boolean isFirstColumn(int pos, int spanCount) {
        return spanCount == 1 || pos % spanCount == 0;
    }

    private boolean isLastColumn(int pos, int spanCount) {
        return spanCount == 1 || (pos + 1) % spanCount == 0;
    }

    /**
     * For each visible, non-skipped child, fills a band verticalSpacing tall across the child's
     * width, starting at its bottom edge.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int itemPosition;
            // A negative adapter position means the child has no current adapter position, so it
            // is skipped.
            if ((itemPosition = parent.getChildAdapterPosition(child)) >= 0 && !this.skippedViewTypes.contains(parent.getAdapter().getItemViewType(itemPosition))) {
                int left = child.getLeft();
                int top = child.getBottom();
                int right = child.getRight();
                int bottom = top + this.verticalSpacing;
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
        }

        canvas.restore();
    }

    /**
     * For each visible, non-skipped child, fills a band horizontalSpacing wide along its right
     * edge, as tall as the child.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int itemPosition;
            if ((itemPosition = parent.getChildAdapterPosition(child)) >= 0 && !this.skippedViewTypes.contains(parent.getAdapter().getItemViewType(itemPosition))) {
                int left = child.getRight();
                int top = child.getTop();
                int right = left + this.horizontalSpacing;
                int bottom = child.getBottom();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
        }

        canvas.restore();
    }

    /**
     * With 3 spans, h = 20 and v = 10, a middle item gets 10 left, 10 right, 5 top and 5 bottom,
     * so two neighbouring columns are 10 + 10 = 20 apart.
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition;
        // Items with no adapter position return without touching outRect.
        if ((itemPosition = parent.getChildAdapterPosition(view)) < 0) {
            return;
        } else if (this.skippedViewTypes.contains(parent.getAdapter().getItemViewType(itemPosition))) {
            outRect.set(0, 0, 0, 0);
        } else {
            int spanCount = this.getSpanCount2(parent);
            int itemCount = parent.getAdapter().getItemCount();
            boolean isFirstRow = this.isFirstRow(itemPosition, spanCount);
            boolean isLastRow = this.isLastRow(itemPosition, spanCount, itemCount);
            boolean isFirstColumn = this.isFirstColumn(itemPosition, spanCount);
            boolean isLastColumn = this.isLastColumn(itemPosition, spanCount);
            // In a single column the first item gets only a bottom half and the last only a top
            // half; a lone item counts as first, so it gets the bottom half.
            if (spanCount == 1) {
                if (isFirstRow) {
                    outRect.set(0, 0, 0, this.verticalSpacing / 2);
                } else if (isLastRow) {
                    outRect.set(0, this.verticalSpacing / 2, 0, 0);
                } else {
                    outRect.set(0, this.verticalSpacing / 2, 0, this.verticalSpacing / 2);
                }
            } else if (isFirstRow && isFirstColumn) {
                outRect.set(0, 0, this.horizontalSpacing / 2, this.verticalSpacing / 2);
            } else if (isFirstRow && isLastColumn) {
                outRect.set(this.horizontalSpacing / 2, 0, 0, this.verticalSpacing / 2);
            } else if (isFirstRow) {
                outRect.set(this.horizontalSpacing / 2, 0, this.horizontalSpacing / 2, this.verticalSpacing / 2);
            } else if (isLastRow && isFirstColumn) {
                outRect.set(0, this.verticalSpacing / 2, this.horizontalSpacing / 2, 0);
            } else if (isLastRow && isLastColumn) {
                outRect.set(this.horizontalSpacing / 2, this.verticalSpacing / 2, 0, 0);
            } else if (isLastRow) {
                outRect.set(this.horizontalSpacing / 2, this.verticalSpacing / 2, this.horizontalSpacing / 2, 0);
            } else if (isFirstColumn) {
                outRect.set(0, this.verticalSpacing / 2, this.horizontalSpacing / 2, this.verticalSpacing / 2);
            } else if (isLastColumn) {
                outRect.set(this.horizontalSpacing / 2, this.verticalSpacing / 2, 0, this.verticalSpacing / 2);
            } else {
                outRect.set(this.horizontalSpacing / 2, this.verticalSpacing / 2, this.horizontalSpacing / 2, this.verticalSpacing / 2);
            }

        }
    }

    /**
     * Paints the row bands and then the column bands in the onDraw pass.
     */
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        this.drawHorizontal(c, parent);
        this.drawVertical(c, parent);
    }
}
