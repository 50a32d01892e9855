/*
 * A RelativeLayout that still runs the stock intercept and touch handling but returns false from
 * both. It therefore never takes events away from its children and never claims a gesture for
 * itself.
 */
package com.ralbenor.zljuicommentmodule.view.relativeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 既不拦截也不消费Touch事件
 */

public class TouchingRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TouchingRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A patch that takes this call supplies the boolean result itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 37017, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        super.onInterceptTouchEvent(ev);
        // Returning false whatever super decided lets every event reach the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37016, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        super.onTouchEvent(event);
        // super still runs for its effect on this view's state, but returning false on ACTION_DOWN
        // means the rest of the gesture is not sent here and the event goes back up to the parent.
        return false;
    }

    public TouchingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
