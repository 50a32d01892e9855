/*
 * RecyclerView subclass whose constructors all chain to the three-argument one, so creation from
 * code or from XML ends with the same over-scroll setting.
 */
package com.ralbenor.hdphone.mvp.view.home.views.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BrowseModeRecyclerView extends RecyclerView {
    public BrowseModeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BrowseModeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseModeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // OVER_SCROLL_NEVER means no over-scroll edge effect is drawn when scrolling past either
        // end.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
