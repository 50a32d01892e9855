/*
 * Extends the Material AppBarLayout behavior so an app bar stops moving when the user touches the
 * screen during a fling. Through reflection it reaches the inherited behavior's private fling
 * runnable and OverScroller, caching the Field objects once found, and cancels both on touch-down
 * and at the start of each nested scroll. Two flags link the nested-scroll callbacks. A non-touch
 * pre-scroll marks that a fling was driving the bar, and the next intercepted touch turns that
 * mark into a block that keeps pre-scroll and scroll events from the superclass.
 * onStopNestedScroll clears both flags.
 */
package com.ralbenor.liveplayermodule.view.behavor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class LiveFixAppBarBehavior extends AppBarLayout.Behavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached reflective handles, filled on the first successful lookup and reused, so each
     * instance searches its class hierarchy once per field.
     */
    private Field flingRunnableField;
    /**
     * Set when a non-touch nested pre-scroll arrives; copied into shouldBlockNestedScroll on the
     * next intercepted touch event and cleared in onStopNestedScroll.
     */
    private boolean nestedPreScrolled;
    private Field scrollerField;
    /**
     * While true, onNestedPreScroll and onNestedScroll skip the superclass, so the bar ignores
     * scroll deltas until the nested scroll stops.
     */
    private boolean shouldBlockNestedScroll;

    public LiveFixAppBarBehavior() {
    }

    public LiveFixAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starting from getClass(), which is this class, it looks for mFlingRunnable two classes up,
     * and if that name is absent, for flingRunnable three classes up, so either field name is
     * found. It returns null when the first ancestor is missing or any other exception occurs.
     */
    private Field getFlingRunnableField() throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23098, new Class[0], Field.class);
        if (result.isSupported) {
            return (Field) result.result;
        }
        if (this.flingRunnableField != null) {
            return this.flingRunnableField;
        }
        Class superBehaviorClass = getClass().getSuperclass();
        try {
            Class superParentBehaviorClass = superBehaviorClass != null ? superBehaviorClass.getSuperclass() : null;
            if (superParentBehaviorClass != null) {
                this.flingRunnableField = superParentBehaviorClass.getDeclaredField("mFlingRunnable");
                return this.flingRunnableField;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // Fall back to the unprefixed field one class further up
            Class superHeaderBehaviorClass = superBehaviorClass.getSuperclass().getSuperclass();
            if (superHeaderBehaviorClass != null) {
                // If flingRunnable is also missing, this NoSuchFieldException leaves the method
                // and is caught and printed by stopFling.
                this.flingRunnableField = superHeaderBehaviorClass.getDeclaredField("flingRunnable");
                return this.flingRunnableField;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Uses the same two-step lookup as getFlingRunnableField, for mScroller and then scroller, but
     * has no general Exception catch, so other failures reach stopFling's catch blocks.
     */
    private Field getScrollerField() throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23099, new Class[0], Field.class);
        if (result.isSupported) {
            return (Field) result.result;
        }
        if (this.scrollerField != null) {
            return this.scrollerField;
        }
        Class superBehaviorClass = getClass().getSuperclass();
        try {
            Class superParentBehaviorClass = superBehaviorClass != null ? superBehaviorClass.getSuperclass() : null;
            if (superParentBehaviorClass != null) {
                this.scrollerField = superParentBehaviorClass.getDeclaredField("mScroller");
                return this.scrollerField;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // Fall back to the unprefixed field one class further up
            Class superHeaderBehaviorClass = superBehaviorClass.getSuperclass().getSuperclass();
            if (superHeaderBehaviorClass != null) {
                this.scrollerField = superHeaderBehaviorClass.getDeclaredField("scroller");
                return this.scrollerField;
            }
        }
        return null;
    }

    // Cancels a running fling of the header behavior through reflection
    private void stopFling(AppBarLayout appBarLayout) {
        if (PatchProxy.proxy(new Object[]{appBarLayout}, this, changeQuickRedirect, false, 23100, new Class[]{AppBarLayout.class}, void.class).isSupported) {
            return;
        }
        try {
            // Both lookups run on every call but return the cached Field after the first success.
            Field flingRunnableField = getFlingRunnableField();
            Field scrollerField = getScrollerField();
            if (flingRunnableField != null) {
                flingRunnableField.setAccessible(true);
            }
            if (scrollerField != null) {
                scrollerField.setAccessible(true);
            }
            Runnable flingRunnable = null;
            if (flingRunnableField != null) {
                // Values are read from this instance because the runnable and scroller are
                // inherited state of this behavior object.
                flingRunnable = (Runnable) flingRunnableField.get(this);
            }
            OverScroller overScroller = (OverScroller) scrollerField.get(this);
            if (flingRunnable != null) {
                Logger2.debug("AppbarLayoutBehavior", "存在flingRunnable");
                // The queued fling step is removed from the app bar and the field nulled, so the
                // superclass no longer holds that runnable.
                appBarLayout.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }
            // Only a non-null, unfinished scroller is aborted; a finished one is left as it is.
            if (overScroller != null && !overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 23097, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The fling mark is latched into the block flag on every intercepted event, before the
        // superclass sees it. For example, a fling that sent a non-touch pre-scroll, followed by a
        // finger down, gives shouldBlockNestedScroll true.
        this.shouldBlockNestedScroll = this.nestedPreScrolled;
        Logger2.debug("AppbarLayoutBehavior", "onInterceptTouchEvent:" + child.getTotalScrollRange() + " shouldBlockNestedScroll : " + this.shouldBlockNestedScroll);
        // Action code 0 is ACTION_DOWN, so a fling is cancelled as soon as a finger lands; the
        // event still goes to the superclass.
        if (ev.getActionMasked() == 0) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false, 23101, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, int.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.debug("AppbarLayoutBehavior", "onStartNestedScroll");
        // Cancels any fling before the superclass decides whether to accept the new nested scroll.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int type) {
        if (PatchProxy.proxy(new Object[]{parent, child, target, new Integer(type)}, this, changeQuickRedirect, false, 23104, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, int.class}, void.class).isSupported) {
            return;
        }
        Logger2.debug("AppbarLayoutBehavior", "onStopNestedScroll");
        // The superclass runs first, then both flags reset so the next gesture starts unblocked.
        super.onStopNestedScroll(parent, child, target, type);
        this.nestedPreScrolled = false;
        this.shouldBlockNestedScroll = false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{parent, child, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 23102, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, int.class, int.class, int[].class, int.class}, void.class).isSupported) {
            return;
        }
        Logger2.debug("AppbarLayoutBehavior", "onNestedPreScroll:" + child.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, the pre-scrolls a fling sends after the finger
        // lifts; touch pre-scrolls of type 0 leave the mark unchanged.
        if (type == 1) {
            this.nestedPreScrolled = true;
        }
        // When blocked, consumed is left as the caller passed it, so the scrolling child keeps the
        // whole dy.
        if (!this.shouldBlockNestedScroll) {
            super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{parent, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 23103, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, int.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        Logger2.debug("AppbarLayoutBehavior", "onNestedScroll: target:" + target.getClass() + " ," + child.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed + " ,dyConsumed:" + dyConsumed + " ,type:" + type);
        // Unconsumed scroll is likewise withheld from the app bar while the block is on.
        if (!this.shouldBlockNestedScroll) {
            super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 23105, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates unchanged to the superclass; only the PatchProxy hook is added.
        return super.onTouchEvent(parent, child, ev);
    }
}
