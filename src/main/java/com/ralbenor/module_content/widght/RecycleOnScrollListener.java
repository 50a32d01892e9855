/*
 * Abstract RecyclerView scroll listener that turns raw scroll callbacks into simpler hooks. When
 * scrolling settles, it finds the last visible item for grid, linear or staggered layouts, calls
 * onReachBottom if that is the final adapter item, and then always forwards the state to
 * onScrollStateUpdate. Each onScrolled call is passed to onScrollChanged and then split by the
 * sign of dy.
 */
package com.ralbenor.module_content.widght;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class RecycleOnScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Largest entry of the array; it needs at least one element, because lastSpan[0] is read
     * first.
     */
    private int findMaxValue(int[] lastSpan) {
        int maxValue = lastSpan[0];
        for (int value : lastSpan) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 26921, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.onScrollStateChanged(recyclerView, newState);
        int lastVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            // Each span reports its own last visible position, so the furthest one wins; for
            // example [10, 12] gives 12.
            lastVisibleItemPosition = findMaxValue(lastPositions);
        }
        int visibleItemCount = layoutManager != null ? layoutManager.getChildCount() : 0;
        int totalItemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        // Example: 20 items with last visible 19 fire the hook once the list goes idle; an empty
        // list has no children and never fires.
        if (visibleItemCount > 0
                && newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItemPosition >= totalItemCount - 1) {
            // With an unrecognised layout manager the last position stays 0, so this fires only
            // when the adapter holds at most one item.
            onReachBottom();
        }
        onScrollStateUpdate(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 26922, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.onScrolled(recyclerView, dx, dy);
        onScrollChanged(recyclerView, dx, dy);
        // A dy of 0 falls through to onScrollUp.
        if (dy > 0) {
            onScrollDown();
        } else {
            onScrollUp();
        }
    }

    public abstract void onReachBottom();

    public abstract void onScrollStateUpdate(@NonNull RecyclerView recyclerView, int newState);

    public abstract void onScrollChanged(@NonNull RecyclerView recyclerView, int dx, int dy);

    public abstract void onScrollUp();

    public abstract void onScrollDown();
}
