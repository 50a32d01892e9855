/*
 * View pager whose swiping can be switched off with setNoScroll. While the flag is set it neither
 * intercepts nor handles touch events, so drags leave the current page in place; by default
 * swiping works.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralbenor.module_lease.widget.HackyViewPager;

public class NoScrollViewPager extends HackyViewPager {
    public NoScrollViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    private boolean noScroll = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch stream to the child views.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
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
