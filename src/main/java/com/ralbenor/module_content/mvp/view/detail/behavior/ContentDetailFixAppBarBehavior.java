/*
 * Keeps an AppBarLayout from scrolling further than the part of the header and the first
 * RecyclerView (found under the sibling that uses ScrollingViewBehavior) that is currently hidden
 * on screen. calculateOffset measures those hidden parts into fixedOffset, and
 * setTopAndBottomOffset never lets the offset go below its negative. Touch-down and the start of a
 * nested scroll stop any running header fling through reflection. Once a type 1 pre-scroll is
 * seen, the next intercepted touch event turns on blocking, which swallows nested scrolls until
 * onStopNestedScroll clears both flags. Each method first asks PatchProxy.proxy and returns its
 * result instead when isSupported is true.
 */
package com.ralbenor.module_content.mvp.view.detail.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 修复AppBarLayout滑动偏差的behavior
 * 为了能够正常工作，需要在CoordinatorLayout中给AppBarLayout设置app:layout_behavior
 * 在NestedScrollView或者RecyclerView中设置app:layout_behavior="@string/appbar_scrolling_view_behavior"
 */

public class ContentDetailFixAppBarBehavior extends AppBarLayout.Behavior {
    /**
     * Passed to every PatchProxy.proxy call at method entry.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recycler height from the previous measurement, used to detect that the list got shorter;
     * starts at 0.
     */
    private int lastRecyclerHeight;
    /**
     * Coordinator height from the last completed measurement; starting at 0 makes the first shrink
     * check negative, so the first call always measures.
     */
    private int lastCoordinatorHeight;
    /**
     * Reused as the output of every getGlobalVisibleRect call, so its contents are only valid
     * right after that call.
     */
    private Rect visibleRect = new Rect();
    /**
     * How far, in pixels, the header may move up; setTopAndBottomOffset clamps to its negative.
     */
    private int fixedOffset;
    /**
     * Looked up once and then kept, so a later change in the view tree is not picked up.
     */
    private View recyclerView;
    /**
     * Copied from typeOneScrolling on each intercepted touch event; while true, nested pre-scrolls
     * are fully consumed and nested scrolls are not passed on.
     */
    private boolean shouldBlockNestedScroll;
    private boolean typeOneScrolling;
    /**
     * Both Field caches are filled on first successful lookup and reused for all later stopFling
     * calls.
     */
    private Field cachedScrollerField;
    private Field cachedFlingField;

    public ContentDetailFixAppBarBehavior() {
    }

