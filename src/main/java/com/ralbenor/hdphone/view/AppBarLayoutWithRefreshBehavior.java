/*
 * Stops the app bar from following nested scrolling in two cases: while a fling is interrupted by
 * a new touch, and when the scrolling view's class name contains "refresh". A fling is noticed in
 * onNestedPreScroll, where a TYPE_NON_TOUCH event sets nestedFlingActive. Touch interception then
 * turns that into scrollBlocked. Both nested-scroll callbacks skip the base AppBarLayout.Behavior
 * while either condition holds, and onStopNestedScroll clears both flags. Every method first asks
 * PatchProxy whether a patched version should answer instead.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description：App bar layout with refresh behavior
 */
public class AppBarLayoutWithRefreshBehavior
        extends AppBarLayout.Behavior {
    /**
     * Static hook read by every PatchProxy.proxy call below; when the call reports isSupported,
     * the method returns the patched result and skips its own body.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;
    public AppBarLayoutWithRefreshBehavior() {
          super();
      }
      public AppBarLayoutWithRefreshBehavior(Context context, AttributeSet attrs) {
          super(context, attrs);
      }
    /**
     * Set by a fling-driven nested pre-scroll and cleared only in onStopNestedScroll; a touch seen
     * while it is true turns on scrollBlocked.
     */
    private boolean nestedFlingActive;
    /**
     * While true, nested pre-scroll and scroll events never reach the base behavior, so the app
     * bar stays where the interrupted fling left it until the nested scroll stops.
     */
    private boolean scrollBlocked;

    // 判断目标View的类名是否包含refresh
    private boolean isRefreshView(View target) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target},this, changeQuickRedirect, false, 20276, new Class[]{View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean flag = false;
        if (target != null) {
            // The match is case-insensitive on the full class name, e.g.
            // com.example.PullRefreshLayout becomes com.example.pullrefreshlayout and matches; a
            // null target gives false.
            String className = target.getClass().getName().toLowerCase();
            Logger2.log("AppBarLayoutWithRefresh", "className --> " + className);
            flag = className.contains("refresh");
        }
        return flag;
    }

    @Override
    public boolean onInterceptTouchEvent(
            CoordinatorLayout parent,
            AppBarLayout child,
            MotionEvent ev
    ) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent,child,ev},this, changeQuickRedirect, false, 20279, new Class[]{CoordinatorLayout.class,AppBarLayout.class,MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // All the flag handling lives in interceptAppBarTouch; this override only adds the patch
        // check.
        return interceptAppBarTouch(parent, child, ev);
    }

    public boolean interceptAppBarTouch(
            CoordinatorLayout parent,
            AppBarLayout child,
            MotionEvent ev
    ) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent,child,ev},this, changeQuickRedirect, false, 20273, new Class[]{CoordinatorLayout.class,AppBarLayout.class,MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Logger2.log("TestBehavior", "onInterceptTouchEvent:" + child.getTotalScrollRange());
        //每次触摸记录设为false
        this.scrollBlocked = false;
        // Order matters: the flag is cleared first so each touch starts unblocked, and only a
        // touch arriving while a fling is running blocks scrolling; the base class still decides
        // whether the touch is intercepted.
        if (this.nestedFlingActive) {
            //fling时，手指一按下就让他停下来
            this.scrollBlocked = true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type
    ) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type},
                this, changeQuickRedirect, false, 20281, new Class[]{CoordinatorLayout.class,AppBarLayout.class,
                        View.class, int.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;

        }
        // The blocking and refresh-view filtering for this callback is done in
        // dispatchAppBarNestedScroll.
        dispatchAppBarNestedScroll(coordinatorLayout, child,
                target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type);
    }

    @Override
    public boolean onTouchEvent(
            @NonNull CoordinatorLayout parent,
            @NonNull AppBarLayout child,
            @NonNull MotionEvent ev
    ) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent,child,ev},this, changeQuickRedirect, false, 20278, new Class[]{CoordinatorLayout.class,AppBarLayout.class,MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // No extra handling here; touches on the app bar itself behave as in the base class.
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int dx,
            int dy,
            int[] consumed,
            int type
    ) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target,
                dx, dy, consumed, type}, this, changeQuickRedirect, false, 20274,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class,
                        View.class, int.class, int.class, int[].class,
                        int.class}, Void.TYPE).isSupported) {
            return;

        }
        Log.i("TestBehavior", "onNestedPreScroll:" + child.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
        // TYPE_NON_TOUCH marks scrolling driven by a fling rather than a finger; the flag is set
        // before the gate below so the same event already counts.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            //fling时
            this.nestedFlingActive = true;
        }
        // Skipping super leaves consumed untouched, so the app bar takes none of dy and the whole
        // amount stays with the target, both while blocked and for any target whose class name
        // contains refresh.
        if (!this.scrollBlocked && !this.isRefreshView(target)) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    public void dispatchAppBarNestedScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type
    ) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type},
                this, changeQuickRedirect, false, 20275, new Class[]{CoordinatorLayout.class,
                        AppBarLayout.class, View.class, int.class, int.class,
                        int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;

        }
        Log.i("TestBehavior", "onNestedScroll: target:" + target.getClass() + " ," + child.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed + " ,dyConsumed:" + dyConsumed + " ,type:" + type);
        // Same gate as onNestedPreScroll, so leftover scroll the target could not use
        // (dyUnconsumed) does not move the app bar while blocked or for a refresh target.
        if (!this.scrollBlocked && !this.isRefreshView(target)) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int type
    ) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target,
                type}, this, changeQuickRedirect, false, 20277,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class,
                        View.class, int.class}, Void.TYPE).isSupported) {
            return;

        }
        // The flags are reset after the base class finishes, so the next gesture starts with
        // scrolling allowed and no fling recorded.
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        this.nestedFlingActive = false;
        this.scrollBlocked = false;
    }
}
