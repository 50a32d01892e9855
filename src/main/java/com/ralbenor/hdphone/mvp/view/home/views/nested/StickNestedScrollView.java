package com.ralbenor.hdphone.mvp.view.home.views.nested;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityRecordCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.contract.home.IHomeScrollController;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Most methods start with a PatchProxy check: when it reports the call as supported, the method
 * returns the supplied result and skips its own body. Children must carry
 * StickNestedScrollView.LayoutParams, because measuring, layout and every range calculation below
 * cast each child's params to that class.
 */
public class StickNestedScrollView extends ViewGroup implements NestedScrollingParent2, NestedScrollingChild2, ScrollingView, IHomeScrollController {

    /**
     * Passed to the PatchProxy calls in the outer class's methods; each nested class and anonymous
     * listener declares its own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One delegate with no instance state serves all instances; it reads everything it needs from
     * the host view passed to each callback.
     */
    private static final StickNestedScrollView.AccessibilityDelegate accessibilityDelegate = new StickNestedScrollView.AccessibilityDelegate();
    public static String TAG = "StickNestedScrollView";
    /**
     * Single-attribute array, so the constructor reads the boolean at index 0.
     */
    private static final int[] fillViewportAttrs = new int[]{android.R.attr.fillViewport};
    /**
     * Scratch rect used by isWithinDeltaOfView and onSizeChanged to hold a focused descendant's
     * bounds in this view's coordinates; every use overwrites it.
     */
    private final Rect tempRect = new Rect();
    /**
     * Shared by fling, smoothScrollBy and computeScroll; its current Y is turned into per-frame
     * deltas against lastFlingY, and isFinished tells a touch down whether a fling is still
     * running.
     */
    private OverScroller scroller;
    /**
     * Records the axes and types of nested scrolls that descendants have started here;
     * getNestedScrollAxes reads it so onInterceptTouchEvent can stay out of a descendant's
     * vertical scroll.
     */
    private final NestedScrollingParentHelper parentHelper;
    /**
     * Forwards this view's own nested-scroll events to an outer parent; the constructor disables
     * it, so those forwards reach no parent unless nested scrolling is enabled again.
     */
    private final NestedScrollingChildHelper childHelper;
    /**
     * Pending restore set by onRestoreInstanceState, applied and then cleared by the next
     * onLayout.
     */
    private SavedState savedState;
    /**
     * True while this view owns the drag itself; onNestedPreScroll returns early while it is set,
     * so a descendant cannot move this view during that drag.
     */
    private boolean isBeingDragged = false;
    /**
     * Obtained lazily, cleared on a new gesture and recycled at gesture end or when a child
     * disallows interception; null between gestures.
     */
    private VelocityTracker velocityTracker;
    /**
     * Read from android:fillViewport with true as default; only applyScrollDelta consults it,
     * choosing the animated smoothScrollBy over an immediate scrollBy.
     */
    private boolean fillViewport = true;
    /**
     * These three are filled in initScrollView from ViewConfiguration; the slop is in pixels, the
     * fling bounds in pixels per second.
     */
    private int touchSlop;
    private int minimumFlingVelocity;
    private int maximumFlingVelocity;
    /**
     * Pointer followed during a drag; -1 means none, and the intercept path ignores moves while it
     * is -1.
     */
    private int activePointerId = -1;
    /**
     * Reused out-array for the window offset from nested dispatch; index 1 corrects lastMotionY
     * and nestedYOffset after each dispatch.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Reused out-array whose index 1 receives the distance a nested pre-scroll took; reset to 0
     * before each dispatch so an old value is never subtracted.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Time of the previous smoothScrollBy; a call within 250 ms of it jumps instead of animating.
     */
    private long lastScrollTimeMillis;
    /**
     * Y of the active pointer at the last handled event; each move's delta is measured from it.
     */
    private int lastMotionY;
    /**
     * Scroller Y already applied to the view; computeScroll subtracts it from the scroller's
     * current Y to get the frame delta, so it has to equal the scroller's start Y when an
     * animation begins.
     */
    private int lastFlingY;
    /**
     * Window offset accumulated from nested dispatch during one touch gesture; added to the copy
     * of each event given to the velocity tracker so velocity is measured in a steady frame. Reset
     * on down.
     */
    private int nestedYOffset;
    /**
     * Inner view that last started, accepted or stopped a nested scroll here; pre-scroll distance,
     * scroll-to-top and the listener callbacks go to it, and it stays set after its scroll stops.
     */
    private View nestedScrollTarget;
    /**
     * Optional callback run from onScrollChanged on each change of scroll position.
     */
    private StickNestedScrollView.OnScrollChangeListener onScrollChangeListener;

