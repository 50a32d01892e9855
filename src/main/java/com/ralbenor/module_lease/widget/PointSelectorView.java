/*
 * Extends LinearLayout with only the two standard constructors and a private selection index set
 * to -1.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <p>
 * 点选择View
 */
public class PointSelectorView extends LinearLayout {

    private int selectedIndex = -1;

    public PointSelectorView(Context context) {
        super(context);
    }

    public PointSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
