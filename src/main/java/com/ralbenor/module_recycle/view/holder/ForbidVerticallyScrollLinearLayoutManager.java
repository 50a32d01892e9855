/*
 * A LinearLayoutManager whose scrolling can be switched off per axis at construction. Each
 * canScroll check ANDs its flag with the base answer, so a flag can only block a direction the
 * orientation allows and never adds one. The context-only super call gives the default vertical
 * orientation.
 */
package com.ralbenor.module_recycle.view.holder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ForbidVerticallyScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollVerticallyEnabled = true;

    private boolean isScrollHorizontallyEnabled = true;

    public ForbidVerticallyScrollLinearLayoutManager(Context context, boolean isScrollVerticallyEnabled, boolean isScrollHorizontallyEnabled) {
        super(context);
        this.isScrollHorizontallyEnabled = isScrollHorizontallyEnabled;
        this.isScrollVerticallyEnabled = isScrollVerticallyEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollHorizontallyEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollVerticallyEnabled && super.canScrollVertically();
    }
}
