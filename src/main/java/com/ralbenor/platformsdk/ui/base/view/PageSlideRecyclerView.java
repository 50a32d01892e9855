/*
 * A RecyclerView that snaps to one item at a time with a PagerSnapHelper and reports paging to an
 * optional listener. A scroll listener added at construction forwards every scroll step and state
 * change. When scrolling comes to rest, it also reports the first fully visible item as the
 * selected page, but only when the layout manager is a LinearLayoutManager.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PageSlideRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each scroll callback, so it can be set or replaced after construction.
     */
    private OnPageChangeListener pageChangeListener;

    public PageSlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PageSlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageSlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains here, so paging is set up once per instance.
        setupPaging();
    }

    private void setupPaging() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //分页
        SnapHelper snapHelper = new PagerSnapHelper();
        // Snaps to a single item after a drag or fling ends; the helper installs itself as the
        // view's fling listener.
        snapHelper.attachToRecyclerView(this);

        // Added once and never removed, so it lasts as long as the view.
        addOnScrollListener(new OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if(PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 32675, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing is forwarded, and no page is computed, while no listener is set.
                if(pageChangeListener != null) {
                    pageChangeListener.onScrollStateChanged2(recyclerView, newState);
                    switch (newState){
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Other layout manager types produce no onPageSelected call.
                            RecyclerView.LayoutManager layoutManager = getLayoutManager();
                            if(layoutManager instanceof LinearLayoutManager) {
                                int position =
                                        ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                                // -1 means no item is fully visible and is skipped. Each return to
                                // idle reports again, so the same position can be delivered more
                                // than once.
                                if(position >= 0) {
                                    pageChangeListener.onPageSelected(position);
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 32676, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                if(pageChangeListener != null) {
                    // Forwards every scroll step with its dx and dy in pixels.
                    pageChangeListener.onScrolled2(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    /**
     * The first two callbacks mirror RecyclerView.OnScrollListener; onPageSelected carries the
     * adapter position of the first fully visible item when scrolling stops.
     */
    public interface OnPageChangeListener {
        void onScrolled2(@NonNull RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged2(@NonNull RecyclerView recyclerView, int newState);

        void onPageSelected(int position);
    }
}
