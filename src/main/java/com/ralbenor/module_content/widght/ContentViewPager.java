/*
 * Provides a ViewPager whose page-change animation runs for a duration it chooses and whose touch
 * interception can be switched on. The constructor swaps the ViewPager's internal scroller for a
 * ContentViewPagerScroller using reflection, and setDuration then sets that scroller's duration.
 * Both startScroll overloads of the scroller ignore the duration passed to them and use the stored
 * one, so any animated page change uses the configured time.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class ContentViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if the reflective swap fails, in which case setDuration has no effect.
     */
    private ContentViewPagerScroller scroller;
    /**
     * False by default, so the pager intercepts no touches until setCanScrollHorizontally(true) is
     * called.
     */
    private boolean canScrollHorizontally;
    private String simpleName = getClass().getSimpleName();

    public ContentViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }


    /**
     * Replaces the private mScroller field that ViewPager uses to animate page changes, so its
     * scrolls go through the subclass below.
     */
    private void replaceScroller() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new ContentViewPagerScroller(getContext());
            field.set(this, scroller);
        } catch (NoSuchFieldException e) {
            // On a missing field or denied access, the trace is printed and the pager keeps its
            // default scroller.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 26815, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Without interception, horizontal drags that start over a child go to that child rather
        // than to the pager.
        if (canScrollHorizontally) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.canScrollHorizontally = canScrollHorizontally;
    }


    /**
     * Applies only to scrolls started after the call and is ignored when the scroller could not be
     * installed.
     */
    public void setDuration(int duration){
        if (PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, 26816, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (scroller != null){
            scroller.setDuration2(duration);
        }

    }
    /**
     * Scroller whose animations always last the stored duration, 300 ms unless setDuration2
     * changes it.
     */
    public static class ContentViewPagerScroller extends Scroller {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int duration = 300;

        public void setDuration2(int duration) {
            this.duration = duration;
        }


        ContentViewPagerScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            if (PatchProxy.proxy(new Object[]{startX, startY, dx, dy, duration}, this, changeQuickRedirect, false, 26817, new Class[]{int.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // The duration argument is dropped, so the time ViewPager computes from swipe speed is
            // replaced by this.duration.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{startX, startY, dx, dy}, this, changeQuickRedirect, false, 26818, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // The four-argument form would use the base Scroller's default time, so it is sent
            // through the stored duration as well.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
