/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the superclass, logs them and returns false. The event is
 * then not intercepted and goes on to the children, and the exception does not propagate.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <pre>
 *     desc   : 拦截触摸事件时捕获异常的ViewPager
 * </pre>
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e1) {
            Log.e(HackyViewPager.class.getSimpleName(), "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(HackyViewPager.class.getSimpleName(), "hacky viewpager error2");
        }

        return false;
    }
}
