package com.ralbenor.hdphone.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the recycler from the last measure pass, to measure the items above the screen when the
 * page asks how far it has scrolled.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    private RecyclerView.Recycler recycler;

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        // Only set after measuring, so it stays null until the first layout.
        this.recycler = recycler;
    }

    /** How far the list has scrolled: the items above the first one shown, plus its part scrolled off. */
    public int getScrollY() {
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null || recycler == null) {
            return 0;
        }
        int scrollY = getPaddingTop() - getDecoratedTop(firstView);
        for (int i = 0; i < first; i++) {
            View item = recycler.getViewForPosition(i);
            measureChildWithMargins(item, 0, 0);
            scrollY += getDecoratedMeasuredHeight(item);
            recycler.recycleView(item);
        }
        return scrollY;
    }
}
