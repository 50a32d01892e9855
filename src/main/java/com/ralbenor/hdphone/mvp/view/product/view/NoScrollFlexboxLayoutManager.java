/*
 * A FlexboxLayoutManager whose list cannot scroll in either direction.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;

public class NoScrollFlexboxLayoutManager extends FlexboxLayoutManager {
    public NoScrollFlexboxLayoutManager(Context context) {
        super(context);
    }

    public NoScrollFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false on both axes stops the RecyclerView from scrolling this content itself.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
