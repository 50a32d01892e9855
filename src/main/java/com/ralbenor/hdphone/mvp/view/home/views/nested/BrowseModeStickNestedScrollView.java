/*
 * A vertical LinearLayout stacks its children and lets their combined height exceed its own.
 * During a nested scroll it moves its own content up to a sticky limit and passes the rest of each
 * drag to an inner scrolling view such as a RecyclerView. As a nested scrolling parent, it records
 * the target in onStartNestedScroll, and onNestedPreScroll splits every delta. Upward drags scroll
 * this view first, until scrollTo clamps at maxScrollY. Downward drags move this view only once
 * the target can no longer scroll toward its top. maxScrollY comes from the first child captured
 * in onFinishInflate, so inflation must happen before sizing, and scroll changes and top
 * over-scroll are reported to an optional listener.
 */
package com.ralbenor.hdphone.mvp.view.home.views.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Plays both nested roles: parent to the list inside it and child toward nested scrolling
 * ancestors, each backed by its own androidx helper created in the constructor.
 */
public class BrowseModeStickNestedScrollView extends LinearLayout implements NestedScrollingParent2, NestedScrollingChild2 {
    /**
     * Set in onFinishInflate and read in onSizeChanged, so it must be assigned before the first
     * size change.
     */
    private View firstChild;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent; ACTION_UP and ACTION_CANCEL always clear
     * it.
     */
    private boolean isDragging = false;
    /**
     * Raw screen Y of the previous touch event; onTouchEvent subtracts the current raw Y from it
     * to get each move delta.
     */
    private int lastMotionY;

    /**
     * Needed in onSizeChanged for the dp conversion and the status bar height lookup.
     */
    private Context context;

