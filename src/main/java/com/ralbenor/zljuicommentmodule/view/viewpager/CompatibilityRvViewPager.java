/*
 * A ViewPager that changes its superclass's private fields through reflection around attach and
 * detach, and survives some interception failures. On attach it clears mFirstLayout, then
 * refreshes the adapter and reselects the current page. On detach it hides mScroller from the
 * superclass's detach, unless the owning activity is already destroyed. Touch interception turns
 * two exception types into a "don't intercept" result.
 */
package com.ralbenor.zljuicommentmodule.view.viewpager;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * @Description 兼容性好的viewpager
 */
public class CompatibilityRvViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "CompatibilityRvViewPager";

    public CompatibilityRvViewPager(@NonNull Context context) {
        super(context);
    }

    public CompatibilityRvViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        try {
            final Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            mFirstLayout.set(this, false);
            // Any failure in this block is caught and only printed. This includes a missing field,
            // and a null adapter, which throws on this call.
            this.getAdapter().notifyDataSetChanged();
            this.setCurrentItem(this.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Context context = this.getContext();
        // Once the activity is destroyed, the plain superclass detach runs with mScroller left in
        // place.
        if (context != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
            Logger2.log(TAG, "onDetachedFromWindow -> isDestroyed");
            super.onDetachedFromWindow();
        } else {
            try {
                // mScroller 暂时置空后再调用父类方法，之后恢复
                final Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                final Object mScrollerValue = mScroller.get(this);
                // mScroller is nulled only for the superclass call, so that detach does not act on
                // the scroller. The saved object is put back afterwards so a later reattach still
                // has it.
                mScroller.set(this, null);
                super.onDetachedFromWindow();
                mScroller.set(this, mScrollerValue);
            } catch (Exception e) {
                e.printStackTrace();
                // If the reflection fails, a plain superclass detach is still performed.
                super.onDetachedFromWindow();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 37224, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            // A patched result is returned as the interception decision.
            return (Boolean) result.result;
        }
        try {
            // Returning false on these exceptions means the event is not intercepted, so it keeps
            // going to the child views.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "hacky viewpager error1");
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "hacky viewpager error2");
            return false;
        }
    }
}
