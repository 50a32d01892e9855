/*
 * A SmartRefreshLayout whose touch dispatch catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException and reports the event as unhandled instead of letting either
 * exception propagate.
 */
package com.ralbenor.module_recycle.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZljRefreshLayout extends SmartRefreshLayout {
    private String  className = this.getClass().getCanonicalName();
    public ZljRefreshLayout(Context context) {
        super(context);
    }
    public ZljRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // False tells the parent this view did not consume the event.
            return false;
        }
    }
}
