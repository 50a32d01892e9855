/*
 * Base class for SmartRefreshLayout's multi-purpose listener that gives empty bodies to the
 * release, finish, start-animator and footer-moving callbacks and to refresh, load-more and state
 * changes. A subclass overrides only the callbacks it needs. Any interface method that is not
 * stubbed here, such as the header's moving callback, still has to be written in a concrete
 * subclass, because the class is abstract and does not provide it.
 */
package com.ralbenor.hdphone.mvp.view.home.callback;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public abstract class OnHeaderDragListener implements OnMultiPurposeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    /**
     * Refresh and load-more requests are ignored here, so a subclass that sets this listener and
     * needs to react to them must override these methods.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * State transitions are dropped as well; override this method to follow the old and new
     * RefreshState.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
