/*
 * Extends the app-bar blocking behavior and routes layout through a public method, so code holding
 * this behavior can trigger the inherited app bar layout directly. Nested pre-scroll and the start
 * of nested scroll are passed straight to the parent class, which keeps its nested-scroll blocking
 * and fling stopping.
 */
package com.ralbenor.hdphone.mvp.view.home.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewHomAppBarBehavior extends FixAppBarBehavior {
    /**
     * Hides the parent's static of the same name, so methods declared here consult their own
     * redirect while inherited methods still consult the parent's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void layoutAppBar(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        if (PatchProxy.proxy(new Object[]{parent, child, new Integer(layoutDirection)}, this, changeQuickRedirect, false, 11860, new Class[]{CoordinatorLayout.class, AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Calls the parent's layoutChild explicitly; calling layoutChild on this would loop back
        // here through the override below.
        super.layoutChild(parent, child, layoutDirection);
    }

    @Override
    public void layoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        if (PatchProxy.proxy(new Object[]{parent, child, new Integer(layoutDirection)}, this, changeQuickRedirect, false, 11863, new Class[]{CoordinatorLayout.class, AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Layout always goes through layoutAppBar, so changes to how the app bar is laid out
        // belong there.
        this.layoutAppBar(parent, child, layoutDirection);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 11862, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passing the call to the parent keeps the non-touch pending mark and the block check in
        // force.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false, 11861, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The parent stops any running app bar fling before the base behavior decides whether to
        // accept the nested scroll.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
