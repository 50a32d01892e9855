/*
 * Lets a staggered grid size itself from its items. onMeasure measures each adapter item with an
 * unspecified spec through measureItemSize and sums the sizes along the orientation. It takes the
 * cross-axis size from the first item and keeps the parent's size only in an axis whose mode is
 * EXACTLY. The shared measuredSizes array carries each item's width and height from
 * measureItemSize back to onMeasure.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能描述：按子项尺寸测量自身大小的瀑布流布局
 *
 */
public class BrowseModeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Reused for every item: index 0 holds width plus left and right margins, index 1 holds height
     * plus top and bottom margins. If measuring an item fails, the previous item's values stay in
     * place.
     */
    private int[] measuredSizes = new int[2];

    public BrowseModeStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    private void measureItemSize(RecyclerView.Recycler recycler, int widthSpecMode, int heightSpecMode, int[] sizes) {
        if (PatchProxy.proxy(new Object[]{recycler, new Integer(widthSpecMode), new Integer(heightSpecMode), sizes}, this, changeQuickRedirect, false, 12301, new Class[]{RecyclerView.Recycler.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception while getting or measuring the view is logged and swallowed, leaving sizes
        // unchanged for the caller.
        try {
            // The loop index from onMeasure is carried as the size of the width spec.
            View child = recycler.getViewForPosition(View.MeasureSpec.getSize(widthSpecMode));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpecMode, getPaddingLeft() + getPaddingRight(), lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpecMode, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            sizes[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            sizes[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            // The measured view goes back to the recycler so that the later layout pass can reuse
            // it.
            recycler.recycleView(child);
        } catch (Exception e) {
            Logger2.error("BrowseModeManager", "e : " + e);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 12300, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Example: a vertical grid of three items, each 100 wide and 40, 50 and 60 tall including
        // margins, gives height 150 and width 100, taken from item 0. A horizontal grid sums the
        // widths instead.
        for (int i = 0; i < getItemCount(); i++) {
            measureItemSize(recycler, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSizes);
            if (getOrientation() == StaggeredGridLayoutManager.HORIZONTAL) {
                width += measuredSizes[0];
                if (i == 0) {
                    height = measuredSizes[1];
                }
            } else {
                height += measuredSizes[1];
                if (i == 0) {
                    width = measuredSizes[0];
                }
            }
        }

        // Only EXACTLY replaces the computed value. AT_MOST and UNSPECIFIED do nothing, so in
        // those modes the summed size is used as it is.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = sizeWidth;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = sizeHeight;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        // With no items, both sizes stay 0 unless their mode is EXACTLY.
        setMeasuredDimension(width, height);
    }
}
