/*
 * Draws grid lines between RecyclerView items with one drawable. getItemOffsets reserves the
 * drawable's intrinsic width to the right of and its height below every item, and onDraw paints
 * into those gaps: drawHorizontal adds a bottom line under each child outside the last row,
 * drawVertical a right line beside each child outside the last column. Both get the column count
 * from getSpanCount2 and decide with isLastRow and isLastColumn, which reason only about a
 * GridLayoutManager.
 */
package com.ralbenor.hdphone.mvp.view.sort.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loaded once in the constructor; its intrinsic width is both the vertical line's thickness
     * and the right offset, its height both the horizontal line's thickness and the bottom offset.
     */
    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.sort_drawable_divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{c, parent, state},this, changeQuickRedirect,false,18684,new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class},Void.TYPE).isSupported)return;
        // onDraw runs before the item views are drawn, so the lines sit under the items and show
        // only in the reserved gaps.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private int getSpanCount2(RecyclerView parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 18685, new Class[]{RecyclerView.class}, Integer.TYPE);
        if (proxyResult.isSupported) return (int) proxyResult.result;
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 绘制横向 item 分割线
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if(PatchProxy.proxy(new Object[]{canvas, parent},this, changeQuickRedirect,false,18686,new Class[]{Canvas.class, RecyclerView.class},Void.TYPE).isSupported)return;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // i indexes the currently attached children, not adapter positions, so rows are
            // counted over the children on screen.
            if (isLastRow(parent, i, getSpanCount2(parent), childCount)) {
                // 如果是最后一行，则不需要绘制底部
                continue;
            }

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Adding the divider width lets the horizontal line also cover the corner where it
            // meets the neighbouring vertical line.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // The line starts just below the child's bottom margin, inside the space
            // getItemOffsets reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        if(PatchProxy.proxy(new Object[]{canvas, parent},this, changeQuickRedirect,false,18687,new Class[]{Canvas.class, RecyclerView.class},Void.TYPE).isSupported)return;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isLastColumn(parent, i, getSpanCount2(parent), childCount)) {
                // 如果是最后一列，则不需要绘制右边
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{outRect, view, parent, state},this, changeQuickRedirect,false,18689,new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class},Void.TYPE).isSupported)return;
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including those in the last row and column, gets the right and bottom gap,
        // even where no line is drawn.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    /**
     * 判断是否是最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, pos, spanCount, childCount}, this, changeQuickRedirect, false, 18688, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example with spanCount 3: children 2, 5 and 8 give (pos + 1) % 3 == 0 and count as
            // last column; for any other layout manager the method returns false, so every child
            // gets a right line.
            if (((pos + 1) % spanCount) == 0) {
                // 如果是最后一列，则不需要绘制右边
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, pos, spanCount, childCount}, this, changeQuickRedirect, false, 18690, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example: 7 children with spanCount 3 give mod = ceil(7/3) = 3 rows; pos 5 gives row
            // ceil(6/3) = 2, not last, while pos 6 gives row 3, the last row.
            double mod = Math.ceil((double) childCount / (double) spanCount);
            double row = Math.ceil((double) (pos + 1) / (double) spanCount);
            if (row < mod) {
                return false;
            } else {
                return true;
            }
        }
        // Any non-grid layout manager is treated as the last row, so drawHorizontal draws no
        // bottom lines for it.
        return true;
    }
}
