package com.ralsavex.uilib.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsavex.uilib.common.BaseRecyclerView;

/**
 * The list that the pull-to-refresh pages wrap: a {@link BaseRecyclerView}, so the load-more
 * footer can be added to it.
 */
public class SwipeMenuRecyclerView extends BaseRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