    public ContentDetailFixAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sums the hidden height of the header and of the list into fixedOffset, skipping the update
     * when the coordinator shrank sharply since the last measurement.
     */
    private void calculateOffset(CoordinatorLayout parent, AppBarLayout abl) {
        if (PatchProxy.proxy(new Object[]{parent, abl}, this, changeQuickRedirect, false, 25388, new Class[]{CoordinatorLayout.class, AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Picks the first child whose behavior is ScrollingViewBehavior and which is a ViewGroup,
        // then searches it depth-first for a RecyclerView; this may still leave recyclerView null.
        if (null == recyclerView && null != parent && parent.getChildCount() > 0) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View targetView = parent.getChildAt(i);
                if (null != targetView && ((CoordinatorLayout.LayoutParams) targetView.getLayoutParams()).getBehavior() instanceof AppBarLayout.ScrollingViewBehavior && targetView instanceof ViewGroup) {
                    recyclerView = findScrollingView(targetView);
                    break;
                }
            }

        }

        if (null != recyclerView && null != abl) {
            // If the coordinator lost more than 200 pixels of height since the last measurement,
            // fixedOffset and both stored heights are left as they were.
            if (lastCoordinatorHeight - parent.getHeight() > 200) {
                return;
            }
            lastCoordinatorHeight = parent.getHeight();

            // Hidden part of the header: for a header 600 high with 200 visible this gives 400; a
            // header not visible at all counts fully.
            if (abl.getGlobalVisibleRect(visibleRect)) {
                fixedOffset = abl.getHeight() - visibleRect.height();
            } else {
                fixedOffset = abl.getHeight();
            }

            // A partly visible list adds its hidden part: list 1000 high with 800 visible adds
            // 200, giving 600 in the example above.
            if (recyclerView.getGlobalVisibleRect(visibleRect)) {
                if (recyclerView.getHeight() - visibleRect.height() == 0) {
                    if (lastRecyclerHeight - recyclerView.getHeight() > 0) {
                        // When the list is fully visible but shorter than last time, the shrink is
                        // taken back off: hidden header 400, list shrank from 1000 to 900, so
                        // fixedOffset becomes 300; the result is never below 0.
                        fixedOffset = Math.max(0, fixedOffset - (lastRecyclerHeight - recyclerView.getHeight()));
                    } else {
                        fixedOffset = fixedOffset + 0;
                    }
                } else {
                    fixedOffset = fixedOffset + (recyclerView.getHeight() - visibleRect.height());
                }
            } else {
                fixedOffset = fixedOffset + recyclerView.getHeight();
            }

            // Stored only when a list was found, so the shrink check compares against the last
            // real measurement.
            lastRecyclerHeight = recyclerView.getHeight();
        }
    }

    /**
     * Returns vg itself if it is a RecyclerView, otherwise the first RecyclerView found
     * depth-first among its ViewGroup children, or null; vg must be a ViewGroup because of the
     * cast.
     */
    private View findScrollingView(View vg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{vg}, this, changeQuickRedirect, false, 25389, new Class[]{View.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewGroup viewGroup = (ViewGroup) vg;
        if (viewGroup instanceof RecyclerView) {
            return vg;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                final View foundView = findScrollingView(child);
                if (foundView != null) {
                    return foundView;
                }
            }
        }
        return null;
    }

    /**
     * Reads the list's mViewFlinger field and calls its declared stop method by reflection; any
     * exception is printed and ignored.
     */
    private void stopRecyclerViewFling(View recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 25387, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            Object mViewFlinger = ReflectUtils.getFieldValue(recyclerView, "mViewFlinger");
            if (null == mViewFlinger) {
                return;
            }

            Method fling = mViewFlinger.getClass().getDeclaredMethod("stop");
            fling.setAccessible(true);
            fling.invoke(mViewFlinger);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up mFlingRunnable on the class two levels above the runtime class and, if that class
     * lacks it, flingRunnable one level higher still; the found Field is cached.
     */
    private Field findFlingRunnableField() throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25390, new Class[0], Field.class);
        if (result.isSupported) {
            return (Field) result.result;
        }

        if (null != cachedFlingField) {
            return cachedFlingField;
        }

        Class<?> targetClass = getClass().getSuperclass();
        try {
            Class<?> superClass = targetClass != null ? targetClass.getSuperclass() : null;
            if (superClass != null) {
                cachedFlingField = superClass.getDeclaredField("mFlingRunnable");
                return cachedFlingField;
            }
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
            Class<?> superClass = targetClass.getSuperclass().getSuperclass();
            if (superClass != null) {
                cachedFlingField = superClass.getDeclaredField("flingRunnable");
                return cachedFlingField;
            }
        }
        return null;
    }