    public StickNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public StickNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initScrollView runs first so the scroller and the ViewConfiguration values exist; the two
     * nested-scroll helpers are created only after the attribute has been read.
     */
    public StickNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollView();
        // defStyleRes is 0, so only the theme and defStyleAttr can supply a default for the
        // attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, fillViewportAttrs, defStyleAttr, 0);
        fillViewport = a.getBoolean(0, fillViewport);
        a.recycle();
        this.parentHelper = new NestedScrollingParentHelper(this);
        this.childHelper = new NestedScrollingChildHelper(this);
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
        // Turns off only this view's role as a nested child of outer parents; it still accepts
        // nested scrolls from its own descendants through parentHelper.
        this.setNestedScrollingEnabled(false);
    }

    /**
     * Ends a running fling or smooth scroll at once and closes the non-touch nested scroll that
     * updateFlingState(true) opened.
     */
    private void stopFlingAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scroller.abortAnimation();
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
    }

    /**
     * Applies a correction of deltaY pixels; 0 is ignored. fillViewport decides between animating
     * through the scroller and jumping at once.
     */
    private void applyScrollDelta(int deltaY) {
        if (PatchProxy.proxy(new Object[]{deltaY}, this, changeQuickRedirect, false, 13150, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (deltaY != 0) {
            if (fillViewport) {
                smoothScrollBy(0, deltaY);
            } else {
                scrollBy(0, deltaY);
            }
        }
    }

    /**
     * Ends a touch drag by clearing the drag flag, releasing the tracker and closing the
     * touch-type nested scroll; on up it runs after the fling decision because velocity has to be
     * read before the tracker goes.
     */
    private void endDrag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isBeingDragged = false;
        recycleVelocityTracker();
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    /**
     * Hit test for a down: the vertical span runs from the first child's top to the last child's
     * bottom and the horizontal span uses the last child's left and right, all shifted by scrollY.
     * Example: first top 0, last bottom 1400, scrollY 300 accepts y from -300 up to 1099. With no
     * children it returns false, so no drag can begin.
     */
    private boolean isPointInChildBounds(int x, int y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 13136, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (getChildCount() > 0) {
            int scrollY = getScrollY();
            View child = getChildAt(0);
            View lastChild = getChildAt(getChildCount() - 1);
            return y >= child.getTop() - scrollY
                    && y < lastChild.getBottom() - scrollY
                    && x >= lastChild.getLeft()
                    && x < lastChild.getRight();
        }
        return false;
    }

    /**
     * Prepares the tracker for a new gesture, dropping samples from an earlier one.
     */
    private void resetVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * Called from the constructor before the helpers exist. Focus goes to descendants before this
     * view, and setWillNotDraw(false) makes this ViewGroup draw itself, which its scrollbars and
     * fading edges need.
     */
    private void initScrollView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scroller = new OverScroller(getContext());
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Creates the tracker if missing without clearing it, so samples of a gesture already in
     * progress are kept.
     */
    private void ensureVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Widens the child's rect (in this view's coordinates) by topBound on each side and tests
     * overlap with the window from scrollY to scrollY + bottomBound. Example: scrollY 200,
     * bottomBound 1000, rect 1100..1300 gives true because 1300 >= 200 and 1100 <= 1200.
     */
    private boolean isWithinDeltaOfView(View child, int topBound, int bottomBound) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, topBound, bottomBound}, this, changeQuickRedirect, false, 13149, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        child.getDrawingRect(this.tempRect);
        offsetDescendantRectToMyCoords(child, this.tempRect);
        return (tempRect.bottom + topBound) >= getScrollY()
                && ((tempRect.top - topBound) <= (getScrollY() + bottomBound));
    }

    /**
     * Handles a pointer lifting while others stay down. Tracking switches only when the lifted
     * pointer is the active one: index 0 hands over to index 1, any other index to 0, and the
     * tracker is cleared so velocity does not mix two fingers.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13143, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * Returns the tracker to its pool and nulls the field, so later addMovement calls are skipped
     * until a new one is obtained.
     */
    private void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Prepares computeScroll to play a scroller animation that starts at the current position:
     * true opens a non-touch nested scroll for a fling, false closes it for a programmatic smooth
     * scroll. fling and smoothScrollBy both start the scroller at getScrollY(), which is why
     * lastFlingY is set to it here; the posted invalidate brings the first computeScroll.
     */
    private void updateFlingState(boolean isFling) {
        if (PatchProxy.proxy(new Object[]{isFling}, this, changeQuickRedirect, false, 13162, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isFling)
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        else stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        lastFlingY = getScrollY();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * The three horizontal metrics keep the default View values; moveAndOverScroll compares range
     * with extent to decide whether horizontal overscroll is allowed.
     */
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeHorizontalScrollExtent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13158, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return super.computeHorizontalScrollExtent();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeHorizontalScrollOffset() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13157, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return super.computeHorizontalScrollOffset();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeHorizontalScrollRange() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13156, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return super.computeHorizontalScrollRange();
    }

    /**
     * Runs once per frame while the scroller is active. Each frame's dy is first offered through
     * dispatchNestedPreScroll, which here goes to nestedScrollTarget; what is left moves this view
     * within its range, and what still remains is reported through dispatchNestedScroll. Example:
     * range 400, scrollY 380, frame dy 50 while this view can still move: it moves 20 and 30 is
     * reported as unconsumed; on later frames the target takes the motion.
     */
    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scroller.isFinished())
            return;
        scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int dy = y - lastFlingY;
        lastFlingY = y;
        // Reset so that when nothing consumes, the subtraction below removes 0.
        scrollConsumed[1] = 0;
        dispatchNestedPreScroll(0, dy, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH);
        dy -= scrollConsumed[1];
        int range = getScrollRange();
        if (dy != 0) {
            int oldY = getScrollY();
            // Overscroll limits are 0, so the position stays in [0, range] even though fling gave
            // the scroller far wider bounds.
            moveAndOverScroll(0, dy, getScrollX(), oldY, 0, range, 0, 0, false);
            int scrolledDeltaY = getScrollY() - oldY;
            final int unconsumedY = dy - scrolledDeltaY;
            scrollConsumed[1] = 0;
            dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollOffset, ViewCompat.TYPE_NON_TOUCH);

            dy = unconsumedY - scrollConsumed[1];
        }
        // Frames keep being requested until the scroller ends; the forceFinished calls in the
        // nested paths end this loop early.
        if (!scroller.isFinished()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public int computeVerticalScrollExtent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13155, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return super.computeVerticalScrollExtent();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeVerticalScrollOffset() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13154, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Never reports a negative offset, even while scrollY is negative.
        return Math.max(0, super.computeVerticalScrollOffset());
    }

    /**
     * Content height is the last child's bottom plus its bottom margin. When scrollY lies outside
     * [0, overscrollBottom] the excess is added, so the scrollbar shows the overscroll. Example:
     * padded height 1000, content 1400 so overscrollBottom 400; scrollY 450 gives 1450 and scrollY
     * -30 gives 1430. With no children the padded height is returned.
     */
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeVerticalScrollRange() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13153, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        if (getChildCount() == 0) {
            return contentHeight;
        }

        View child = getChildAt(getChildCount() - 1);
        StickNestedScrollView.LayoutParams lp = (StickNestedScrollView.LayoutParams) child.getLayoutParams();
        int scrollRange = child.getBottom() + lp.bottomMargin;
        final int scrollY = getScrollY();
        final int overscrollBottom = Math.max(0, scrollRange - contentHeight);
        if (scrollY < 0) {
            scrollRange -= scrollY;
        } else if (scrollY > overscrollBottom) {
            scrollRange += scrollY - overscrollBottom;
        }
        return scrollRange;
    }

    /**
     * Returns how far to scroll so rect is visible: positive scrolls toward the end, negative
     * toward the start, 0 when already visible or with no children. Fading edges shrink the usable
     * window except at the content's very top and bottom.
     */
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 13165, new Class[]{Rect.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (getChildCount() == 0) return 0;

        int height = getHeight();
        int screenTop = getScrollY();
        int screenBottom = screenTop + height;
        int actualScreenBottom = screenBottom;

        int fadingEdge = getVerticalFadingEdgeLength();
        // A fading edge is reserved at the top of the window unless the rect starts at the very
        // top of the content.
        if (rect.top > 0) {
            screenTop += fadingEdge;
        }
        View child = getChildAt(getChildCount() - 1);
        StickNestedScrollView.LayoutParams lp = (StickNestedScrollView.LayoutParams) child.getLayoutParams();
        // The same holds at the bottom unless the rect reaches the end of the last child plus its
        // margin.
        if (rect.bottom < (child.getBottom() + lp.bottomMargin)) {
            screenBottom -= fadingEdge;
        }
        int scrollYDelta = 0;
        // Rect below the window: its bottom is aligned with the window bottom, or its top with the
        // window top when it is taller than the view. Example: height 1000, scrollY 200, no fading
        // edge, rect 1100..1300, last child ending at 1250: delta is min(100, 50) = 50.
        if (rect.bottom > screenBottom && rect.top > screenTop) {
            int deltaHeight = rect.height() > height ? (rect.top - screenTop) : rect.bottom - screenBottom;
            // Never scrolls past the last child's bottom plus margin.
            scrollYDelta += Math.min(deltaHeight, (child.getBottom() + lp.bottomMargin) - actualScreenBottom);
        } else if (rect.top < screenTop && rect.bottom < screenBottom) {
            // Rect above the window: the mirror case gives a negative delta, never past scrollY 0.
            // Example: scrollY 200, no fading edge, rect 100..150 gives max(-100, -200) = -100.
            int deltaHeight = rect.height() > height ? 0 - (screenBottom - rect.bottom) : 0 - (screenTop - rect.top);
            scrollYDelta = Math.max(deltaHeight, -getScrollY());
        }
        return scrollYDelta;
    }

    /**
     * Touch-type form of the five-argument version below.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow}, this, changeQuickRedirect, false, 13115, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Lets the nested scroll target consume the scroll first instead of dispatching to a parent.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow, type}, this, changeQuickRedirect, false, 13120, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Logger2.d(TAG, "dispatchNestedPreScroll " + dy);
        try {
            // Halts the list's own fling so only this pass moves it.
            if (nestedScrollTarget instanceof RecyclerView) {
                ((RecyclerView) nestedScrollTarget).stopScroll();
            }
            // A negative dy scrolls toward the start: the inner target goes back to its own top
            // before this view moves, and when it scrolls the whole dy is recorded as consumed.
            if (dy < 0) {
                if (nestedScrollTarget != null && nestedScrollTarget.canScrollVertically(dy)) {
                    nestedScrollTarget.scrollBy(0, dy);
                    consumed[1] = dy;
                } else if (!canScrollVertically(dy) && !scroller.isFinished()) {
                    // Neither this view nor the target can move further up, so a fling of this
                    // view is ended at the top.
                    scroller.forceFinished(true);
                }
            } else if (dy > 0 && nestedScrollTarget != null && !canScrollVertically(dy)) {
                // A positive dy reaches the target only once this view is at the end of its range,
                // so the children above scroll away first; if the target is also at its end, a
                // running fling stops.
                if (nestedScrollTarget.canScrollVertically(dy)) {
                    nestedScrollTarget.scrollBy(0, dy);
                    consumed[1] = dy;
                } else if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
            }
            // Returns true even when nothing was consumed; callers then subtract consumed[1],
            // which still holds the value they reset it to.
            return true;
        } catch (Exception e) {
            // An exception while scrolling the target is logged and reported as false, so
            // onTouchEvent then leaves its deltaY unchanged.
            Logger2.e(TAG, "e: " + e.getMessage());
            return false;
        }
    }

    /**
     * Reports leftover scroll to an outer parent through childHelper; with nested scrolling
     * disabled in the constructor it finds no parent and returns false.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type}, this, changeQuickRedirect, false, 13108, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow}, this, changeQuickRedirect, false, 13114, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    /**
     * Both fling dispatches return false, so on a fast release this view always runs its own
     * fling, and onNestedPreFling never claims a descendant's fling.
     */
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return false;
    }

    /**
     * Children added without params get WRAP_CONTENT in both directions.
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13176, new Class[0], ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        return createDefaultLayoutParams();
    }

    /**
     * Params built from the child's XML attributes, margins included.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 13177, new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        return createLayoutParams(attrs);
    }

    /**
     * Converts params of another type so the casts elsewhere hold; only width and height carry
     * over, margins start at zero.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13174, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        return new StickNestedScrollView.LayoutParams(params);
    }

    /**
     * Strength ramps from 0 to 1 as the first child's bottom plus margin extends below the padded
     * bottom edge by up to the fading-edge length. Example: length 50, child bottom 1020, scrollY
     * 0, bottom edge 1000 gives span 20 and 0.4. With no children it is 0.
     */
    @Override
    public float getBottomFadingEdgeStrength() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13130, new Class[0], Float.TYPE);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        if (getChildCount() == 0) {
            return 0.0f;
        }
        View child = getChildAt(0);
        StickNestedScrollView.LayoutParams lp = (StickNestedScrollView.LayoutParams) child.getLayoutParams();
        final int length = getVerticalFadingEdgeLength();
        int bottomEdge = getHeight() - getPaddingBottom();
        int span = (child.getBottom() + lp.bottomMargin) - getScrollY() - bottomEdge;
        if (span < length) {
            return span / (float) length;
        }
        return 1.0f;
    }

    /**
     * Half the view's height, e.g. 500 for a view 1000 pixels tall.
     */
    public int getMaxScrollAmount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13131, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return (int) (getHeight() * 0.5F);
    }

    /**
     * Non-zero while a descendant's nested scroll is accepted and not yet stopped;
     * onInterceptTouchEvent will not start a drag while the vertical bit is set.
     */
    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13128, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return parentHelper.getNestedScrollAxes();
    }

    /**
     * Sum of the visible children's heights and vertical margins, minus the padded height, floored
     * at 0. When the last child plus its margins exactly fills the padded height, this equals the
     * combined height of the children above it. Example: 400 above plus a 1000-pixel last child in
     * a 1000-pixel viewport gives 400.
     */
    public int getScrollRange() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13146, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int scrollRange = 0;
        if (getChildCount() > 0) {
            int childSize = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    childSize += (child.getHeight() + lp.topMargin + lp.bottomMargin);
                }
            }
            int parentSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            scrollRange = Math.max(0, childSize - parentSpace);
        }
        return scrollRange;
    }

    /**
     * Ramps with scrollY up to the fading-edge length, e.g. scrollY 25 with length 50 gives 0.5; 0
     * with no children.
     */
    @Override
    public float getTopFadingEdgeStrength() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13129, new Class[0], Float.TYPE);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        if (getChildCount() == 0) {
            return 0.0f;
        }
        final int length = getVerticalFadingEdgeLength();
        final int scrollY = getScrollY();
        if (scrollY < length) {
            return scrollY / (float) length;
        }
        return 1.0f;
    }

    /**
     * Asks childHelper whether an outer parent took this view's nested scroll of the given type;
     * onTouchEvent uses it to decide whether to drop velocity when a move clamps.
     */
    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 13107, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13113, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    /**
     * Starts a fling from the current position with Y bounds far beyond this view's range, so the
     * scroller keeps running after this view reaches an edge and computeScroll can pass the
     * remaining distance to the nested target. X stays at 0 and no overscroll is allowed. A
     * positive velocityY moves content toward the end; nothing happens without children.
     */
    public void fling(int velocityY) {
        if (PatchProxy.proxy(new Object[]{velocityY}, this, changeQuickRedirect, false, 13168, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getChildCount() > 0) {
            scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE / 2,
                    0, 0);
            updateFlingState(true);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13110, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return childHelper.isNestedScrollingEnabled();
    }

    public StickNestedScrollView.LayoutParams createDefaultLayoutParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13175, new Class[0], StickNestedScrollView.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (StickNestedScrollView.LayoutParams) proxyResult.result;
        }
        return new StickNestedScrollView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public StickNestedScrollView.LayoutParams createLayoutParams(AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 13173, new Class[]{AttributeSet.class}, StickNestedScrollView.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (StickNestedScrollView.LayoutParams) proxyResult.result;
        }
        return new StickNestedScrollView.LayoutParams(getContext(), attrs);
    }

    /**
     * Width follows the parent spec minus padding; height is UNSPECIFIED, so the child takes its
     * full natural height.
     */
    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{child, parentWidthMeasureSpec, parentHeightMeasureSpec}, this, changeQuickRedirect, false, 13159, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft()
                + getPaddingRight(), lp.width);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Used by onMeasure for every child except the one at the last index: width honours padding,
     * margins and widthUsed, but height is UNSPECIFIED, so the child is not held to the viewport
     * and can be taller than it.
     */
    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (PatchProxy.proxy(new Object[]{child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed}, this, changeQuickRedirect, false, 13160, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin +
                        widthUsed, lp.width);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin,
                MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Decides whether this view takes the gesture from its children and returns isBeingDragged.
     * That flag turns true on a down while a fling still runs, which catches the fling, or on a
     * move past touchSlop while no descendant holds a vertical nested scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13141, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        final int action = ev.getAction();
        // Once dragging, every move is taken without further checks.
        if ((action == MotionEvent.ACTION_MOVE) && (isBeingDragged)) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                // No accepted down has set a pointer, or up or cancel reset it, so there is
                // nothing to measure from.
                if (activePointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                final int yDiff = Math.abs(y - lastMotionY);
                // True when no vertical nested scroll is active among the descendants.
                boolean b = (getNestedScrollAxes() & ViewCompat.SCROLL_AXIS_VERTICAL) == 0;
                Logger2.d(TAG, "onInterceptTouchEvent " + yDiff + "  b=>   " + b);

                if (yDiff > touchSlop && b) {
                    isBeingDragged = true;
                    lastMotionY = y;
                    ensureVelocityTracker();
                    velocityTracker.addMovement(ev);
                    // A drag that starts here has no nested window offset yet.
                    nestedYOffset = 0;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // Ancestors are kept from taking the gesture now that this view owns it.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                final int y = (int) ev.getY();
                // A down outside the stacked children cannot start a drag.
                if (!isPointInChildBounds((int) ev.getX(), y)) {
                    isBeingDragged = false;
                    recycleVelocityTracker();
                    break;
                }
                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                // Advances the scroller so isFinished reflects this frame; a down during a fling
                // marks the view as dragging, so it intercepts at once.
                scroller.computeScrollOffset();
                isBeingDragged = !scroller.isFinished();
                // Restarts the touch nested scroll, which also calls onStickScrollStart on a
                // listener target, then clears both the touch and the non-touch axes parentHelper
                // holds for the last target, so a vertical bit left from an earlier gesture does
                // not block interception now.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);

                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                onStopNestedScroll(nestedScrollTarget, ViewCompat.TYPE_TOUCH);
                onStopNestedScroll(nestedScrollTarget, ViewCompat.TYPE_NON_TOUCH);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = -1;
                recycleVelocityTracker();
                // Settles the position back inside [0, range] if it ended outside.
                if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0,
                        getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    /**
     * Stacks visible children from the top padding downward, each at the left padding plus its
     * left margin, at its measured size; each child's vertical margins separate it from its
     * neighbours. Example: top padding 10, first child top margin 5 and height 400 occupies
     * 15..415, and the next starts at 415 plus the first's bottom margin plus its own top margin.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{changed, l, t, r, b}, this, changeQuickRedirect, false, 13166, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int childTop = getPaddingTop();
        int leftInParent = getPaddingLeft();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                StickNestedScrollView.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                int childLeft = leftInParent + layoutParams.leftMargin;
                childTop += layoutParams.topMargin;

                child.layout(childLeft,
                        childTop,
                        childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());

                childTop += child.getMeasuredHeight() + layoutParams.bottomMargin;
            }
        }
        // The restored position is applied only after children are laid out, because scrollTo
        // clamps against their heights and would force 0 before that; clearing it keeps later
        // layouts from applying it again.
        if (savedState != null) {
            scrollTo(getScrollX(), savedState.scrollPosition);
            savedState = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 13135, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets provisional dimensions; they are replaced by the setMeasuredDimension call at the
        // end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childHeight = 0;
        int childWidth = 0;
        int childState = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The child at the last index is measured with ViewGroup's standard method, which
            // bounds its height by this view's height spec minus padding and margins; all others
            // get the unbounded override. Example: with an exact 1000-pixel spec, a match_parent
            // last child is 1000 tall while the ones above keep their natural heights. If that
            // last child is GONE, no child takes the bounded path.
            if (i + 1 == childCount) {
                super.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            childWidth = Math.max(childWidth, child.getMeasuredWidth() + layoutParams.leftMargin
                    + layoutParams.rightMargin);
            childHeight += (child.getMeasuredHeight() + layoutParams.topMargin
                    + layoutParams.bottomMargin);
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }

        childWidth = Math.max(childWidth, getSuggestedMinimumWidth());
        childHeight = Math.max(childHeight, getSuggestedMinimumHeight());

        // Both sizes are resolved against the specs, so an exact height spec wins over the summed
        // child heights; the surplus of those heights over the view's own is what getScrollRange
        // reports.
        int heightSize = resolveSizeAndState(childHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);
        setMeasuredDimension(resolveSizeAndState(childWidth, widthMeasureSpec, childState), heightSize);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    /**
     * Goes to dispatchNestedPreFling, which returns false, so the descendant always flings by
     * itself.
     */
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target, velocityX, velocityY}, this, changeQuickRedirect, false, 13127, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Runs before a descendant scrolls by dy and lets this view take part of it first. It does
     * nothing while this view is dragging itself; otherwise a fling of this view is stopped so the
     * two motions do not add up.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, dx, dy, consumed, type}, this, changeQuickRedirect, false, 13121, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(TAG, " mIsBeingDragged  : " + isBeingDragged);
        if (isBeingDragged) {
            return;
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        Logger2.d(TAG, "onNestedPreScroll " + dy);
        // Toward the end, this view moves first until its range is used up, and the descendant
        // gets the rest. Example: range 300, scrollY 250, dy 80: scrollTo clamps to 300, consumed
        // is 50 and the descendant scrolls 30.
        if (dy > 0) {
            final int oldY = getScrollY();
            scrollTo(0, oldY + dy);
            consumed[1] = getScrollY() - oldY;
            // When a RecyclerView target and this view are both at their end, the whole dy is
            // claimed and the list's fling stopped, so the motion ends there.
            if (nestedScrollTarget instanceof RecyclerView) {
                if (!nestedScrollTarget.canScrollVertically(dy) && !canScrollVertically(dy)) {
                    Logger2.d(TAG, " parent and mTarget not  canScroll");
                    consumed[1] = dy;
                    ((RecyclerView) nestedScrollTarget).stopScroll();
                }
            }
        } else if (dy <= 0) {
            // Toward the start, this view moves only once the descendant has reached its own top,
            // so content returns in reverse order. Example: scrollY 40, dy -100 with the
            // descendant at its top: scrollBy clamps to 0 and consumed is -40.
            if (!target.canScrollVertically(dy)) {
                final int oldY = getScrollY();
                scrollBy(0, dy);
                consumed[1] = getScrollY() - oldY;
            }
            // The same stop applies at the top: with both the list and this view unable to move
            // up, the whole dy is claimed and the list's scroll stopped.
            if (nestedScrollTarget instanceof RecyclerView) {
                if (!nestedScrollTarget.canScrollVertically(dy) && !canScrollVertically(dy)) {
                    Logger2.d(TAG, "down  parent and mTarget not  canScroll");
                    consumed[1] = dy;
                    ((RecyclerView) nestedScrollTarget).stopScroll();

                }
            }
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, dx, dy, consumed}, this, changeQuickRedirect, false, 13126, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Only the unconsumed vertical distance and the type are passed on; the horizontal values and
     * the consumed distance are dropped.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, changeQuickRedirect, false, 13119, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onNestedScrollConsumed(dyUnconsumed, type, null);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed}, this, changeQuickRedirect, false, 13125, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onNestedScrollConsumed(dyUnconsumed, ViewCompat.TYPE_TOUCH, null);
    }

    /**
     * Records the target, then opens this view's own nested scroll of the same type, which also
     * calls onStickScrollStart on a target that implements OnStickNestScrollListener.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.proxy(new Object[]{child, target, axes, type}, this, changeQuickRedirect, false, 13117, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(TAG, "onNestedScrollAccepted target " + target + " type " + type);
        nestedScrollTarget = target;
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        if (PatchProxy.proxy(new Object[]{child, target, axes}, this, changeQuickRedirect, false, 13123, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Moves through View.scrollTo, bypassing this class's clamping scrollTo; moveAndOverScroll has
     * already limited the values.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (PatchProxy.proxy(new Object[]{scrollX, scrollY, clampedX, clampedY}, this, changeQuickRedirect, false, 13144, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.scrollTo(scrollX, scrollY);
    }

    /**
     * State of another type goes straight to super. For this class's state only the superclass
     * part is restored now; the scroll position waits in savedState for onLayout.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13171, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(state instanceof StickNestedScrollView.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        StickNestedScrollView.SavedState ss = (StickNestedScrollView.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        savedState = ss;
        requestLayout();
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13172, new Class[0], Parcelable.class);
        if (proxyResult.isSupported) {
            return (Parcelable) proxyResult.result;
        }
        // Wraps the superclass state and adds the current scrollY.
        Parcelable superState = super.onSaveInstanceState();
        StickNestedScrollView.SavedState ss = new StickNestedScrollView.SavedState(superState);
        ss.scrollPosition = getScrollY();
        return ss;
    }

    /**
     * After the superclass handling, notifies the registered listener and, when the nested target
     * implements OnStickNestScrollListener, tells it this view has moved.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 13134, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
        if (nestedScrollTarget instanceof OnStickNestScrollListener) {
            ((OnStickNestScrollListener) nestedScrollTarget).onStickScrollChanged();
        }
    }

    /**
     * After a resize, a focused descendant that overlapped the old visible window (scrollY to
     * scrollY plus old height) is scrolled back into view. Nothing happens when nothing has focus
     * or this view itself has it.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 13167, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        View currentFocused = findFocus();
        if (null == currentFocused || this == currentFocused)
            return;
        if (isWithinDeltaOfView(currentFocused, 0, oldh)) {
            currentFocused.getDrawingRect(tempRect);
            offsetDescendantRectToMyCoords(currentFocused, tempRect);
            int scrollDelta = computeScrollDeltaToGetChildRectOnScreen(tempRect);
            applyScrollDelta(scrollDelta);
        }
    }

    /**
     * Accepts only nested scrolls that include the vertical axis and records their target; a
     * target implementing OnStickNestScrollListener is recorded even when the axes are rejected.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, target, axes, type}, this, changeQuickRedirect, false, 13116, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Logger2.d(TAG, "onStartNestedScroll " + target);
        if (target instanceof OnStickNestScrollListener) {
            nestedScrollTarget = target;
        }
        boolean result = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        if (result) {
            nestedScrollTarget = target;
        }
        return result;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, target, axes}, this, changeQuickRedirect, false, 13122, new Class[]{View.class, View.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Clears parentHelper's axes for this type, closes this view's own nested scroll of the same
     * type and keeps the target for later pre-scroll and scroll-to-top handling.
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, type}, this, changeQuickRedirect, false, 13118, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(TAG, "onStopNestedScroll " + target + "  type " + type);
        parentHelper.onStopNestedScroll(target, type);
        stopNestedScroll(type);
        nestedScrollTarget = target;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 13124, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Handles drags and flings that this view owns; a positive deltaY moves content toward the
     * end. Each move is offered to the nested target first, then moves this view, then any
     * remainder is reported outward. Returns true for every event except a down with no children.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13142, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Logger2.d(TAG, "onTouchEvent " + ev);
        ensureVelocityTracker();
        final int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        // The tracker gets a copy shifted by the accumulated nested offset, so velocity is
        // measured as if the view had not moved on screen; the copy is recycled at the end.
        MotionEvent vTracking = MotionEvent.obtain(ev);
        vTracking.offsetLocation(0, nestedYOffset);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                if (getChildCount() == 0) {
                    return false;
                }
                // A down during a running fling catches it: the fling is stopped and the gesture
                // counts as a drag from the start.
                isBeingDragged = !scroller.isFinished();
                if (isBeingDragged) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!scroller.isFinished()) {
                    stopFlingAnimation();
                }
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // A finger moving up gives a positive delta.
                int deltaY = lastMotionY - y;
                scrollConsumed[1] = 0;
                // Goes to the overridden dispatchNestedPreScroll, so the nested target gets the
                // first share of the move.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset,
                        ViewCompat.TYPE_TOUCH)) {
                    deltaY -= scrollConsumed[1];
                    nestedYOffset += scrollOffset[1];
                }
                // The slop is subtracted once when the drag begins, so content does not jump by
                // the slop distance. Example: slop 8 and delta 20 scroll 12.
                if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isBeingDragged = true;
                    if (deltaY > 0) {
                        deltaY -= touchSlop;
                    } else {
                        deltaY += touchSlop;
                    }
                }
                if (!isBeingDragged) {
                    break;
                }
                // Baseline for the next move, corrected by the window offset from the pre-scroll.
                lastMotionY = y - scrollOffset[1];

                final int oldY = getScrollY();
                final int range = getScrollRange();
                getOverScrollMode();

                // Overscroll is 0, so the position stays in [0, range]. When the move clamps and
                // no outer parent takes nested scrolls, velocity samples are dropped so releasing
                // at the edge does not start a fling.
                if (moveAndOverScroll(0, deltaY, 0, getScrollY(), 0, range, 0, 0, true) &&
                        !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                    velocityTracker.clear();
                }
                final int scrolledDeltaY = getScrollY() - oldY;
                final int unconsumedY = deltaY - scrolledDeltaY;

                // The distance this view could not take is reported outward; the window offset
                // that comes back corrects the baseline and the tracking offset.
                scrollConsumed[1] = 0;
                dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollOffset,
                        ViewCompat.TYPE_TOUCH);
                lastMotionY -= scrollOffset[1];
                nestedYOffset += scrollOffset[1];
                break;
            }
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at maximumFlingVelocity. Its sign is the
                // opposite of the scroll: an upward swipe at 3000 px/s reads -3000 and becomes
                // fling(3000), moving content toward the end.
                final VelocityTracker velocityTracker = this.velocityTracker;
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                final int initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);
                if ((Math.abs(initialVelocity) > minimumFlingVelocity)) {
                    float yVelocity = -initialVelocity;
                    if (!dispatchNestedPreFling(0, yVelocity)) {
                        dispatchNestedFling(0, yVelocity, true);
                        fling(-initialVelocity);
                    }
                } else if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0,
                        getScrollRange())) {
                    // Slow releases settle back into range instead of flinging.
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                // Reset before endDrag, which releases the tracker now that velocity has been
                // read.
                this.activePointerId = -1;
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL: {
                if (isBeingDragged && getChildCount() > 0) {
                    if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0,
                            getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                this.activePointerId = -1;
                endDrag();
                break;
            }
            // A new finger takes over tracking at once.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                lastMotionY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // Re-reads the baseline from whichever pointer is active now.
                lastMotionY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;
            default:
                break;
        }

        // Skipped after up or cancel, which have already released the tracker.
        if (velocityTracker != null) {
            velocityTracker.addMovement(vTracking);
        }
        vTracking.recycle();
        return true;
    }

    /**
     * Scrolls from the current position to the end of this view's range over duration
     * milliseconds, moving the children above the last one out of view when the last fills the
     * viewport. Nested scrolls of both types are closed and any fling stopped first, so neither
     * the target nor the scroller moves the view during the animation; the listener, when given,
     * is attached to the animator.
     */
    @Override
    public void animateScroll(long duration, @Nullable AnimatorEndListener listener) {

        if (PatchProxy.proxy(new Object[]{duration, listener}, this, changeQuickRedirect, false, 13104, new Class[]{Long.TYPE, AnimatorEndListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(TAG, "scrollToHead");
        if (nestedScrollTarget != null) {
            Logger2.d(TAG, "mParentHelper stopNested ");
            onStopNestedScroll(nestedScrollTarget, ViewCompat.TYPE_TOUCH);
            onStopNestedScroll(nestedScrollTarget, ViewCompat.TYPE_NON_TOUCH);

            stopNestedScroll(ViewCompat.TYPE_TOUCH);
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollY(), getScrollRange()).setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13179, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each animated value goes through the clamping scrollTo, so a range that shrinks
                // during the animation is still respected.
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.start();
    }

    /**
     * Returns the nested target to its start, a RecyclerView by jumping to position 0 and stopping
     * any leftover scroll, another view by scrollTo(0, 0). It then closes nested scrolls, stops
     * any fling and runs a zero-length animator from the current scrollY to 0.
     */
    public void scrollToTop(long duration) {
        if (PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, 13103, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(TAG, "scrollToTop ");
        View target = nestedScrollTarget;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).scrollToPosition(0);
            ((RecyclerView) nestedScrollTarget).stopScroll();
        } else if (target != null) {
            target.scrollTo(0, 0);
        }
        if (nestedScrollTarget != null) {
            Logger2.d(TAG, "mParentHelper stopNested ");
            onStopNestedScroll(nestedScrollTarget, ViewCompat.TYPE_TOUCH);
            onStopNestedScroll(nestedScrollTarget, ViewCompat.TYPE_NON_TOUCH);

            stopNestedScroll(ViewCompat.TYPE_TOUCH);
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollY(), 0).setDuration(0L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13178, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * Calls more than 250 ms apart animate through the scroller: the target is clamped to [0,
     * range] and computeScroll plays the motion. Calls closer together stop any animation and jump
     * by scrollBy. Example: scrollY 100, dy 500, range 300 animates by 200. The horizontal delta
     * is applied only by the jump.
     */
    public final void smoothScrollBy(int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{dx, dy}, this, changeQuickRedirect, false, 13151, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getChildCount() == 0) {
            return;
        }
        if (AnimationUtils.currentAnimationTimeMillis() - lastScrollTimeMillis > 250L) {
            int childSize = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    childSize += (child.getHeight() + lp.topMargin + lp.bottomMargin);
                }
            }
            int parentSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            final int scrollY = getScrollY();
            int deltaY = Math.max(0, Math.min(dy + scrollY, Math.max(0, childSize - parentSpace))) - scrollY;
            scroller.startScroll(getScrollX(), scrollY, 0, deltaY);
            // Sets lastFlingY to the scroller's start and requests the first frame; as a non-fling
            // it closes the non-touch nested scroll instead of opening one.
            updateFlingState(false);
        } else {
            if (!scroller.isFinished()) {
                stopFlingAnimation();
            }
            scrollBy(dx, dy);
        }
        lastScrollTimeMillis = AnimationUtils.currentAnimationTimeMillis();
    }

    public final void smoothScrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 13152, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        smoothScrollBy(x - getScrollX(), y - getScrollY());
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (PatchProxy.proxy(new Object[]{disallowIntercept}, this, changeQuickRedirect, false, 13140, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When a child keeps this view from intercepting, the tracker is released because this
        // view will not track the rest of that gesture.
        if (disallowIntercept) {
            recycleVelocityTracker();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Requests through this method are clamped against the stacked content: vertically to [0,
     * content height minus padded height], horizontally against the widest child plus margins.
     * With no children nothing moves, and an unchanged position skips the superclass call.
     * Example: padded height 1000, content 1300, request 500 gives 300.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 13170, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getChildCount() > 0) {
            int childSize = 0;
            int parentSpace = 0;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    childSize += (child.getHeight() + lp.topMargin + lp.bottomMargin);
                    parentSpace = Math.max(child.getWidth() + lp.leftMargin + lp.rightMargin, parentSpace);
                }
            }
            int parentSpaceHorizontal = getWidth() - getPaddingLeft() - getPaddingRight();
            int parentSpaceVertical = getHeight() - getPaddingTop() - getPaddingBottom();
            x = clamp(x, parentSpaceHorizontal, parentSpace);
            y = clamp(y, parentSpaceVertical, childSize);
            if (x != getScrollX() || y != getScrollY()) {
                super.scrollTo(x, y);
            }
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{enabled}, this, changeQuickRedirect, false, 13109, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        childHelper.setNestedScrollingEnabled(enabled);
    }

    public void setOnScrollChangeListener(@Nullable StickNestedScrollView.OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    /**
     * Children's pressed state is delayed, as for other scrolling containers, so a touch that
     * turns into a scroll does not show as a press first.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return true;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{axes, type}, this, changeQuickRedirect, false, 13105, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The listener target hears about the start even when childHelper finds no outer parent.
        if (nestedScrollTarget instanceof OnStickNestScrollListener) {
            ((OnStickNestScrollListener) nestedScrollTarget).onStickScrollStart();
        }
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{axes}, this, changeQuickRedirect, false, 13111, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 13106, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        childHelper.stopNestedScroll(type);
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    /**
     * Moves by a delta and clamps to the range widened by the overscroll allowance, which drops to
     * 0 on an axis unless the overscroll mode permits it (always, or if-content-scrolls when that
     * axis's range exceeds its extent). Returns true when either axis clamped. Callers here pass 0
     * allowances, so the result lies in [0, range]; e.g. scrollY 380, delta 50, range 400 gives
     * 400 and true.
     */
    boolean moveAndOverScroll(
            int deltaX, int deltaY, int scrollX, int scrollY
            , int scrollRangeX, int scrollRangeY, int maxOverScrollX,
            int maxOverScrollY,
            boolean isTouchEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent}, this, changeQuickRedirect, false, 13145, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;

        }
        final int overscrollMode = getOverScrollMode();
        final boolean canScrollHorizontal = computeHorizontalScrollRange() > computeHorizontalScrollExtent();
        final boolean canScrollVertical = computeVerticalScrollRange() > computeVerticalScrollExtent();
        final boolean overscrollHorizontal = overscrollMode == OVER_SCROLL_ALWAYS
                || (overscrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal);
        final boolean overscrollVertical = overscrollMode == OVER_SCROLL_ALWAYS
                || (overscrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical);
        int newScrollX = deltaX + scrollX;
        if (!overscrollHorizontal) {
            maxOverScrollX = 0;
        }
        int newScrollY = deltaY + scrollY;
        if (!overscrollVertical) {
            maxOverScrollY = 0;
        }
        final int left = -maxOverScrollX;
        final int right = maxOverScrollX + scrollRangeX;
        final int top = -maxOverScrollY;
        final int bottom = maxOverScrollY + scrollRangeY;
        boolean clampedX = false;
        if (newScrollX > right) {
            newScrollX = right;
            clampedX = true;
        } else if (newScrollX < left) {
            newScrollX = left;
            clampedX = true;
        }
        boolean clampedY = false;
        if (newScrollY > bottom) {
            newScrollY = bottom;
            clampedY = true;
        } else if (newScrollY < top) {
            newScrollY = top;
            clampedY = true;
        }
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY);
        return clampedX || clampedY;
    }

    /**
     * Limits n to [0, child - my], where my is the viewport size and child the content size;
     * returns 0 when the content fits or n is negative. Example: (500, 1000, 1300) gives 300, and
     * (50, 1000, 800) gives 0.
     */
    private static int clamp(int n, int my, int child) {
        if (my >= child || n < 0) {
            return 0;
        }
        if ((my + n) > child) {
            return child - my;
        }
        return n;
    }

    private void onNestedScrollConsumed(int dyUnconsumed, int type, @Nullable int[] consumed) {
    }

    /**
     * Carries only scrollY beyond the superclass state; writeToParcel and the Parcel constructor
     * have to read and write in the same order.
     */
    public static class SavedState extends View.BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Parcelable.Creator<StickNestedScrollView.SavedState> CREATOR
                = new Parcelable.Creator<StickNestedScrollView.SavedState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public StickNestedScrollView.SavedState createFromParcel(Parcel in) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13185, new Class[]{Parcel.class}, StickNestedScrollView.SavedState.class);
                if (proxyResult.isSupported) {
                    return (StickNestedScrollView.SavedState) proxyResult.result;
                }
                return new StickNestedScrollView.SavedState(in);
            }

            @Override
            public StickNestedScrollView.SavedState[] newArray(int size) {
                return new StickNestedScrollView.SavedState[size];
            }
        };
        public int scrollPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13184, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "HorizontalScrollView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " scrollPosition=" + scrollPosition + "}";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            if (PatchProxy.proxy(new Object[]{out, flags}, this, changeQuickRedirect, false, 13183, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.writeToParcel(out, flags);
            out.writeInt(scrollPosition);
        }

        SavedState(Parcel source) {
            super(source);
            scrollPosition = source.readInt();
        }
    }

    /**
     * Presents the view to accessibility services as a ScrollView and implements page-sized scroll
     * actions.
     */
    public static class AccessibilityDelegate extends AccessibilityDelegateCompat {
        public static ChangeQuickRedirect changeQuickRedirect;

        AccessibilityDelegate() {
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            if (PatchProxy.proxy(new Object[]{host, info}, this, changeQuickRedirect, false, 13181, new Class[]{View.class, AccessibilityNodeInfoCompat.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onInitializeAccessibilityNodeInfo(host, info);
            StickNestedScrollView nsvHost = (StickNestedScrollView) host;
            info.setClassName(ScrollView.class.getName());
            if (nsvHost.isEnabled()) {
                final int scrollRange = nsvHost.getScrollRange();
                // Backward is offered only when scrolled down, forward only before the end of the
                // range; a view with no range gets neither.
                if (scrollRange > 0) {
                    info.setScrollable(true);
                    if (nsvHost.getScrollY() > 0) {
                        info.addAction(
                                AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
                    }
                    if (nsvHost.getScrollY() < scrollRange) {
                        info.addAction(
                                AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
                    }
                }
            }
        }

        @Override
        public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
            if (PatchProxy.proxy(new Object[]{host, event}, this, changeQuickRedirect, false, 13182, new Class[]{View.class, AccessibilityEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onInitializeAccessibilityEvent(host, event);
            StickNestedScrollView nsvHost = (StickNestedScrollView) host;
            event.setClassName(ScrollView.class.getName());
            final boolean scrollable = nsvHost.getScrollRange() > 0;
            event.setScrollable(scrollable);
            event.setScrollX(nsvHost.getScrollX());
            event.setScrollY(nsvHost.getScrollY());
            AccessibilityRecordCompat.setMaxScrollX(event, nsvHost.getScrollX());
            AccessibilityRecordCompat.setMaxScrollY(event, nsvHost.getScrollRange());
        }

        /**
         * Superclass handling wins. Each action pages by the padded height through smoothScrollTo,
         * clamped to [0, range], and returns false when already at that end. Example: height 1000,
         * scrollY 100, range 400: forward goes to 400 and backward to 0.
         */
        @Override
        public boolean performAccessibilityAction(@NonNull View host, int action, Bundle arguments) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, action, arguments}, this, changeQuickRedirect, false, 13180, new Class[]{View.class, Integer.TYPE, Bundle.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            if (super.performAccessibilityAction(host, action, arguments)) {
                return true;
            }
            StickNestedScrollView nsvHost = (StickNestedScrollView) host;
            if (!nsvHost.isEnabled()) {
                return false;
            }
            switch (action) {
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
                    final int viewportHeight = nsvHost.getHeight() - nsvHost.getPaddingBottom()
                            - nsvHost.getPaddingTop();
                    final int targetScrollY = Math.max(0, nsvHost.getScrollY() - viewportHeight);
                    if (targetScrollY != nsvHost.getScrollY()) {
                        nsvHost.smoothScrollTo(0, targetScrollY);
                        return true;
                    }
                }
                return false;
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
                    final int viewportHeight = nsvHost.getHeight() - nsvHost.getPaddingBottom()
                            - nsvHost.getPaddingTop();
                    final int targetScrollY = Math.min(nsvHost.getScrollY() + viewportHeight, nsvHost.getScrollRange());
                    if (targetScrollY != nsvHost.getScrollY()) {
                        nsvHost.smoothScrollTo(0, targetScrollY);
                        return true;
                    }
                }
                return false;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Margins are the only addition; the stacking, measuring and range code cast each child's
     * params to this class.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Implemented by a nested target that wants to follow this view: onStickScrollStart runs
     * whenever this view starts a nested scroll, onStickScrollChanged after each change of this
     * view's scroll position.
     */
    public interface OnStickNestScrollListener {
        void onStickScrollStart();

        void onStickScrollChanged();
    }


    public interface OnScrollChangeListener {


        void onScrollChange(StickNestedScrollView v, int scrollX, int scrollY,
                            int oldScrollX, int oldScrollY);

    }

}
