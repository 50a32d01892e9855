/*
 * Scroll view that, while a finger drags it, reports the scroll offset to one registered listener
 * and tells it whether the content is at the top, at the bottom, or away from the bottom. The
 * checks run on each move event before the base scroll handling, so they see the offset from
 * before that move is applied.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public  interface ScrollListener {

        void onScrollToTop();

        void onScrollToBottom();

        void onScrollChanged(int scrollY);
        void onScrollAwayFromBottom();
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && scrollListener != null) {
            View contentView = getChildAt(0);
            int contentHeight = contentView.getHeight();
            int viewHeight = getHeight();
            int scrollY = getScrollY();
            scrollListener.onScrollChanged(scrollY);
            // Content no taller than the view counts as at the bottom: with content 800 and view
            // 1000, every move reports onScrollToBottom.
            if (scrollY + viewHeight < contentHeight && contentHeight > viewHeight) {
                scrollListener.onScrollAwayFromBottom();
            } else {
                scrollListener.onScrollToBottom();
            }


            // Top and bottom are checked separately, so content that fits the view gets both calls
            // at offset 0.
            if (scrollY == 0) {
                scrollListener.onScrollToTop();
            }

        }
        boolean b = super.onTouchEvent(ev);
        // Clears any earlier request that ancestors stay out, so parents may intercept later touch
        // events again.
        requestDisallowInterceptTouchEvent(false);
        return b;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