    public BrowseModeStickNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public BrowseModeStickNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseModeStickNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
    }

    @Override
    public void onFinishInflate() {
        // When PatchProxy reports the call as supported, the body below is skipped; the same guard
        // opens every method in this class.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12991, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        Log.d("MyScrollView", "onFinishInflate  -> getChildCount() ：" + getChildCount());
        // Only the first child is kept, because its height alone sets the sticky scroll limit.
        firstChild = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 12974, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Once a drag is under way, later move events are taken from the children straight away,
        // before the switch below runs.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isDragging) {
            return true;   // 处理拖拽事件
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int y = (int) ev.getY();
                // A down outside the stacked children is not claimed, so the gesture goes on to
                // the children or other handlers.
                if (!isPointInChildArea((int) ev.getX(), y)) {
                    Log.d("MyScrollView", " is in child false");
                    isDragging = false;
                    break;
                }
                // Ends any touch-type nested scroll this view started as a child, so a new gesture
                // does not continue an old one.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                Logger2.log("MyScrollView", "onInterceptTouchEvent start");
                // fall through
            case MotionEvent.ACTION_MOVE:
                // 拖拽过程中的事件
                isDragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Asks every ancestor not to intercept the rest of this gesture, so the events
                    // keep reaching this subtree.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                Logger2.log("MyScrollView", "parent ： " + parent);
                isDragging = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A finished or cancelled gesture resets the flag that makes later moves be
                // intercepted.
                isDragging = false;
                break;
        }
        return isDragging;
    }

    private boolean isPointInChildArea(int x, int y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 12993, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // With no children the point is never inside, so a down on an empty layout is never
        // claimed.
        if (getChildCount() > 0) {
            final int scrollY = getScrollY();
            final View firstChild = getChildAt(0);
            final View lastChild = getChildAt(getChildCount() - 1);
            // The vertical bounds are shifted by scrollY because child positions are in content
            // space; for example, with scrollY 100, first top 0 and last bottom 2000, a y in the
            // range from -100 up to but not including 1900 counts. Only the last child's left and
            // right are checked horizontally.
            if (y >= firstChild.getTop() - scrollY && y < lastChild.getBottom() - scrollY && x >= lastChild.getLeft() && x < lastChild.getRight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 不在本View上滑动，需手动调用到本View上，再进行消费
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 12975, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returns true in every case, so this view keeps receiving the moves and the up of any
        // gesture whose down it accepted.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                // Closes both the touch and the fling nested scrolls that a child started with
                // this view as parent; scrollTarget is whatever onStartNestedScroll last stored.
                onStopNestedScroll(scrollTarget, ViewCompat.TYPE_TOUCH);
                onStopNestedScroll(scrollTarget, ViewCompat.TYPE_NON_TOUCH);
                Logger2.log("MyScrollView", "onTouchEvent start");
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                isDragging = true;
                // Screen coordinates are used, so the delta is measured against the display rather
                // than this view's own position.
                lastMotionY = (int) ev.getRawY();
                // fall through
            case MotionEvent.ACTION_MOVE:

                if (!isDragging) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                }
                int oldY = getScrollY();
                final int rawY = (int) ev.getRawY();
                // A positive delta means the finger moved up, matching the sign used in
                // onNestedPreScroll; for example, from 800 to 770 gives 30.
                final int deltaY = lastMotionY - rawY;
                lastMotionY = rawY;

                final int range = getScrollRange();
                final int overscrollMode = getOverScrollMode();

                int myDy = getScrollY() - oldY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                // Forwards the computed consumed distance to the outer nested parent, with the
                // finger's movement since the last event passed as the unconsumed vertical distance.
                dispatchNestedScroll(0, myDy, 0, deltaY - myDy, new int[2], ViewCompat.TYPE_TOUCH);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the flag is cleared here; the touch nested scroll started on down is ended
                // by the next down's stopNestedScroll.
                isDragging = false;
                break;
        }
        return true;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 12976, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The LinearLayout measurement runs first, and its size is then replaced by
        // setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childState = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // No width or height is marked as used, so each visible child is measured as if it
                // had the whole space to itself. Their sum can therefore exceed this view, and
                // getScrollRange and scrolling expose that overflow.
                measureChildWithMargins(child, widthMeasureSpec, /* widthUsed= */
                        0, heightMeasureSpec, /* heightUsed= */
                        0);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                // Heights are summed with margins because the children stack vertically, while the
                // width takes only the widest child.
                totalHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        // Check against our minimum height and width
        totalHeight = Math.max(totalHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // For example, a total of 2400 against an AT_MOST spec of 1600 gives 1600 with the
        // too-small state bit, an EXACTLY 1600 spec gives 1600, and an UNSPECIFIED spec gives
        // 2400.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState), resolveSizeAndState(totalHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }


    //******************  NestedScrollingParent2  ****************************************
    private NestedScrollingParentHelper parentHelper;
    /**
     * The view that began the current nested scroll. onNestedPreScroll and onTouchEvent read it,
     * so it stays null until a child starts a nested scroll.
     */
    private View scrollTarget;
    /**
     * Upper bound that scrollTo enforces; it is recomputed on every size change.
     */
    private int maxScrollY;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 12992, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The first child's full height plus 10dp plus the status bar. For example, 300px, 30px at
        // density 3, and 72px gives 402, so the header can scroll completely out of view.
        maxScrollY = firstChild.getMeasuredHeight() + Dimen2Utils.dpToPx(context, 10.0F) + HomeStyleUtil.getStatusBarHeight(context);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, target, axes, type}, this, changeQuickRedirect, false, 12979, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Every nested scroll is accepted, whatever its axes or type, and its target replaces the
        // one recorded before.
        this.scrollTarget = target;
        Log.d("MyScrollView", "Parent onStartNestedScroll  child" + child);
        return true;
    }

    /**
     * One-time call to notify the NestedScrollingParent
     * that there will be a nested scrolling operation of the specified axes.
     *
     * @param type   1：刷动 0：触控
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.proxy(new Object[]{child, target, axes, type}, this, changeQuickRedirect, false, 12980, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("MyScrollView", "Parent onNestedScrollAccepted type " + type);
        // The helper stores the axes that getNestedScrollAxes later returns.
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    /**
     * @param type   1：刷动 0：触控
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, type}, this, changeQuickRedirect, false, 12981, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("MyScrollView", "Parent onStopNestedScroll  type " + type);
        // The helper clears the recorded axes when a nested scroll ends.
        parentHelper.onStopNestedScroll(target, type);
    }

    /**
     * child  向上滑为正
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, changeQuickRedirect, false, 12982, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The distance the child leaves unconsumed after scrolling is only logged, never taken up
        // by this view.
        Log.d("MyScrollView", "Parent onNestedScroll dxConsumed : " + dxConsumed
                + " 消耗掉的距离 dyConsumed : " + dyConsumed + "  dxUnconsumed : " + dxUnconsumed
                + "" + "  dyUnconsumed : " + dyUnconsumed + "  type : " + type);
    }

    /**
     * 向上滑为正，向下滑为负
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, dx, dy, consumed, type}, this, changeQuickRedirect, false, 12983, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("MyScrollView", "Parent onNestedPreScroll mIsBeingDragged  : " + isDragging + " dx " + " : " + dx + " dy  : " + dy);
        // Upward: this view scrolls first, and consumed[1] records only what scrollTo actually
        // allowed. For example, at scrollY 380 with a limit of 402, dy 50 moves only 22, so the
        // target gets the remaining 28.
        if (dy > 0) {
            int curScroll = getScrollY();
            scrollBy(0, dy);
            int newScroll = getScrollY();
            Log.d("MyScrollView", "Parent onNestedPreScroll  newScroll: " + newScroll + "  oldScroll : " + curScroll);
            consumed[1] = newScroll - curScroll;
            if (scrollTarget  instanceof RecyclerView

                    && !scrollTarget.canScrollVertically(dy)
                    && !canScrollVertically(dy)) {
                // When neither the target nor this view can move further, the whole delta is
                // claimed and the list's own scrolling is halted.
                consumed[1] = dy;
                ((RecyclerView) scrollTarget).stopScroll();
                Log.d("MyScrollView", " 向上滑：不给滑动拉");
            }
        } else {
            // Downward or zero: this view moves only once the target reports it cannot scroll
            // further in that direction, so the list returns to its top before the header comes
            // back.
            if (!scrollTarget.canScrollVertically(dy)) {
                int curScroll = getScrollY();
                scrollBy(0, dy);
                int newScroll = getScrollY();
                Log.d("MyScrollView", "Parent onNestedPreScroll  newScroll: " + newScroll + "  oldScroll : " + curScroll);
                consumed[1] = newScroll - curScroll;
            } else {
                // While the target can still scroll down, this view takes nothing and the list
                // moves alone.
                consumed[1] = 0;
            }
            // In the downward case this check only logs; nothing is stopped or consumed here.
            if (scrollTarget  instanceof RecyclerView
                    && !scrollTarget.canScrollVertically(dy)
                    && !canScrollVertically(dy)) {
                Log.d("MyScrollView", " 向下滑 不给滑动拉");
            }
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target, velocityX, velocityY, consumed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 12978, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Flings are left to the superclass; this view takes no part in fling distance.
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12984, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Reflects the axes recorded by onNestedScrollAccepted, or none once the scroll has
        // stopped.
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 12977, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("MyScrollView", "onScrollChanged   l : " + l + "  t : " + t + " oldl : " + oldl + "  oldt : " + oldt);
        // The listener is notified before the superclass, with the same new and old offsets.
        if (listener != null) {
            listener.onViewScrolled(this, l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    //******************  NestedScrollingChild2  ****************************************

    private NestedScrollingChildHelper childHelper;

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{axes, type}, this, changeQuickRedirect, false, 12985, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Log.d("MyScrollView", "Child startNestedScroll type : " + type);
        // The helper searches the ancestors for a nested scrolling parent and returns whether one
        // accepted.
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 12986, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("MyScrollView", "Child stopNestedScroll ");
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 12987, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Log.d("MyScrollView", "Child hasNestedScrollingParent ");
        return childHelper.hasNestedScrollingParent(type);
    }

    /**
     * 消耗和未消耗的距离
     *
     * @param offsetInWindow   可为null
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type}, this, changeQuickRedirect, false, 12988, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Log.d("MyScrollView", "Child dispatchNestedScroll ");
        // The helper reports the consumed and unconsumed distances to the parent chosen in
        // startNestedScroll for this type.
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    /**
     * @param consumed         可为null
     * @param offsetInWindow   可为null
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow, type}, this, changeQuickRedirect, false, 12989, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Log.d("MyScrollView", "Child dispatchNestedPreScroll ");
        // Instead of asking ancestors, this halts any scroll running in the recorded RecyclerView
        // target. It leaves consumed untouched and reports that nothing was pre-scrolled.
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).stopScroll();
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 12990, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clamp to the sticky offset; negative values snap back to the top
        if (y > maxScrollY) {
            y = maxScrollY;
        }
        // Below zero the listener hears onTopOverScroll(true) and the scroll snaps to 0; for
        // example, -20 becomes 0. Every other value, including one clamped at the upper limit,
        // gives onTopOverScroll(false).
        if (y < 0) {
            if (listener != null) {
                listener.onTopOverScroll(true);
            }
            y = 0;
        } else {
            if (listener != null) {
                listener.onTopOverScroll(false);
            }
        }
        // All scrolling, including scrollBy, reaches this clamped value, which is how
        // onNestedPreScroll learns how much was really consumed.
        super.scrollTo(x, y);
    }

    /**
     * 根据范围计算的来的，不能大于该值
     */
    public int getScrollRange() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12994, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // The heights of the visible children plus margins, minus the inner height, with a floor
        // of 0. For example, children of 400 and 1500 in a 1600-high view with no padding give
        // 300. The result uses laid-out heights, so it is 0 before layout.
        int scrollRange = 0;
        if (getChildCount() > 0) {
            int childSize = 0;
            int childPosition = 0;
            final int count = getChildCount();
            for (int i = 0; i < count; ++i) {
                final View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    childSize = child.getHeight() + lp.topMargin + lp.bottomMargin;

                    childPosition += childSize;
                }
            }
            final int parentSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            scrollRange = Math.max(0, childPosition - parentSpace);
        }
        return scrollRange;
    }

    /**
     * A single optional listener, called from onScrollChanged and scrollTo.
     */
    private OnScrollChangeListener listener;

    /**
     * onViewScrolled fires on every scroll change; onTopOverScroll fires on every scrollTo call
     * and tells whether the request went above the top.
     */
    public interface OnScrollChangeListener {
        void onViewScrolled(BrowseModeStickNestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onTopOverScroll(boolean isTop);
    }

    /**
     * Replaces any listener set before; passing null turns off both callbacks.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }
}
