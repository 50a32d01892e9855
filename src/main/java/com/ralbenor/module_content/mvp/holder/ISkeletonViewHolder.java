package com.ralbenor.module_content.mvp.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Extends the status-view states with two setup calls that each take a target view and a layout
 * resource for a skeleton placeholder.
 */
public interface ISkeletonViewHolder extends IStatusViewHolder {

    void setViewSkeleton(@NonNull View view, @LayoutRes int layoutReference);

    void setRecyclerSkeleton(@NonNull View view, @LayoutRes int layoutReference);
}
