/*
 * A ScrollView whose interception of touch events can be turned off. While interceptTouch is true
 * it intercepts exactly as a plain ScrollView does. Once set to false, onInterceptTouchEvent
 * always returns false (unless a patch answers first), so the scroll view never takes a gesture
 * away from its children.
 */
package com.ralbenor.zljuicommentmodule.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自定义的Scroll View，可关闭对触摸事件的拦截
 */
public class CustomTouchScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This defaults to true, so the view behaves like an ordinary ScrollView until
     * setInterceptTouch(false) is called.
     */
    private boolean interceptTouch = true;

    public CustomTouchScrollView(Context context) {
        super(context);
    }

    public CustomTouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTouchScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 37078, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            // A patched implementation's boolean is returned as is, and the interceptTouch check
            // is skipped.
            return ((Boolean) result.result).booleanValue();
        } else if (interceptTouch) {
            return super.onInterceptTouchEvent(ev);
        }

        // This line is reached only when interception is disabled.
        return false;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
