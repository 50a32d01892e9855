package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout for a list that scrolls nested in a collapsing page (SwipeRefreshLayout
 * takes part in nested scrolling), which also asks for the next page when its list is scrolled to
 * the end. Written from its callers (the bargain home's tab lists).
 */
public class NestedRefreshLayout extends SwipeRefreshLayout {

    private OnNestedRefreshListener nestedRefreshListener;

    /**
     * Set by {@link #updateLoadMoreState}: another page may follow and the list is not complete.
     */
    private boolean loadMoreEnabled;

    private boolean loadingMore;

    private final RecyclerView.OnScrollListener loadMoreTrigger = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public NestedRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public NestedRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNestedRefreshListener(OnNestedRefreshListener listener) {
        nestedRefreshListener = listener;
        setOnRefreshListener(() -> {
            if (nestedRefreshListener != null) {
                nestedRefreshListener.onRefresh();
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(loadMoreTrigger);
        }
    }

    private void loadMore() {
        if (!loadMoreEnabled || loadingMore || isRefreshing() || nestedRefreshListener == null) {
            return;
        }
        loadingMore = true;
        nestedRefreshListener.onLoadMore();
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    /**
     * @param hasMore    another page may follow
     * @param noMore     the list is complete
     * @param listHeight the height the list has on screen: the layout takes at least this much, so
     *                   a short or empty page still fills it
     */
    public void updateLoadMoreState(boolean hasMore, boolean noMore, int listHeight) {
        loadMoreEnabled = hasMore && !noMore;
        setMinimumHeight(listHeight);
    }

    public interface OnNestedRefreshListener {

        void onRefresh();

        void onLoadMore();
    }
}
