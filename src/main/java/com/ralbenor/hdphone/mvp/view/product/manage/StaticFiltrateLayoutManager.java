/*
 * Lays out a single row of filter items from left to right, with 20dp padding at each end. With
 * scrolling enabled and more than 4 items, each gap is a fixed 40dp and the row scrolls
 * horizontally. Otherwise the gaps are sized so the items spread across the screen width.
 * onLayoutChildren first measures every child to sum their widths, then lays them out, stores the
 * row width in contentWidth, and reapplies scrollOffset. scrollHorizontallyBy moves the row and
 * keeps scrollOffset between 0 and contentWidth minus the visible width.
 */
package com.ralbenor.hdphone.mvp.view.product.manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class StaticFiltrateLayoutManager extends RecyclerView.LayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Filled from listData once in the constructor; only its size is read, as listSize.
     */
    private List<FiltrateCommonData> items = new ArrayList<>(4);

    /**
     * Set once from the constructor's list and not updated when the adapter changes. It drives the
     * scroll and spacing decisions.
     */
    private int listSize = 0;
    /**
     * Right edge of the laid-out row, trailing padding included; it is written by onLayoutChildren
     * and bounds scrolling.
     */
    private int contentWidth = 0;
    /**
     * Current horizontal scroll in pixels; it survives relayouts so the row keeps its position.
     */
    private int scrollOffset = 0;

    private boolean scrollEnabled = true;

    public StaticFiltrateLayoutManager(Context context, List<FiltrateCommonData> listData) {
        this.context = context;
        items.addAll(listData);
        listSize = items.size();
    }

    /**
     * 获取RecyclerView的可见宽度
     */
    private int getVisibleWidth() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18228, new Class[]{}, Integer.TYPE);
        if (patchProxy.isSupported) {
            return ((Integer) patchProxy.result).intValue();
        }
        // RecyclerView width minus its left and right padding; scrolling is clamped against this
        // rather than against the screen width.
        return (getWidth() - getPaddingLeft()) - getPaddingRight();
    }
    // 是否需要支持横向滑动

    private boolean isScrollable() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18232, new Class[]{}, Boolean.TYPE);
        if (patchProxy.isSupported) {
            return ((Boolean) patchProxy.result).booleanValue();
        }
        if (!scrollEnabled) {
            return false;
        }
        Logger2.debug("StaticFiltrateLayoutManager", "mListSize : " + listSize);
        // Example: 5 items give true; 4 or fewer give false even with scrolling enabled.
        return listSize > 4;
    }

    // 最大滑动偏移

    public int getMaxScrollOffset() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18230, new Class[]{}, Integer.TYPE);
        if (patchProxy.isSupported) {
            return ((Integer) patchProxy.result).intValue();
        }
        // Measured against the full screen width, while scrollHorizontallyBy clamps against the
        // view's visible width.
        return contentWidth - ScreenUtils.getScreenWidth();
    }


    @Override
    public boolean canScrollHorizontally() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18226, new Class[]{}, Boolean.TYPE);
        if (patchProxy.isSupported) {
            return ((Boolean) patchProxy.result).booleanValue();
        }
        return isScrollable();
    }


    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Does not request a layout. The new value affects the next canScrollHorizontally call and the
     * next layout pass.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18231, new Class[]{}, RecyclerView.LayoutParams.class);
        if (patchProxy.isSupported) {
            return (RecyclerView.LayoutParams) patchProxy.result;
        }
        // WRAP_CONTENT lets each child measure to its content width, which the spacing math sums.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void layoutDecorated(@NonNull View view, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 18225, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.layoutDecorated(view, left, top, right, bottom);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 18227, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the constructor's size rather than getItemCount, so an initially empty list always
        // skips layout.
        if (listSize == 0) {
            return;
        }

        //0、初步布局，暂存数据
        detachAndScrapAttachedViews(recycler);
        //子view总长度
        int itemTotal = 0;
        // First pass: every child is measured only to total the widths, and is scrapped again
        // before the real layout.
        final int count = getItemCount();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            itemTotal += child.getMeasuredWidth();
            Logger2.debug("StaticFiltrateLayoutManager", "childWidthTotal => " + itemTotal);
        }

        // 1、回收view
        detachAndScrapAttachedViews(recycler);
        // 2、重新布局
        int leftOffset = Dimen2Utils.dpToPx(context, 20.0F);
        final int itemCount = getItemCount();

        // 每个子分类的左右间距
        int marginWidth = 0;
        // 是否应该可以滑动
        if (isScrollable()) {
            // When scrollable, every gap is a fixed 40dp and the row may run past the screen.
            marginWidth = Dimen2Utils.dpToPx(context, 40.0F);
        } else if (listSize > 1) {
            // Example: a 1080px screen, 600px of items, leftOffset of 60px and 4 items give (1080
            // − 600 − 120) / 3 = 120px per gap. Integer division drops any remainder, and the
            // result is negative when the items and paddings are wider than the screen.
            marginWidth = (ScreenUtils.getScreenWidth() - itemTotal - leftOffset * 2) / (listSize - 1);
        }

        Logger2.debug("StaticFiltrateLayoutManager", "can not scroll marginWidth -> " + marginWidth);

        // Running right edge of the last placed child; each next child starts after it.
        int middle = 0;

        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // A child without MarginLayoutParams is added but never positioned and does not
            // advance middle.
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                int offset;
                // The first child starts at the 20dp padding; each later child starts one gap past
                // the previous right edge.
                if (i == 0) {
                    //第一个时，左偏移量不是直接累加 需要增加offset
                    offset = middle + leftOffset;
                } else {
                    offset = middle + marginWidth;
                }

                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                Logger2.debug("StaticFiltrateLayoutManager", "宽高 " + childWidth + "  " + childHeight);

                // leftOffset is added after the last child, so the content ends with the same
                // 20dp padding it starts with.
                if (i == itemCount - 1) {
                    layoutDecoratedWithMargins(child, offset,
                            layoutParams.topMargin,
                            offset + childWidth,
                            layoutParams.topMargin + childHeight);
                    middle = offset + (childWidth + leftOffset);
                } else {
                    layoutDecoratedWithMargins(child, offset,
                            layoutParams.topMargin,
                            offset + childWidth,
                            layoutParams.topMargin + childHeight);
                    // Non-last children advance middle to their own right edge with no trailing
                    // padding.
                    middle = offset + childWidth;
                }
            } else {
                Logger2.debug("StaticFiltrateLayoutManager", "LayoutParams 不太对");
            }
        }

        // contentWidth becomes the right edge of the last child, including the trailing padding,
        // and bounds scrolling. Children are shifted by the current scrollOffset to keep the position.
        contentWidth = middle;
        if (isScrollable()) {
            // Shifts the freshly laid-out children left by the stored offset, so a relayout does
            // not jump back to the start.
            offsetChildrenHorizontal(-scrollOffset);
        } else {
            // The reset means a later switch back to scrollable starts from the left edge.
            scrollOffset = 0;
        }
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 18224, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("StaticFiltrate", "onMeasure widthSpec: " + widthSpec + " heightSpec: " + heightSpec);
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consume;
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{new Integer(dx), recycler, state}, this, changeQuickRedirect, false, 18229, new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE);
        if (patchProxy.isSupported) {
            return ((Integer) patchProxy.result).intValue();
        }
        // Example: contentWidth 1500, visible width 1000, scrollOffset 450, dx 100. Since 550 >
        // 500, consume is 50 and scrollOffset ends at 500. A dx that would go below 0 consumes
        // only −scrollOffset.
        if (scrollOffset + dx < 0) {
            consume = -scrollOffset;
        } else if (scrollOffset + dx > contentWidth - getVisibleWidth()) {
            consume = contentWidth - getVisibleWidth() - scrollOffset;
        } else {
            consume = dx;
        }

        scrollOffset += consume;
        // Children move opposite to the consumed distance: scrolling right by 50 shifts every
        // child 50px left.
        offsetChildrenHorizontal(-consume);
        // Returns the clamped amount consumed, so RecyclerView sees unused scroll at the edges.
        return consume;
    }
}
