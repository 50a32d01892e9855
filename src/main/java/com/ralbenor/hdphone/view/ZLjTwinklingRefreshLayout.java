/*
 * Extends TwinklingRefreshLayout with no behaviour of its own; its three constructors only pass
 * their arguments to the superclass so it can be built in code or inflated from XML.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ZLjTwinklingRefreshLayout extends TwinklingRefreshLayout {

    public ZLjTwinklingRefreshLayout(Context context) {
        super(context);
    }

    public ZLjTwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZLjTwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
