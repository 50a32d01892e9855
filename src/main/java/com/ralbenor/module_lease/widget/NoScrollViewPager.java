/*
 * Extends ViewPager so swipe paging can be switched off at runtime through a flag. When the flag
 * is set, both touch entry points decline the event instead of passing it to ViewPager, while
 * setCurrentItem still changes pages.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的ViewPager
 */

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * It is false by default, so the pager swipes normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent means the pager neither steals nor consumes the
        // touch while paging is off.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
