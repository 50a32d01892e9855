/*
 * Keeps the AppBarLayout from being moved by nested scrolling that arrives while a fling-driven
 * scroll is still under way, and halts the app bar's own leftover fling. A non-touch nested
 * pre-scroll marks a block as pending, and the next intercepted touch event turns that mark into
 * an active block. While the block is active, nested pre-scroll and scroll events do not reach the
 * base behavior until onStopNestedScroll clears both flags. stopFling reaches the base behavior's
 * fling runnable and OverScroller through reflected fields cached per instance, and runs on touch
 * down and at the start of every nested scroll.
 */
package com.ralbenor.hdphone.mvp.view.home.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class FixAppBarBehavior extends AppBarLayout.Behavior {
    /**
     * Every method here passes its arguments to PatchProxy.proxy first; when the returned result
     * reports isSupported, that result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by a non-touch nested pre-scroll and cleared only in onStopNestedScroll; it takes effect
     * only once handleInterceptTouchEvent copies it into shouldBlockNestedScroll.
     */
    private boolean blockNestedScrollPending;
    /**
     * While true, nested pre-scroll and nested scroll deltas are not passed to the base behavior,
     * so the app bar does not move for them.
     */
    private boolean shouldBlockNestedScroll;
    /**
     * Reflected handles are looked up on first use and reused afterwards; they stay null when the
     * lookup fails, and a later call retries it.
     */
    private Field scrollerField;
    private Field flingRunnableField;

    public FixAppBarBehavior() {
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 11854, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Delegates to the public handleInterceptTouchEvent, where the block flag is armed and any
        // fling is stopped.
        return handleInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, event}, this, changeQuickRedirect, false, 11853, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Touch handling itself is left to the base behavior; only interception is customised.
        return super.onTouchEvent(parent, child, event);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 11856, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // Nested scroll goes through the public handleNestedScroll, which applies the block check
        // before the base behavior sees it.
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    public FixAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 11850, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        Logger2.d("FixAppBarBehavior", "onNestedPreScroll:" + abl.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);

        // TYPE_NON_TOUCH marks scroll produced by a fling of the scrolling child rather than a
        // finger; it only sets the pending mark, and the block starts at the next intercepted
        // touch event.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            blockNestedScrollPending = true;
        }

        // When blocked, the consumed array is left untouched, so the target keeps the whole dy for
        // itself.
        if (!shouldBlockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        }
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target,
                                    int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 11851, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("FixAppBarBehavior", "onNestedScroll: target:" + target.getClass() + " ," + abl.getTotalScrollRange() +" ,dxConsumed:" + dxConsumed +
                " ,dyConsumed:" + dyConsumed +
                " ,type:" + type);
        //需要阻止时, 不交给父类处理嵌套滚动
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false, 11849, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        Logger2.d("FixAppBarBehavior", "onStartNestedScroll");
        // Any fling the app bar is still running is halted before a new nested scroll begins, so
        // the two do not both drive its offset.
        stopFling(child);
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(type)}, this, changeQuickRedirect, false, 11852, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        Logger2.d("FixAppBarBehavior", "onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Both flags are cleared after the base behavior finishes, so the next nested scroll
        // starts unblocked; a stop of either type, touch or non-touch, clears them.
        blockNestedScrollPending = false;
        shouldBlockNestedScroll = false;
    }

    public boolean handleInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 11845, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Runs on every intercepted event, not only ACTION_DOWN, so a pending block set during a
        // fling is armed by the first touch event that follows it. Example: a fling sends
        // non-touch pre-scrolls, pending becomes true, the user touches down,
        // shouldBlockNestedScroll becomes true and stays so until onStopNestedScroll.
        shouldBlockNestedScroll = blockNestedScrollPending;
        Logger2.d("FixAppBarBehavior", "onInterceptTouchEvent:" + child.getTotalScrollRange() + " shouldBlockNestedScroll : " + shouldBlockNestedScroll);
        //按下时停止AppBarLayout未结束的惯性滑动
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Halts a running fling in two steps: the posted fling runnable is removed from the app bar's
     * queue and its field set to null, then an unfinished OverScroller is aborted. Every exception
     * is printed and swallowed, so a failed lookup leaves the fling running but never breaks touch
     * handling.
     */
    private void stopFling(AppBarLayout child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 11848, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Field fField = getFlingRunnableField();
            Field sField = getScrollerField();
            if (null != fField) {
                // Access checks are switched off before get and set, since the fields are declared
                // in a library superclass rather than here.
                fField.setAccessible(true);
            }
            if (null != sField) {
                sField.setAccessible(true);
            }
            Runnable flingRunnable = null;
            if (null != fField) {
                flingRunnable = (Runnable) fField.get(this);
            }
            OverScroller scroller = (OverScroller) sField.get(this);

            if (null != flingRunnable) {
                Logger2.d("FixAppBarBehavior", "存在flingRunnable");
                child.removeCallbacks(flingRunnable);
                // The field is cleared as well, so the same runnable is not found and removed
                // again by a later call.
                fField.set(this, null);
            }
            // isFinished guards abortAnimation, so a scroller that has already settled is left as
            // it is.
            if (null != scroller && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Field getFlingRunnableField() throws NoSuchFieldException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11846, new Class[0], Field.class);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        // Cached after the first successful lookup.
        if (null != flingRunnableField) {
            return flingRunnableField;
        }
        // The search starts at getClass(), so it runs two superclass steps above the runtime
        // class: for a FixAppBarBehavior instance that is the superclass of AppBarLayout.Behavior,
        // and for a NewHomAppBarBehavior instance it is AppBarLayout.Behavior itself.
        Class clazz = getClass().getSuperclass();
        try {
            Class superClass = null;
            if (clazz != null) {
                superClass = clazz.getSuperclass();
            }
            if (superClass != null) {
                // getDeclaredField sees only fields declared in that exact class, not inherited
                // ones; a miss throws NoSuchFieldException and moves on to the fallback name
                // below.
                flingRunnableField = superClass.getDeclaredField("mFlingRunnable");
                return flingRunnableField;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Class superClass = clazz.getSuperclass().getSuperclass();
            if (superClass != null) { //兼容字段名不带m前缀的版本
                flingRunnableField = superClass.getDeclaredField("flingRunnable");
                return flingRunnableField;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned when the runtime class has fewer than two superclasses or when another
        // exception was caught; stopFling then skips the runnable step.
        return null;
    }

    /**
     * Same lookup as getFlingRunnableField, with the same cache and fallback name, but for the
     * OverScroller field; here a NoSuchFieldException from the fallback name and any other
     * exception reach the caller, where stopFling catches them.
     */
    private Field getScrollerField() throws NoSuchFieldException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11847, new Class[0], Field.class);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        if (null != scrollerField) {
            return scrollerField;
        }
        Class clazz = getClass().getSuperclass();
        try {
            Class superClass = null;
            if (clazz != null) {
                superClass = clazz.getSuperclass();
            }
            if (superClass != null) {
                scrollerField = superClass.getDeclaredField("mScroller");
                return scrollerField;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Class superClass = clazz.getSuperclass().getSuperclass();
            if (superClass != null) { //兼容字段名不带m前缀的版本
                scrollerField = superClass.getDeclaredField("scroller");
                return scrollerField;
            }
        }

        return null;
    }
}
