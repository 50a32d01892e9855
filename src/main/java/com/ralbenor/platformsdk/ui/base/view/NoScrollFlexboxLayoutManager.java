/*
 * A FlexboxLayoutManager that reports no scrolling on either axis, so the RecyclerView using it
 * only lays its items out and never scrolls them.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Desc : 不滚动的{@link FlexboxLayoutManager}
 */
public class NoScrollFlexboxLayoutManager extends FlexboxLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The four-argument constructor is the one RecyclerView calls when a layout manager is named
     * in XML, and it is the only constructor offered.
     */
    public NoScrollFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false on both axes stops the RecyclerView from scrolling by drag or fling.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
