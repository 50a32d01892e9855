/*
 * Wraps a ViewPager subclass so that paging by touch can be switched off at run time. A single
 * flag, set through setNoScroll, is read on every touch: when it is set, the pager neither
 * intercepts nor handles touches, so events pass on to its children. scrollTo only forwards to the
 * parent class.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lxj.xpopup.widget.HackyViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ContentNoScrollViewPager extends HackyViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False by default, so the pager pages normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public ContentNoScrollViewPager(Context context) {
        super(context);
    }

    public ContentNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 26811, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Returning false leaves the touch unconsumed, so the pager does not drag between pages.
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 26810, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Calls setCurrentItem still move pages through this path, because only touch handling
        // reads the flag.
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 26812, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Never intercepting lets child views receive every event of the gesture.
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setNoScroll(boolean noScroll){
        this.noScroll = noScroll;
    }
}
