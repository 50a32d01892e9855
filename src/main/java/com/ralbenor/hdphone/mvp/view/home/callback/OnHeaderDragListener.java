package com.ralbenor.hdphone.mvp.view.home.callback;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * No-op base for the refresh layout's multi-purpose listener, so subclasses override only the
 * header-drag callbacks they need.
 */
public abstract class OnHeaderDragListener implements OnMultiPurposeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single-letter overrides keep the library's own method names. Renaming them breaks the
     * interface implementation.
     */
    @Override
    public void z0(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void T2(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void U0(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void t1(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void Z1(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void i(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Empty by default. A subclass that needs state transitions must override this method.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
