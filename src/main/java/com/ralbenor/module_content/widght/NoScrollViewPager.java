/*
 * Reports that this ViewPager can never scroll horizontally, in either direction, to any caller of
 * canScrollHorizontally.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;

public class NoScrollViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Returns false for both directions, whatever the current page or adapter.
        return false;
    }
}
