/*
 * Lets a vertical list be frozen in place: it scrolls vertically only while setScrollEnabled's
 * flag is on and the base LinearLayoutManager would scroll.
 */
package com.ralbenor.hdphone.mvp.view.product.manage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager whose vertical scrolling can be turned off (setScrollEnabled); it starts on.
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * 是否可滑动
     */
    private boolean scrollEnabled = true;

    /**
     * This four-argument form is the only constructor, and it matches the signature RecyclerView
     * uses when a layout manager is named in XML.
     */
    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        //仅在允许滑动时才可纵向滑动
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
