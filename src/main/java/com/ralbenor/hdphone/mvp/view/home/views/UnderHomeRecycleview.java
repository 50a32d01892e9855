/*
 * RecyclerView that reads the system touch slop and opts out of nested scrolling as a child, so
 * its drags are not offered to nested-scrolling ancestors such as the home parent list.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class UnderHomeRecycleview extends RecyclerView {

    /**
     * Scaled touch slop from ViewConfiguration, read once at construction.
     */
    private int touchSlop;

    public UnderHomeRecycleview(@NonNull Context context) {
        this(context, null);
    }


    public UnderHomeRecycleview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setNestedScrollingEnabled(false);
    }
}
