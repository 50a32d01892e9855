/*
 * Stops the app bar from moving when a new touch lands while a non-touch (fling) scroll is still
 * feeding nested scroll events, until a nested scroll stop arrives. A non-touch pre-scroll sets
 * dragging, and the next intercepted touch turns that into blockScroll. While blocked, both nested
 * scroll callbacks skip the AppBarLayout.Behavior handling, and onStopNestedScroll clears both
 * flags. Each override first asks PatchProxy and returns its result when it reports support.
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
 * 惯性滚动过程中再次触摸时，屏蔽 AppBarLayout 的嵌套滚动，直到本次嵌套滚动结束
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set by a TYPE_NON_TOUCH pre-scroll and cleared only in onStopNestedScroll.
	 */
	private boolean dragging;
	/**
	 * Decided afresh on each intercepted touch event and read by both nested scroll callbacks.
	 */
	private boolean blockScroll;

	public AppBarLayoutBehavior() {
		super();
	}

	public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 20264, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		Logger2.log("TestBehavior", "onInterceptTouchEvent:" + child.getTotalScrollRange());
		// Reset first, so a touch with no non-touch scroll pending leaves scrolling unblocked; a
		// touch during a fling sets it true.
		blockScroll = false;
		if (dragging) {
			blockScroll = true;
		}
		return super.onInterceptTouchEvent(parent, child, ev);
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 20266, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		Log.i("TestBehavior", "onNestedScroll: target:" + target.getClass() + " ," + child.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed + " ,dyConsumed:" + dyConsumed + " ,type:" + type);
		// While blocked, leftover scroll distance from the target does not move the bar.
		if (blockScroll) {
			return;
		}
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
		if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 20265, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		Log.i("TestBehavior", "onNestedPreScroll:" + child.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
		// dragging is recorded before the block check, so non-touch pre-scrolls still set it while
		// blocked.
		if (type == ViewCompat.TYPE_NON_TOUCH) {
			dragging = true;
		}
		// Returning without super leaves consumed untouched, so the target keeps all of dy and the
		// bar stays put.
		if (blockScroll) {
			return;
		}
		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
	}

	@Override
	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
		if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(type)}, this, changeQuickRedirect, false, 20267, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Both flags are cleared after the base handling, so the next gesture starts unblocked.
		super.onStopNestedScroll(coordinatorLayout, abl, target, type);
		dragging = false;
		blockScroll = false;
	}

	@Override
	public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 20268, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Adds nothing beyond the PatchProxy hook before deferring to the base class.
		return super.onTouchEvent(parent, child, ev);
	}
}
