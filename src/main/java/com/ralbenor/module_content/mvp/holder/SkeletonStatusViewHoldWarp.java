/*
 * Wraps a StatusView so that loading can appear as a shimmering skeleton drawn over a view, while
 * the content, empty and error states still go through the StatusView. setViewSkeleton only stores
 * a builder. showLoadingView shows the skeleton when a builder exists and otherwise falls back to
 * the StatusView's loading state. The other three states hide a shown skeleton and drop the
 * builder, so each setViewSkeleton call gives one skeleton, and later loading calls use the
 * StatusView.
 */
package com.ralbenor.module_content.mvp.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkeletonStatusViewHoldWarp implements ISkeletonViewHolder{
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusView mStatusView;
    /**
     * Set by setViewSkeleton; while it is non-null, showLoadingView shows a skeleton. hide clears
     * it once a shown skeleton has been hidden.
     */
    private ViewSkeletonScreen.Builder mBuilder;
    /**
     * Non-null only from the moment a skeleton is shown until the next hide.
     */
    private ViewSkeletonScreen mViewSkeletonScreen;

    public SkeletonStatusViewHoldWarp(StatusView statusView) {
        // The status view may be null; the state calls then only affect the skeleton.
        this.mStatusView = statusView;
    }

    @Override
    public void setViewSkeleton(@NonNull View view, @LayoutRes int layoutReference) {
        if (PatchProxy.proxy(new Object[]{view, layoutReference}, this, changeQuickRedirect,
                false, 24258, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only configures the skeleton, an 800ms shimmer at angle 0 over the given layout; nothing
        // appears until showLoadingView.
        mBuilder = Skeleton.bind(view)
                .load(layoutReference)
                .shimmer(true)
                .color(R.color.content_color_skeleton_a2ffffff)
                .angle(0)
                .duration(800);
    }

    @Override
    public void setRecyclerSkeleton(@NonNull View view, @LayoutRes int layoutReference) {

    }

    @Override
    public void showContentView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 24262, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        hide();
        if (mStatusView != null) {
            mStatusView.showContent();
        }
    }

    @Override
    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 24260, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        hide();
        if (mStatusView != null) {
            mStatusView.showEmpty();
        }
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 24259, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (mBuilder != null) {
            mViewSkeletonScreen = mBuilder.show();
        } else {
            if (mStatusView != null) {
                mStatusView.showLoading();
            }
        }
    }

    @Override
    public void showRetryView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 24261, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        hide();
        if (mStatusView != null) {
            mStatusView.showError();
        }
    }

    /**
     * 隐藏占位图
     */
    private void hide() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 24263, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The builder is dropped only when a skeleton was actually shown, so a builder that was
        // set but never shown remains for the next loading call.
        if (mViewSkeletonScreen != null) {
            mViewSkeletonScreen.hide();
            mViewSkeletonScreen = null;
            mBuilder = null;
        }
    }
}
