/*
 * Ties a view inside a CoordinatorLayout to any AppBarLayout sibling, so it is notified when the
 * app bar moves or resizes, while leaving the response itself to the base behavior.
 */
package com.ralbenor.hdphone.mvp.view.home.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeFloatButtonBehavior extends CoordinatorLayout.Behavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag;

    public HomeFloatButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        logTag = "HomeFloatButtonBehavior";
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Every AppBarLayout in the same CoordinatorLayout counts as a dependency, so with several
        // app bars the child follows all of them.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, dependency}, this, changeQuickRedirect, false, 11859, new Class[]{CoordinatorLayout.class, View.class, View.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The base implementation reports no change to the child, so this behavior does not
        // reposition the child.
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
