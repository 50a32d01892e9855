/*
 * Lays out RecyclerView items in a normal linear list, but answers false to both scroll queries. A
 * RecyclerView using it therefore does not drag-scroll on either axis.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 类的介绍：不可滑动
 */
public class NoScrollLinearLayoutManger extends LinearLayoutManager {

    public NoScrollLinearLayoutManger(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
