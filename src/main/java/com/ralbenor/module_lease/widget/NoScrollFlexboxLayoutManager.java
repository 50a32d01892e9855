/*
 * Lays out RecyclerView items by flexbox rules, but answers false to both scroll queries. A
 * RecyclerView using it therefore does not scroll its items by touch on either axis.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 类的介绍：不可滑动的LayoutManager
 */
public class NoScrollFlexboxLayoutManager extends FlexboxLayoutManager {
    public NoScrollFlexboxLayoutManager(Context context) {
        super(context);
    }

    public NoScrollFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
