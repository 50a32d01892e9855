package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager whose swipe paging its page switches on or off with setScanScroll; tabs still change the
 * page from code.
 */
public class CustomViewPager extends NoScrollViewPager {
    public CustomViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public void setScanScroll(boolean scanScroll) {
        setNoScroll(!scanScroll);
    }
}