    /**
     * Same two-step lookup as findFlingRunnableField, for mScroller and then scroller.
     */
    private Field findScrollerField() throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25391, new Class[0], Field.class);
        if (result.isSupported) {
            return (Field) result.result;
        }

        if (null != cachedScrollerField) {
            return cachedScrollerField;
        }

        Class<?> targetClass = getClass().getSuperclass();
        try {
            Class<?> superClass = targetClass != null ? targetClass.getSuperclass() : null;
            if (superClass != null) {
                cachedScrollerField = superClass.getDeclaredField("mScroller");
                return cachedScrollerField;
            }
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
            Class<?> superClass = targetClass.getSuperclass().getSuperclass();
            if (superClass != null) {
                cachedScrollerField = superClass.getDeclaredField("scroller");
                return cachedScrollerField;
            }
        }
        return null;
    }

    /**
     * Halts a header fling: the pending runnable is removed from the app bar and the field
     * cleared, and an unfinished OverScroller is aborted.
     */
    private void stopFling(AppBarLayout appBarLayout) {
        if (PatchProxy.proxy(new Object[]{appBarLayout}, this, changeQuickRedirect, false, 25392, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Field flingRunnableField = findFlingRunnableField();
            Field scrollerField = findScrollerField();

            if (flingRunnableField != null) flingRunnableField.setAccessible(true);
            if (scrollerField != null) scrollerField.setAccessible(true);

            Runnable flingRunnable = flingRunnableField != null ? (Runnable) flingRunnableField.get(this) : null;
            OverScroller scroller = (OverScroller) scrollerField.get(this);

            if (flingRunnable != null) {
                Logger2.log("ContentDetailFixAppBarBehavior", "存在flingRunnable");
                appBarLayout.removeCallbacks(flingRunnable);
                // Clearing the field as well as removing the callback leaves the base behavior
                // with no fling runnable on record.
                flingRunnableField.set(this, null);
            }

            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }


        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry that re-measures before answering, so callers get the value for the current
     * layout.
     */
    public int getOffsetHeight(CoordinatorLayout parent, AppBarLayout abl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, abl}, this, changeQuickRedirect, false, 25385, new Class[]{CoordinatorLayout.class, AppBarLayout.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        this.calculateOffset(parent, abl);
        return fixedOffset;
    }

    public boolean handleInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25384, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Set on every intercepted event, not only on ACTION_DOWN, so a type 1 pre-scroll seen
        // earlier starts blocking from the next touch event.
        shouldBlockNestedScroll = typeOneScrolling;
        Logger2.log("ContentDetailFixAppBarBehavior", "onInterceptTouchEvent:" + child.getTotalScrollRange() + " shouldBlockNestedScroll : " + shouldBlockNestedScroll);

        // A new touch stops the header fling and re-measures, so the clamp in
        // setTopAndBottomOffset reflects the layout at the moment the finger goes down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
            calculateOffset(parent, child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, changeQuickRedirect, false, 25395, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("ContentDetailFixAppBarBehavior", "onNestedScroll: target:" + target.getClass() + " ," + child.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed + " ,dyConsumed:" + dyConsumed + " ,type:" + type);
        // While blocking, leftover scroll from the child is not applied to the header.
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    /**
     * Stops the list fling first, then the header fling; recyclerView is null until a measurement
     * has found it.
     */
    public void stopAllFling(AppBarLayout abl) {
        if (PatchProxy.proxy(new Object[]{abl}, this, changeQuickRedirect, false, 25386, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        stopRecyclerViewFling(recyclerView);
        stopFling(abl);
    }

    /**
     * The overrides forward to the public handle methods, so the same logic is reachable through
     * both.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25399, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return handleInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, changeQuickRedirect, false, 25401, new Class[]{CoordinatorLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25398, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * Any offset below -fixedOffset is raised to it: with fixedOffset 300, a request of -500
     * becomes -300, while -100 passes unchanged.
     */
    @Override
    public boolean setTopAndBottomOffset(int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 25397, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //限制header的滚动，防止重新滚动出新滚动范围。
        if (offset < fixedOffset * -1) {
            offset = fixedOffset * -1;
            Logger2.log("ContentDetailFixAppBarBehavior", "offset = " + offset);
        }

        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, dx, dy, consumed, type}, this, changeQuickRedirect, false, 25394, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("ContentDetailFixAppBarBehavior", "onNestedPreScroll:" + child.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
        // Type 1 is the non-touch nested scroll type in ViewCompat, so this records that a
        // fling-driven scroll has begun.
        if (type == 1) {
            typeOneScrolling = true;
        }
        // When blocking, all vertical distance is reported as consumed, so the list gets none of
        // it and the header does not move.
        if (!shouldBlockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        } else {
            //拦截时消费掉全部纵向滚动
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, directTargetChild, target, nestedScrollAxes, type}, this, changeQuickRedirect, false, 25393, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.log("ContentDetailFixAppBarBehavior", "onStartNestedScroll");
        // Any header fling still running is stopped before a new nested scroll is accepted.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, target, new Integer(type)}, this, changeQuickRedirect, false, 25396, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("ContentDetailFixAppBarBehavior", "onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, target, type);
        // Both flags are reset only after the base class has finished stopping, so the next
        // gesture starts unblocked.
        typeOneScrolling = false;
        shouldBlockNestedScroll = false;
    }
}
