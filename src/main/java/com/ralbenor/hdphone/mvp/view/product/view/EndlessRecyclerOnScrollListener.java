/*
 * Turns RecyclerView scroll events into callbacks for a subclass. onScrollStateChanged calls
 * onLoadMore when scrolling stops with the last item visible, then always calls
 * onScrollStateUpdated. onScrolled reports every movement through onScrollPosition and then its
 * direction. The last visible position is found according to the layout manager type.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义滚动的监听器类，继承自RecyclerView的OnScrollListener类
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 18278, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int lastVisibleItemPosition = 0;
        // GridLayoutManager extends LinearLayoutManager, so both branches make the same call; any
        // other layout manager leaves the position at 0.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // One entry per span, and the largest is taken as the last visible item: spans
            // reporting 18 and 19 give 19.
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastVisibleItemPosition = findMaxPosition(lastPositions);
        }

        // A null layout manager gives zero counts, so onLoadMore cannot fire; itemCount counts
        // attached child views and only rules out an empty list. With 20 items, a last visible
        // position of 19 meets totalCount - 1. Each time scrolling goes idle at the end,
        // onLoadMore is called again, so repeated calls reach the subclass.
        int itemCount = layoutManager != null ? layoutManager.getChildCount() : 0;
        int totalCount = layoutManager != null ? layoutManager.getItemCount() : 0;

        // 判断是否到达底部
        if (itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalCount - 1) {
            // 当滑动到底部时的回调
            onLoadMore();
        }
        // Called on every state change, after the load-more check.
        onScrollStateUpdated(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 18279, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        onScrollPosition(recyclerView, dx, dy);
        // A dy of 0, such as a purely horizontal scroll, goes to onScrollUp.
        if (dy > 0) {
            // 当滑动的是向下滑动
            onScrollDown();
        } else {
            onScrollUp();
        }
    }

    private int findMaxPosition(int[] positions) {
        // Starts from the first entry, so the array needs at least one element, which an array
        // sized by the span count has.
        int maxNum = positions[0];
        for (int position : positions) {
            if (position > maxNum) {
                maxNum = position;
            }
        }
        return maxNum;
    }

    public abstract void onScrollStateUpdated(@NonNull RecyclerView recyclerView, int newState);

    public abstract void onScrollPosition(@NonNull RecyclerView recyclerView, int dx, int dy);

    public abstract void onScrollDown();

    public abstract void onScrollUp();

    public abstract void onLoadMore();
}
