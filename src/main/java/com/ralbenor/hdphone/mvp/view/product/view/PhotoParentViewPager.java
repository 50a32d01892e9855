/*
 * A ViewPager that adds no touch behaviour of its own: interception is left to ViewPager unless
 * the PatchProxy guard reports isSupported and supplies the boolean.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PhotoParentViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhotoParentViewPager(Context context) {
        super(context);
    }

    public PhotoParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String className = getClass().getSimpleName();

    /**
     * Returning true here would take the gesture from child views; by default that decision stays
     * with ViewPager.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 18313,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
