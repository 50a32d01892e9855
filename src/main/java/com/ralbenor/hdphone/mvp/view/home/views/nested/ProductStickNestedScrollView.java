/*
 * Vertical container that stacks its children and scrolls them as one, passing scroll back and
 * forth with an inner scrolling descendant. onMeasure bounds only the last child by the container
 * height, onLayout stacks the children and derives stickyTop and headerHeight from the first
 * three, and scrollTo clamps every position to the stacked height minus the viewport. As a nested
 * parent, onNestedPreScroll takes a child's upward drag until totalScrollY reaches stickyTop, and
 * its downward drag while headerScrollOffset allows. This view's own drags, and the flings that
 * computeScroll drives, pass to the stored nestedScrollTarget through dispatchNestedPreScroll.
 */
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
 * 高度自定义的sticky NestedScrollView
 */
public class ProductStickNestedScrollView extends ViewGroup implements NestedScrollingParent2,
        NestedScrollingChild2,
        ScrollingView,
        IHomeScrollController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String logTag = "StickNestedScrollView";
    // 吸顶的top
    private int stickyTop = 0;
    // 整体滑动的距离
    private int totalScrollY = 0;
    // 头部滑动的距离
    private int headerScrollOffset = 0;
    // 头部高度
    private int headerHeight = 0;
    /**
     * Scratch rectangle reused by isViewVisibleInScroll and onSizeChanged to hold a focused
     * descendant's bounds in this view's coordinates, so those calls allocate nothing.
     */
    private final Rect mTempRect = new Rect();
    /**
     * Drives both flings and smoothScrollBy animations; computeScroll reads its current Y each
     * frame, and whether it has finished decides if a new DOWN counts as grabbing moving content.
     */
    private OverScroller scroller;
    /**
     * True once vertical motion past touchSlop has been claimed, or on DOWN while the scroller is
     * still moving; onInterceptTouchEvent returns it, so while it is true the children stop
     * receiving the gesture.
     */
    private boolean isBeingDragged = false;
    private static final AccessibilityDelegate accessibilityDelegate = new AccessibilityDelegate();
    private static final int[] fillViewportAttrs = new int[]{android.R.attr.fillViewport};
    /**
     * Time of the last smoothScrollBy call; a call within 250 ms of it jumps at once instead of
     * animating.
     */
    private long lastScrollTimeMillis;
    /**
     * Chooses between smoothScrollBy and a plain scrollBy in scrollByDelta.
     */
    private boolean smoothScrollEnabled = true;
    /**
     * Slop and fling limits in pixels, read from ViewConfiguration in initView so they scale with
     * screen density.
     */
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * Collects touch samples for the fling velocity read on ACTION_UP; obtained lazily and
     * released by recycleVelocityTracker at the end of a gesture or when a child disallows
     * interception.
     */
    private VelocityTracker velocityTracker;
    /**
     * Y of the last processed move; each move delta is measured against it.
     */
    private int lastMotionY;
    /**
     * -1 means no pointer is tracked, and onInterceptTouchEvent ignores moves while it is -1.
     */
    private int activePointerId = -1;
    /**
     * Set by onRestoreInstanceState and applied, then cleared, at the end of the next onLayout,
     * once child heights exist for scrollTo to clamp against.
     */
    private SavedState pendingSavedState;
    /**
     * Scroller Y seen in the previous computeScroll frame; the difference to the next frame is the
     * distance to scroll. updateScrollState resets it to the current scrollY when an animation
     * starts or stops.
     */
    private int lastScrollY;

    /**
     * Reused result arrays for nested dispatch, so a touch move allocates nothing; only index 1,
     * the vertical amount, is read.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    /**
     * Running vertical offset reported back through scrollConsumed during a gesture; onTouchEvent
     * shifts the event copy fed to the velocity tracker by it and resets it to 0 on ACTION_DOWN.
     */
    private int nestedOffsetY;
    /**
     * Reports this view's own scrolling to ancestors; the constructor disables it, so until
     * setNestedScrollingEnabled(true) the helper's start returns false and ancestors are not told.
     */
    private final NestedScrollingChildHelper childHelper;
    /**
     * Holds the axes accepted from a scrolling descendant; getNestedScrollAxes reads them, and
     * onInterceptTouchEvent declines to intercept while the vertical bit is set.
     */
    private final NestedScrollingParentHelper parentHelper;
    /**
     * Optional; onScrollChanged notifies it after each change of the scroll position.
     */
    private OnScrollChangeListener scrollChangeListener;
    /**
     * The next three fields are set from the first three children in onFinishInflate, measured
     * first in onMeasure, and read in onLayout to derive stickyTop and headerHeight.
     */
    private View topView;
    private View headerView;
    private View stickyView;
    /**
     * Inner scrolling descendant last seen in the nested-scroll callbacks. It is kept after
     * onStopNestedScroll, so this view's own drags and flings can still move it in
     * dispatchNestedPreScroll and it keeps receiving OnStickNestScrollListener calls.
     */
    private View nestedScrollTarget;

    /**
     * Keeps a scroll offset inside [0, contentSize - viewSize]; when the content fits the view, or
     * the offset is negative, the result is 0. Example: viewSize 1000 and contentSize 1520 allow
     * 0..520, so 700 becomes 520 and 300 stays 300.
     */
    private static int clampScrollOffset(int scroll, int viewSize, int contentSize) {
        if (viewSize >= contentSize || scroll < 0) {
            return 0;
        }
        return viewSize + scroll > contentSize ? contentSize - viewSize : scroll;
    }

    public ProductStickNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public ProductStickNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductStickNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initView();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, fillViewportAttrs, defStyleAttr, 0);
        typedArray.recycle();
        this.parentHelper = new NestedScrollingParentHelper(this);
        this.childHelper = new NestedScrollingChildHelper(this);
        // One shared delegate presents this view to accessibility services as a ScrollView and
        // carries out page-scroll actions.
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
        // Must come after the helpers are built, since this override forwards to childHelper; with
        // it off, this view's own scrolls are not reported to ancestors.
        this.setNestedScrollingEnabled(false);
    }

    /**
     * The top view, the header (tab) and the sticky content are the first three children, in the
     * order that this view lays them out.
     */
    @Override
    protected void onFinishInflate() {
        // onMeasure and onLayout use all three fields directly, so the layout needs at least three
        // children, in this order.
        super.onFinishInflate();
        topView = getChildAt(0);
        headerView = getChildAt(1);
        stickyView = getChildAt(2);
    }

    private void initView() {
        // Each guarded method first asks PatchProxy.proxy; when the result is supported, that
        // result is returned in place of the body below, and here nothing is initialised.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.scroller = new OverScroller(this.getContext());
        this.setFocusable(true);
        // Descendants are offered focus before the container, and the container can take it when
        // none does.
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // Keeps drawing enabled so that draw(), which paints the fading edges, runs for this view.
        this.setWillNotDraw(false);
        ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Halts the scroller mid-flight and ends the non-touch nested scroll that fling opened through
     * updateScrollState, so each start has its stop.
     */
    private void stopFling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13078, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.scroller.abortAnimation();
        this.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
    }

    /**
     * A zero delta is ignored, so a focus check that needs no movement does not reset
     * smoothScrollBy's 250 ms timer.
     */
    private void scrollByDelta(int delta) {
        if (PatchProxy.proxy(new Object[]{delta}, this, changeQuickRedirect, false, 13065, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (delta != 0) {
            if (this.smoothScrollEnabled) {
                this.smoothScrollBy(0, delta);
            } else {
                this.scrollBy(0, delta);
            }
        }
    }

    /**
     * Shared tail of ACTION_UP and ACTION_CANCEL: it leaves the drag state, frees the tracker
     * after its velocity has been read, and ends the touch nested scroll begun on ACTION_DOWN.
     */
    private void endTouch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13084, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.isBeingDragged = false;
        this.recycleVelocityTracker();
        this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    /**
     * Hit test against the stacked children: vertically from the first child's top to the last
     * child's bottom, both shifted by scrollY, and horizontally within the last child's left and
     * right. Example: children spanning 0..1520 with scrollY 300 accept y from -300 to 1219. With
     * no children every touch is outside.
     */
    private boolean isTouchInContent(int x, int y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 13051, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.getChildCount() <= 0) {
            return false;
        } else {
            int scrollY = this.getScrollY();
            View childView = this.getChildAt(0);
            View lastChildView = this.getChildAt(this.getChildCount() - 1);
            int top = childView.getTop() - scrollY;
            int bottom = lastChildView.getBottom() - scrollY;
            if (y >= top && y < bottom && x >= lastChildView.getLeft() && x < lastChildView.getRight()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Starts a fresh sample set for a new gesture, reusing an existing tracker so earlier samples
     * cannot skew the fling.
     */
    private void initVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13052, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        VelocityTracker tracker = this.velocityTracker;
        if (tracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        } else {
            tracker.clear();
        }

    }

    /**
     * Unlike initVelocityTracker, this keeps existing samples; it is used mid-gesture, where the
     * history must survive.
     */
    private void ensureVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13053, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }

    }

    /**
     * Children inside a scrolling container delay their pressed state, so a quick drag does not
     * flash a pressed child.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return true;
    }

    /**
     * Maps the descendant's drawing rectangle into this view's coordinates and tests whether it
     * overlaps the window from scrollY to scrollY + bottom, widened on both sides by top.
     * onSizeChanged passes 0 and the old height to ask whether the view was on screen before the
     * resize.
     */
    private boolean isViewVisibleInScroll(View descendant, int top, int bottom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{descendant, top, bottom}, this, changeQuickRedirect, false, 13064, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            descendant.getDrawingRect(this.mTempRect);
            this.offsetDescendantRectToMyCoords(descendant, this.mTempRect);
            return this.mTempRect.bottom + top >= this.getScrollY() && this.mTempRect.top - top <= this.getScrollY() + bottom;
        }
    }

    /**
     * When the lifted pointer is the tracked one, tracking moves to another pointer and the
     * velocity samples are dropped, since they belong to the lifted finger. Example: lifting index
     * 0 switches to index 1, and lifting any other index switches to index 0.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13058, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == this.activePointerId) {
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            this.lastMotionY = (int) ev.getY(newPointerIndex);
            this.activePointerId = ev.getPointerId(newPointerIndex);
            if (this.velocityTracker != null) {
                this.velocityTracker.clear();
            }
        }

    }

    /**
     * Does nothing when no tracker exists; the field is nulled so that ensureVelocityTracker
     * obtains a new one next time.
     */
    private void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }

    }

    /**
     * True opens a non-touch nested scroll for a fling, and false closes any open one before a
     * smoothScrollBy animation. Either way lastScrollY is synced to the current scrollY so that
     * computeScroll's first frame measures from here, and a frame is requested to start driving
     * the scroller.
     */
    private void updateScrollState(boolean animationStart) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (animationStart ? 1 : 0))}, this, changeQuickRedirect, false, 13077, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if(animationStart){
            this.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        } else {
            this.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
        this.lastScrollY = this.getScrollY();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Returns how far to scroll so that rect, in this view's content coordinates, becomes visible,
     * reserving fading-edge space except at the content's ends. A rect below the window scrolls
     * down by its bottom overshoot, or by its top overshoot when taller than the view; a rect
     * above scrolls up the same way. Example: height 1000, scrollY 0, no fading edge, rect
     * 900..1100 gives 100.
     */
    public int computeScrollDeltaToShowRect(Rect rect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 13080, new Class[]{Rect.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.getChildCount() == 0) {
            return 0;
        } else {
            int height = this.getHeight();
            int screenTop = this.getScrollY();
            int actualScreenBottom = screenTop + height;
            int fadingEdge = this.getVerticalFadingEdgeLength();
            // The top edge is reserved only when the rect does not start at the very top of the
            // content.
            if (rect.top > 0) {
                screenTop += fadingEdge;
            }

            View child = this.getChildAt(this.getChildCount() - 1);
            ViewGroup.MarginLayoutParams layoutParams = (ProductStickNestedScrollView.LayoutParams) child.getLayoutParams();
            int screenBottom = actualScreenBottom;
            // The bottom edge is reserved unless the rect reaches the end of the content.
            if (rect.bottom < child.getBottom() + layoutParams.bottomMargin) {
                screenBottom -= fadingEdge;
            }

            int scrollYDelta = 0;
            int bottom;
            if (rect.bottom > screenBottom && rect.top > screenTop) {
                if (rect.height() > height) {
                    scrollYDelta += rect.top - screenTop;
                } else {
                    scrollYDelta += rect.bottom - screenBottom;
                }

                bottom = child.getBottom() + layoutParams.bottomMargin;
                int distanceToBottom = bottom - actualScreenBottom;
                // Never scrolls past the end of the content.
                scrollYDelta = Math.min(scrollYDelta, distanceToBottom);
            } else if (rect.top < screenTop && rect.bottom < screenBottom) {
                if (rect.height() > height) {
                    scrollYDelta -= screenBottom - rect.bottom;
                } else {
                    scrollYDelta -= screenTop - rect.top;
                }

                // Never scrolls above the top of the content.
                scrollYDelta = Math.max(scrollYDelta, -this.getScrollY());
            }

            return scrollYDelta;
        }
    }

    /**
     * Replaces any previous listener; null removes it.
     */
    public void setOnScrollChangeListener(@Nullable ProductStickNestedScrollView.OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    /**
     * Fades in proportion to how much content lies below the padded bottom edge, measured from the
     * first child's bottom, and reaches full strength once that span equals the fading-edge
     * length. Example: length 40 and a span of 10 give 0.25.
     */
    @Override
    public float getBottomFadingEdgeStrength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13045, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        } else if (this.getChildCount() == 0) {
            return 0.0F;
        } else {
            View child = this.getChildAt(0);
            ViewGroup.MarginLayoutParams layoutParams = (ProductStickNestedScrollView.LayoutParams) child.getLayoutParams();
            int length = this.getVerticalFadingEdgeLength();
            int bottomEdge = this.getHeight() - this.getPaddingBottom();
            int span = child.getBottom() + layoutParams.bottomMargin - this.getScrollY() - bottomEdge;
            return span < length ? (float) span / (float) length : 1.0F;
        }
    }

    /**
     * Top strength grows with scrollY: 0 at the top, then scrollY / length, until it reaches 1 at
     * the edge length.
     */
    @Override
    public float getTopFadingEdgeStrength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13044, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        } else if (this.getChildCount() == 0) {
            return 0.0F;
        } else {
            int length = this.getVerticalFadingEdgeLength();
            int span = this.getScrollY();
            return span < length ? (float) span / (float) length : 1.0F;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (disallowIntercept ? 1 : 0))}, this, changeQuickRedirect, false, 13055, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (disallowIntercept) {
            this.recycleVelocityTracker();
        }

        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Runs once per frame while the scroller animates. The step since lastScrollY is first offered
     * to dispatchNestedPreScroll, which may move the inner target; the rest scrolls this view
     * within [0, getScrollRange()], and whatever is still left is reported to ancestors. A new
     * frame is posted until the scroller finishes.
     */
    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13076, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.scroller.isFinished()) {
            return;
        }

        // Advances the scroller to the current animation time before getCurrY is read.
        this.scroller.computeScrollOffset();
        final int y = this.scroller.getCurrY();
        int dy = y - this.lastScrollY;
        // Updated before dispatch, so the next frame's delta starts from this frame's target no
        // matter who consumed it.
        this.lastScrollY = y;
        // Dispatch up to parent
        this.scrollOffset[1] = 0;
        this.dispatchNestedPreScroll(0, dy, this.scrollOffset, null, ViewCompat.TYPE_NON_TOUCH);
        // Whatever the inner target took is not applied to this view.
        dy -= this.scrollOffset[1];
        final int range = this.getScrollRange();
        if (dy != 0) {
            final int oldScrollY = this.getScrollY();
            // No overscroll room is passed, so the position is clamped to the scroll range, and
            // onOverScrolled applies it.
            this.overScrollByInternal(0, dy, this.getScrollX(), oldScrollY, 0, range, 0, 0,
                    false);
            final int scrolledDeltaY = this.getScrollY() - oldScrollY;
            final int unconsumedY = dy - scrolledDeltaY;
            this.scrollOffset[1] = 0;
            this.dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, this.scrollConsumed,
                    ViewCompat.TYPE_NON_TOUCH);
            dy = unconsumedY - this.scrollOffset[1];
        }
        if (!this.scroller.isFinished()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    /**
     * The horizontal metrics keep View's defaults; overScrollByInternal compares them to decide
     * whether horizontal overscroll is allowed.
     */
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeHorizontalScrollExtent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13073, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return super.computeHorizontalScrollExtent();
        }
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeHorizontalScrollOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13072, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return super.computeHorizontalScrollOffset();
        }
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeHorizontalScrollRange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13071, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return super.computeHorizontalScrollRange();
        }
    }

    /**
     * Extent keeps View's default; overScrollByInternal compares it with the vertical range below.
     */
    @Override
    public int computeVerticalScrollExtent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13070, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return super.computeVerticalScrollExtent();
        }
    }

    /**
     * A negative offset during an overscroll is reported as 0.
     */
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeVerticalScrollOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13069, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return Math.max(0, super.computeVerticalScrollOffset());
        }
    }

    /**
     * The content height is the last child's bottom plus its margin, and while scrolled past
     * either end the range grows by the excess. Example: content 1520 in a 1000 px viewport at
     * scrollY 560 exceeds the 520 limit by 40, giving 1560.
     */
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public int computeVerticalScrollRange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13068, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int contentHeight = this.getHeight() - this.getPaddingBottom() - this.getPaddingTop();
            if (this.getChildCount() == 0) {
                return contentHeight;
            } else {
                View child = this.getChildAt(this.getChildCount() - 1);
                ViewGroup.MarginLayoutParams layoutParams = (ProductStickNestedScrollView.LayoutParams) child.getLayoutParams();
                int scrollRange = child.getBottom() + layoutParams.bottomMargin;
                int scrollY = this.getScrollY();
                int overscrollBottom = Math.max(0, scrollRange - contentHeight);
                if (scrollY < 0) {
                    scrollRange -= scrollY;
                } else if (scrollY > overscrollBottom) {
                    scrollRange += scrollY - overscrollBottom;
                }

                return scrollRange;
            }
        }
    }

    /**
     * Applied to topView, headerView and stickyView from onMeasure, before the general measuring
     * loop.
     */
    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(parentWidthMeasureSpec), new Integer(parentHeightMeasureSpec)}, this, changeQuickRedirect, false, 13074, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, this.getPaddingLeft() + this.getPaddingRight(), lp.width);
        // With mode UNSPECIFIED, the child reports its full height however tall it is.
        int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Measures every child but the last: margins and the used width narrow the width spec, while
     * the height is unconstrained, so each child takes its natural height however tall, and the
     * container scrolls over the sum.
     */
    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(parentWidthMeasureSpec), new Integer(widthUsed), new Integer(parentHeightMeasureSpec), new Integer(heightUsed)}, this, changeQuickRedirect, false, 13075, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, this.getPaddingLeft() + this.getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, View.MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

    }

    /**
     * super.onMeasure sets a provisional size, then the three named children are measured, and the
     * loop measures each visible child again and sums heights with margins. Only the last child is
     * bounded by the container's height spec, so it can fill the viewport while those above take
     * their natural heights. Example: 400 and 120 above a last child bounded to 1000 give 1520 of
     * content, leaving 520 px to scroll.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13050, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measureChild(this.topView, widthMeasureSpec, heightMeasureSpec);
        this.measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);
        this.measureChild(this.stickyView, widthMeasureSpec, heightMeasureSpec);
        int childCount = this.getChildCount();
        int totalHeight = 0;
        int maxWidth = 0;
        int childState = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                // 最后一个子View使用ViewGroup默认测量，高度受父容器约束
                if (i + 1 == childCount) {
                    super.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                } else {
                    this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                }
                ViewGroup.MarginLayoutParams lp = (ProductStickNestedScrollView.LayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                totalHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }
        int maxHeight = Math.max(totalHeight, this.getSuggestedMinimumHeight());
        // Height states are shifted into the height half of the state bits, as resolveSizeAndState
        // expects.
        this.setMeasuredDimension(resolveSizeAndState(Math.max(maxWidth, this.getSuggestedMinimumWidth()), widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState << 16));
    }

    /**
     * Decides whether this view takes a gesture from its children. It claims a move only when the
     * move exceeds touchSlop and no descendant has an accepted vertical nested scroll, so a child
     * that starts nested scrolling keeps its touches and feeds this view through onNestedPreScroll
     * instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13056, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            int action = ev.getAction();
            // Once a drag is under way, every move is taken without further checks.
            if (action == MotionEvent.ACTION_MOVE && this.isBeingDragged) {
                return true;
            } else {
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        int y = (int) ev.getY();
                        int x = (int) ev.getX();
                        if (!this.isTouchInContent(x, y)) {
                            this.isBeingDragged = false;
                            this.recycleVelocityTracker();
                            break;
                        } else {
                            this.lastMotionY = y;
                            this.activePointerId = ev.getPointerId(0);
                            this.initVelocityTracker();
                            this.velocityTracker.addMovement(ev);
                            this.scroller.computeScrollOffset();
                            // A DOWN while the scroller is still moving is claimed at once,
                            // catching the content mid-fling; otherwise the children see the
                            // gesture first.
                            this.isBeingDragged = !this.scroller.isFinished();
                            this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
                            this.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                            // getNestedScrollAxes combines touch and non-touch axes, so both types
                            // are cleared, and the slop check on move starts from no accepted axis
                            // for this gesture.
                            this.onStopNestedScroll(this.nestedScrollTarget, ViewCompat.TYPE_TOUCH);
                            this.onStopNestedScroll(this.nestedScrollTarget, ViewCompat.TYPE_NON_TOUCH);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        this.isBeingDragged = false;
                        this.activePointerId = -1;
                        this.recycleVelocityTracker();
                        // On release without a claimed drag, springs back if scrollY lies outside
                        // [0, getScrollRange()]; springBack returns true only when it started an
                        // animation.
                        if (this.scroller.springBack(this.getScrollX(), this.getScrollY(), 0, 0, 0, this.getScrollRange())) {
                            ViewCompat.postInvalidateOnAnimation(this);
                        }
                        this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int activePointerId = this.activePointerId;
                        if (activePointerId == -1) {
                            break;
                        }
                        int pointerIndex = ev.findPointerIndex(activePointerId);
                        // The tracked pointer can be absent from this event, and then the move is
                        // ignored rather than read at index -1.
                        if (pointerIndex == -1) {
                            Log.e(logTag, "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
                            break;
                        } else {
                            int currentY = (int) ev.getY(pointerIndex);
                            int yDiff = Math.abs(currentY - this.lastMotionY);
                            // Tests the vertical bit of the axes accepted from descendants; when
                            // it is set, a child is already scrolling vertically through this
                            // view.
                            boolean noVerticalAxis = (2 & this.getNestedScrollAxes()) == ViewCompat.SCROLL_AXIS_NONE;
                            Logger2.d(logTag, "onInterceptTouchEvent " + yDiff + "  b=>   " + noVerticalAxis);
                            if (yDiff > this.touchSlop && noVerticalAxis) {
                                this.isBeingDragged = true;
                                this.lastMotionY = currentY;
                                this.ensureVelocityTracker();
                                this.velocityTracker.addMovement(ev);
                                // A new drag starts with no nested offset.
                                this.nestedOffsetY = 0;
                                ViewParent parent = this.getParent();
                                // Stops ancestors from intercepting the rest of this gesture.
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                    // ACTION_MOVE falls through to here and ends with this break.
                    case MotionEvent.ACTION_OUTSIDE:
                    default:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        this.onSecondaryPointerUp(ev);
                }

                return this.isBeingDragged;
            }
        }
    }

    // 未消耗的嵌套滑动距离不做处理
    private void consumeNestedScroll(int distanceUnconsumed, int type, @Nullable int[] consumed) {
    }

    /**
     * Forwards a descendant's fling to dispatchNestedPreFling, which returns false, so the
     * descendant always flings on its own.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 13042, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.dispatchNestedPreFling(velocityX, velocityY);
        }
    }

    /**
     * Declines to consume a descendant's fling after it has scrolled.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    /**
     * Scrolls from the current position to the end of the scroll range over duration milliseconds.
     * Nested scrolls on both the parent and child side are closed and any running scroller is
     * finished first, so a fling in computeScroll cannot fight the animator. Each frame goes
     * through scrollTo, which clamps it.
     */
    @Override
    public void animateScroll(long duration, @Nullable AnimatorEndListener endListener) {
        if (PatchProxy.proxy(new Object[]{new Long(duration), endListener}, this, changeQuickRedirect, false, 13019, new Class[]{Long.TYPE, AnimatorEndListener.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger2.d(logTag, "scrollToHead");
        // Runs only once a target has been seen: it clears the parent-side axes for both types and
        // ends this view's own nested scrolls.
        if (this.nestedScrollTarget != null) {
            Logger2.d(logTag, "mParentHelper stopNested ");
            onStopNestedScroll(this.nestedScrollTarget, ViewCompat.TYPE_TOUCH);
            onStopNestedScroll(this.nestedScrollTarget, ViewCompat.TYPE_NON_TOUCH);
            this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
            this.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }

        if (!this.scroller.isFinished()) {
            this.scroller.forceFinished(true);
        }

        // The end value is read once, now; scrollTo still clamps each frame if the range changes
        // meanwhile.
        ValueAnimator animator = ValueAnimator.ofInt(this.getScrollY(), getScrollRange()).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13094, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }

                int value = (Integer) animation.getAnimatedValue();
                ProductStickNestedScrollView.this.scrollTo(0, value);
            }
        });
        // A null listener means no end callback.
        if (endListener != null) {
            animator.addListener(endListener);
        }
        animator.start();
    }

    /**
     * Applies the position chosen by overScrollByInternal through View's scrollTo, bypassing this
     * class's scrollTo; overScrollByInternal has already clamped it.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Byte((byte) (clampedX ? 1 : 0)), new Byte((byte) (clampedY ? 1 : 0))}, this, changeQuickRedirect, false, 13059, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.scrollTo(scrollX, scrollY);
    }

    /**
     * Restores the superclass state at once but defers the scroll position: scrollTo clamps
     * against child heights, which are only known after the requested layout.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13086, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!(state instanceof ProductStickNestedScrollView.SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            ProductStickNestedScrollView.SavedState ss = (ProductStickNestedScrollView.SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            this.pendingSavedState = ss;
            this.requestLayout();
        }
    }

    /**
     * Only the vertical position is saved; horizontal scroll is not part of the state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13087, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        } else {
            Parcelable superState = super.onSaveInstanceState();
            ProductStickNestedScrollView.SavedState ss = new ProductStickNestedScrollView.SavedState(superState);
            ss.scrollPosition = this.getScrollY();
            return ss;
        }
    }

    /**
     * Listeners hear about every change of position, including those from flings, animateScroll
     * and nested pre-scroll, and the inner target is told when it implements
     * OnStickNestScrollListener.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y), new Integer(oldX), new Integer(oldY)}, this, changeQuickRedirect, false, 13049, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onScrollChanged(x, y, oldX, oldY);
        if (this.scrollChangeListener != null) {
            this.scrollChangeListener.onStickScrollChanged(this, x, y, oldX, oldY);
        }
        View scrollTarget = this.nestedScrollTarget;
        if (scrollTarget instanceof OnStickNestScrollListener)
            ((OnStickNestScrollListener) scrollTarget).onNestedScrollChanged();
    }

    /**
     * A focused descendant that overlapped the old visible window is kept on screen: its bounds
     * are mapped to this view's coordinates and scrolled by the amount
     * computeScrollDeltaToShowRect returns.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 13082, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        View currentFocused = this.findFocus();
        if (currentFocused != null && this != currentFocused && this.isViewVisibleInScroll(currentFocused, 0, oldh)) {
            currentFocused.getDrawingRect(this.mTempRect);
            this.offsetDescendantRectToMyCoords(currentFocused, this.mTempRect);
            int scrollDelta = this.computeScrollDeltaToShowRect(this.mTempRect);
            this.scrollByDelta(scrollDelta);
        }

    }

    /**
     * Handles the gesture once this view has it. A move is offered to dispatchNestedPreScroll
     * first, which may scroll the inner target; past touchSlop the rest scrolls this view, and the
     * remainder is reported to ancestors. Release flings or springs back. Every event copy,
     * shifted by nestedOffsetY, feeds the velocity tracker, and true is returned unless the DOWN
     * finds no children.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13057, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            Logger2.d(logTag, "onTouchEvent " + ev);
            this.ensureVelocityTracker();
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                this.nestedOffsetY = 0;
            }

            // The copy is shifted so that ev keeps the coordinates it was delivered with; the copy
            // is recycled after being added to the tracker.
            MotionEvent vtev = MotionEvent.obtain(ev);
            vtev.offsetLocation(0.0F, (float) this.nestedOffsetY);
            int pointerIndex;
            int yDiff;
            int deltaY;
            int initialScrollY;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // With nothing to scroll the DOWN is declined, so the rest of this gesture is
                    // not delivered here.
                    if (this.getChildCount() == 0) {
                        return false;
                    }

                    // Touching during a fling grabs the content: the drag starts at once and the
                    // fling stops.
                    this.isBeingDragged = !this.scroller.isFinished();
                    if (this.isBeingDragged) {
                        ViewParent parent = this.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    if (!this.scroller.isFinished()) {
                        this.stopFling();
                    }

                    this.lastMotionY = (int) ev.getY();
                    this.activePointerId = ev.getPointerId(0);
                    this.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                    break;
                case MotionEvent.ACTION_UP:
                    VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity in pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                    int initialVelocity = (int) velocityTracker.getYVelocity(this.activePointerId);
                    if (Math.abs(initialVelocity) > this.minFlingVelocity) {
                        // Negated because a finger moving up, with negative y velocity, must
                        // scroll toward larger scrollY. Example: a swipe at -3000 px/s flings at
                        // +3000.
                        int currentVelocity = -initialVelocity;
                        float flingVelocity = (float) currentVelocity;
                        // dispatchNestedPreFling in this class returns false, so this branch
                        // always flings.
                        if (!this.dispatchNestedPreFling(0.0F, flingVelocity)) {
                            this.dispatchNestedFling(0.0F, flingVelocity, true);
                            this.fling(currentVelocity);
                        }
                    } else if (this.scroller.springBack(this.getScrollX(), this.getScrollY(), 0, 0, 0, this.getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }

                    this.activePointerId = -1;
                    this.endTouch();
                    break;
                case MotionEvent.ACTION_MOVE:
                    pointerIndex = ev.findPointerIndex(this.activePointerId);
                    // Ignored rather than read at index -1 when the tracked pointer is not in this
                    // event.
                    if (pointerIndex == -1) {
                        Log.e(logTag, "Invalid pointerId=" + this.activePointerId + " in onTouchEvent");
                        break;
                    } else {
                        yDiff = (int) ev.getY(pointerIndex);
                        // Positive deltaY means the finger moved up and content scrolls toward the
                        // end. Example: lastMotionY 800 and a current Y of 760 give 40.
                        deltaY = this.lastMotionY - yDiff;
                        this.scrollOffset[1] = 0;
                        // Offered first to this class's dispatchNestedPreScroll, which may scroll
                        // the inner target and writes what it took into scrollOffset[1]; it always
                        // returns true, so the subtraction always runs.
                        if (this.dispatchNestedPreScroll(0, deltaY, this.scrollOffset, this.scrollConsumed, ViewCompat.TYPE_TOUCH)) {
                            deltaY -= this.scrollOffset[1];
                            this.nestedOffsetY += this.scrollConsumed[1];
                        }

                        // The first move past touchSlop starts the drag, and the slop is
                        // subtracted so the content does not jump by it. Example: touchSlop 16 and
                        // deltaY 40 scroll 24.
                        if (!this.isBeingDragged && Math.abs(deltaY) > this.touchSlop) {
                            ViewParent parent = this.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }

                            this.isBeingDragged = true;
                            if (deltaY > 0) {
                                deltaY -= this.touchSlop;
                            } else {
                                deltaY += this.touchSlop;
                            }
                        }

                        if (this.isBeingDragged) {
                            // lastMotionY follows the finger, less any shift reported in
                            // scrollConsumed.
                            this.lastMotionY = yDiff - this.scrollConsumed[1];
                            initialScrollY = this.getScrollY();
                            int scrollRange = this.getScrollRange();
                            int overscrollMode = this.getOverScrollMode();
                            // Clamped to [0, scrollRange] with no overscroll; hitting an end
                            // clears the velocity samples when no ancestor takes part, so the
                            // release does not fling against the edge.
                            if ( this.overScrollByInternal(0, deltaY, 0, this.getScrollY(), 0, scrollRange, 0, 0, true) && !this.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                                this.velocityTracker.clear();
                            }

                            // The part this view could not take is reported to ancestors, and any
                            // shift they report moves both lastMotionY and nestedOffsetY.
                            int scrolledDeltaY = this.getScrollY() - initialScrollY;
                            int unconsumedY = deltaY - scrolledDeltaY;
                            this.scrollOffset[1] = 0;
                            this.dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, this.scrollConsumed, ViewCompat.TYPE_TOUCH);
                            this.lastMotionY -= this.scrollConsumed[1];
                            this.nestedOffsetY += this.scrollConsumed[1];
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag springs back if it ended out of range.
                    if (this.isBeingDragged && this.getChildCount() > 0 && this.scroller.springBack(this.getScrollX(), this.getScrollY(), 0, 0, 0, this.getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }

                    this.activePointerId = -1;
                    this.endTouch();
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                default:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A new finger becomes the tracked pointer, and later deltas continue from its
                    // position.
                    pointerIndex = ev.getActionIndex();
                    this.lastMotionY = (int) ev.getY(pointerIndex);
                    this.activePointerId = ev.getPointerId(pointerIndex);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    this.onSecondaryPointerUp(ev);
                    // After the lifted pointer is handled, lastMotionY is re-read from whichever
                    // pointer is now tracked, so the next move does not jump.
                    pointerIndex = ev.findPointerIndex(this.activePointerId);
                    this.lastMotionY = (int) ev.getY(pointerIndex);
            }

            // endTouch recycles the tracker on UP and CANCEL, in which case this event is not
            // recorded.
            if (this.velocityTracker != null) {
                this.velocityTracker.addMovement(vtev);
            }

            vtev.recycle();
            return true;
        }
    }

    /**
     * Clamps both axes to what the laid-out children allow, summing visible heights and widths
     * with margins; before layout those sizes are 0, which clamps everything to 0. No call is made
     * when the clamped position equals the current one.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 13085, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.getChildCount() > 0) {
            int childWidth = 0;
            int childHeight = 0;
            for (int i = 0; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != GONE) {
                    ViewGroup.MarginLayoutParams layoutParams = (ProductStickNestedScrollView.LayoutParams) child.getLayoutParams();
                    childHeight += child.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                    childWidth = Math.max(child.getWidth() + layoutParams.leftMargin + layoutParams.rightMargin, childWidth);
                }
            }
            int parentSpaceHorizontal = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
            int parentSpaceVertical = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
            int clampedX = clampScrollOffset(x, parentSpaceHorizontal, childWidth);
            int clampedY = clampScrollOffset(y, parentSpaceVertical, childHeight);
            if (clampedX != this.getScrollX() || clampedY != this.getScrollY()) {
                super.scrollTo(clampedX, clampedY);
            }
        }
    }

    /**
     * Stacks visible children from the top padding downward, each at its measured size offset by
     * its margins, then applies any pending saved scroll and recomputes the sticky values.
     * headerScrollOffset is reset to headerHeight on every layout. Example: a topView 400 tall and
     * a header 120 tall, with no padding or margins, give stickyTop 520 and headerHeight 120.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (changed ? 1 : 0)), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 13081, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        int usableChildTop = this.getPaddingTop();
        int usableChildLeft = this.getPaddingLeft();

        for (int i = 0; i < this.getChildCount(); i++) {
            View childView = this.getChildAt(i);
            if (childView.getVisibility() != GONE) {
                ViewGroup.MarginLayoutParams lp = (ProductStickNestedScrollView.LayoutParams) childView.getLayoutParams();
                int childTop = usableChildTop + lp.topMargin;
                int childBottom = childTop + childView.getMeasuredHeight();
                int childLeft = usableChildLeft + lp.leftMargin;
                int childRight = childLeft + childView.getMeasuredWidth();
                childView.layout(childLeft, childTop, childRight, childBottom);
                usableChildTop = childBottom + lp.bottomMargin;
            }
        }
        if (this.pendingSavedState != null) {
            this.scrollTo(this.getScrollX(), this.pendingSavedState.scrollPosition);
            this.pendingSavedState = null;
        }
        int topViewTop = topView.getTop();
        int tabTop = headerView.getTop();
        int top = stickyView.getTop();
        // When stickyView is GONE the sticky line moves to the header's top, and the header counts
        // as height 0.
        stickyTop = stickyView.getVisibility() == GONE ? headerView.getTop() : stickyView.getTop();
        this.headerHeight = stickyView.getVisibility() == GONE ? 0 : headerView.getBottom() - headerView.getTop();
        headerScrollOffset = this.headerHeight;
        Logger2.d(logTag, " 距离顶部的距离 " + topViewTop + " -- " + tabTop + " -- " + top);
        Logger2.d(logTag, " mHeaderHeight " + headerHeight);

    }

    /**
     * Controls only the child role; as a parent this view still accepts nested scrolls from
     * descendants.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (enabled ? 1 : 0))}, this, changeQuickRedirect, false, 13024, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13025, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return this.childHelper.isNestedScrollingEnabled();

    }

    /**
     * The single-argument form treats the scroll as touch-driven.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 13026, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return this.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);

    }

    /**
     * An inner target that implements OnStickNestScrollListener is told first, even when the
     * helper then returns false because nested scrolling is disabled.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{axes, type}, this, changeQuickRedirect, false, 13020, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        View scrollTarget = this.nestedScrollTarget;

        if (scrollTarget instanceof OnStickNestScrollListener)
            ((OnStickNestScrollListener) scrollTarget).onNestedScrollStarted();
        return this.childHelper.startNestedScroll(axes, type);

    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13027, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 13021, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13028, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return this.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 13022, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return this.childHelper.hasNestedScrollingParent(type);

    }

    /**
     * The overload without a type counts as a touch scroll in the helper.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 13029, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);

    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 13023, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 13030, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return this.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);

    }

    /**
     * Replaces dispatch to ancestors: this view's own motion drives the inner target instead. A
     * running RecyclerView scroll is stopped first. Motion toward the top (dy < 0) goes to the
     * target while it can still scroll up; motion toward the end (dy > 0) goes to the target only
     * once this view cannot scroll further down. What the target takes is written to consumed[1],
     * and true is always returned.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow, type}, this, changeQuickRedirect, false, 13035, new Class[]{int.class, int.class, int[].class, int[].class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.d(logTag, "dispatchNestedPreScroll " + dy);
        if (nestedScrollTarget instanceof RecyclerView) {
            // 先停止目标列表的滚动
            ((RecyclerView) nestedScrollTarget).stopScroll();
        }
        if (dy < 0) {
            if (nestedScrollTarget != null && nestedScrollTarget.canScrollVertically(dy)) {
                nestedScrollTarget.scrollBy(0, dy);
                consumed[1] = dy;
            } else if (!this.canScrollVertically(dy)) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
            }
        } else if (dy > 0) {
            if (nestedScrollTarget != null && !this.canScrollVertically(dy)) {
                if (nestedScrollTarget.canScrollVertically(dy)) {
                    // Consumption is measured as the change in the target's offset, so a target
                    // that stops short reports only what it moved. Example: offsets of 300 before
                    // and 340 after record 40.
                    int beforeY = targetScrollOffset(nestedScrollTarget);
                    nestedScrollTarget.scrollBy(0, dy);
                    consumed[1] = targetScrollOffset(nestedScrollTarget) - beforeY;
                } else {
                    // Both views are at their ends, so a running fling is stopped.
                    if (!scroller.isFinished()) {
                        scroller.forceFinished(true);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Uses the ScrollingView offset where available, because a RecyclerView moves its children
     * while its own scrollY stays 0.
     */
    private static int targetScrollOffset(View target) {
        return target instanceof ScrollingView ? ((ScrollingView) target).computeVerticalScrollOffset() : target.getScrollY();
    }

    /**
     * This view never reports its flings to ancestors as consumed.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    /**
     * Always false, so onTouchEvent's fling and a descendant's own fling both proceed.
     */
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return false;
    }

    /**
     * Axes accepted from descendants, across both touch and non-touch nested scrolls.
     */
    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13043, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;

        return this.parentHelper.getNestedScrollAxes();
    }

    /**
     * Children added without params get WRAP_CONTENT on both sides as margin params, which the
     * casts in measuring, layout and scrolling rely on.
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13091, new Class[0], ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        } else {
            return this.createDefaultLayoutParams();
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 13092, new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        } else {
            return this.createLayoutParams(attrs);
        }
    }

    /**
     * Converts other params into margin params, keeping their width and height.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13089, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        } else {
            return new ProductStickNestedScrollView.LayoutParams(params);
        }
    }

    public ProductStickNestedScrollView.LayoutParams createDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13090, new Class[0], ProductStickNestedScrollView.LayoutParams.class);
        if (result.isSupported) {
            return (ProductStickNestedScrollView.LayoutParams) result.result;
        } else {
            return new ProductStickNestedScrollView.LayoutParams(ProductStickNestedScrollView.LayoutParams.WRAP_CONTENT, ProductStickNestedScrollView.LayoutParams.WRAP_CONTENT);
        }
    }

    public ProductStickNestedScrollView.LayoutParams createLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 13088, new Class[]{AttributeSet.class}, ProductStickNestedScrollView.LayoutParams.class);
        if (result.isSupported) {
            return (ProductStickNestedScrollView.LayoutParams) result.result;
        } else {
            return new ProductStickNestedScrollView.LayoutParams(this.getContext(), attrs);
        }
    }

    /**
     * Half the current height, rounded down.
     */
    public int getMaxScrollAmount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13046, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return (int) ((float) this.getHeight() * 0.5F);
        }
    }

    /**
     * Treated as a touch nested scroll.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 13037, new Class[]{View.class, View.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return this.onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    /**
     * The target is remembered when it scrolls vertically or implements OnStickNestScrollListener,
     * but only vertical scrolls are accepted, so a horizontal-only child scrolls alone.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, target, axes, type}, this, changeQuickRedirect, false, 13031, new Class[]{View.class, View.class, int.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.d(logTag, "onStartNestedScroll " + target);
        if (target instanceof OnStickNestScrollListener) {
            nestedScrollTarget = target;
        }
        boolean verticalScroll = (axes & SCROLL_AXIS_VERTICAL) != 0;
        if (verticalScroll) {
            nestedScrollTarget = target;
        }
        return verticalScroll;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 13038, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Records the target and its axes, then starts this view's own nested scroll of the same type,
     * which also notifies the target if it listens.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.proxy(new Object[]{child, target, axes, type}, this, changeQuickRedirect, false, 13032, new Class[]{View.class, View.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        Logger2.d(logTag, "onNestedScrollAccepted target " + target + " type " + type);
        nestedScrollTarget = target;
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        startNestedScroll(SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 13039, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        this.onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Clears the axes recorded for this type and ends this view's own nested scroll of that type;
     * the target stays stored, so later flings and scroll-change callbacks still reach it.
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, type}, this, changeQuickRedirect, false, 13033, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(logTag, "onStopNestedScroll " + target + "  type " + type);
        this.parentHelper.onStopNestedScroll(target, type);
        this.stopNestedScroll(type);
        this.nestedScrollTarget = target;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, changeQuickRedirect, false, 13040, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.consumeNestedScroll(dyUnconsumed, ViewCompat.TYPE_TOUCH, null);
    }

    /**
     * Only the unconsumed vertical distance is passed on; the consumed amounts are not used.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, changeQuickRedirect, false, 13034, new Class[]{View.class, int.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        consumeNestedScroll(dyUnconsumed, type, null);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 13041, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }

        this.onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Before a descendant scrolls, this view may take the whole dy. totalScrollY sums every dy the
     * child reports. Upward motion (dy > 0) is taken while that sum is below stickyTop; downward
     * motion (dy < 0) is taken while headerScrollOffset lies in [0, headerHeight], each taken step
     * lowering it. Example: with headerHeight 120 and offset 120, dy -40 leaves 80, then -100
     * leaves -20, and the child keeps further downward motion.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, dx, dy, consumed, type}, this, changeQuickRedirect, false, 13036, new Class[]{View.class, int.class, int.class, int[].class, int.class}, void.class).isSupported) {
            return;
        }
        this.totalScrollY += dy;
        if (dy < 0) { // 在往 下 滑动
            Logger2.d(logTag, "在往 下 滑动");
            if (this.headerScrollOffset >= 0 && this.headerScrollOffset <= headerHeight) {
                consumed[1] = dy;
                // Moves through the clamping scrollTo; consumed reports the full dy either way.
                this.scrollBy(0, dy);
                this.headerScrollOffset += dy;
            }
        } else if (dy > 0) {
            this.headerScrollOffset += dy;
            // Capped so that moving up never leaves more than headerHeight to give back on the way
            // down.
            this.headerScrollOffset = Math.min(this.headerScrollOffset, headerHeight);
            Logger2.d(logTag, "在往 上 滑动");
            // 在往 上 滑动
            if (totalScrollY < stickyTop) {
                consumed[1] = dy;
                this.scrollBy(0, dy);
                Logger2.d(logTag, "消耗了dy : " + dy);
            }
        }
    }

    /**
     * Largest scrollY: the summed heights and vertical margins of visible children minus the
     * padded viewport, never below 0. Example: 1520 of content in a 1000 px viewport gives 520.
     */
    public int getScrollRange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13061, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int scrollRange = 0;
            if (this.getChildCount() > 0) {
                int childSize = 0;

                for (int i = 0; i < this.getChildCount(); ++i) {
                    View child = this.getChildAt(i);
                    if (child.getVisibility() != GONE) {
                        ViewGroup.MarginLayoutParams layoutParams = (ProductStickNestedScrollView.LayoutParams) child.getLayoutParams();
                        childSize += child.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                    }
                }

                int parentSpace = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
                scrollRange = Math.max(0, childSize - parentSpace);
            }

            return scrollRange;
        }
    }

    /**
     * Same clamping as View.overScrollBy, applied through this class's onOverScrolled. Overscroll
     * slack counts only in mode 0, or in mode 1 when the content is larger than the view on that
     * axis; otherwise the position stays within [0, range]. Returns whether either axis was
     * clamped. Example: scrollY 500, deltaY 60, range 520 and no slack give 520, clamped.
     */
    boolean overScrollByInternal(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY), new Integer(scrollX), new Integer(scrollY), new Integer(scrollRangeX), new Integer(scrollRangeY), new Integer(maxOverScrollX), new Integer(maxOverScrollY), new Byte((byte) (isTouchEvent ? 1 : 0))}, this, changeQuickRedirect, false, 13060, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        int overscrollMod = this.getOverScrollMode();
        boolean canScroolHorizontal = this.computeHorizontalScrollRange() > this.computeHorizontalScrollExtent();
        boolean canScroolVerticall = this.computeVerticalScrollRange() > this.computeVerticalScrollExtent();
        boolean overScrollHorizontal = overscrollMod == 0 || overscrollMod == 1 && canScroolHorizontal;
        boolean overScrollVertical = overscrollMod == 0 || overscrollMod == 1 && canScroolVerticall;
        int newScrollX = scrollX + deltaX;
        if (!overScrollHorizontal) {
            maxOverScrollX = 0;
        }

        int newScrollY = scrollY + deltaY;
        if (!overScrollVertical) {
            maxOverScrollY = 0;
        }

        int left = -maxOverScrollX;
        int right = maxOverScrollX + scrollRangeX;
        int top = -maxOverScrollY;
        int bottom = maxOverScrollY + scrollRangeY;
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

        this.onOverScrolled(newScrollX, newScrollY, clampedX, clampedY);
        return clampedX || clampedY;
    }

    /**
     * Starts a scroller fling from the current position with wide vertical limits; computeScroll
     * enforces the range each frame, so once this view reaches its end, the rest of the fling can
     * pass into the inner target.
     */
    public void fling(int velocityY) {
        if (PatchProxy.proxy(new Object[]{velocityY}, this, changeQuickRedirect, false, 13083, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.getChildCount() > 0) {
            this.scroller.fling(this.getScrollX(), this.getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, 1073741823, 0, 0);
            this.updateScrollState(true);
        }

    }

    /**
     * Animates only when more than 250 ms have passed since the previous call; the target is
     * clamped to [0, content - viewport], and computeScroll runs the scroller. Calls closer
     * together stop any fling and jump straight there. Example: scrollY 100, dy 600 and max 520
     * animate by 420.
     */
    public final void smoothScrollBy(int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{dx, dy}, this, changeQuickRedirect, false, 13066, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.getChildCount() == 0) {
            return;
        }
        long duration = AnimationUtils.currentAnimationTimeMillis() - this.lastScrollTimeMillis;
        int contentHeight;
        if (duration > 250L) {
            int childSize = 0;

            for (int i = 0; i < this.getChildCount(); ++i) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != GONE) {
                    ViewGroup.MarginLayoutParams layoutParams = (ProductStickNestedScrollView.LayoutParams) child.getLayoutParams();
                    childSize += child.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                }
            }

            contentHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
            int scrollY = this.getScrollY();
            int maxY = Math.max(0, childSize - contentHeight);
            int toScrollY = scrollY + dy;
            toScrollY = Math.max(0, Math.min(toScrollY, maxY));
            this.scroller.startScroll(this.getScrollX(), scrollY, 0, toScrollY - scrollY);
            // False opens no non-touch nested scroll for this animation, and lastScrollY is set to
            // the start so computeScroll measures from it.
            this.updateScrollState(false);
        } else {
            if (!this.scroller.isFinished()) {
                this.stopFling();
            }

            this.scrollBy(dx, dy);
        }

        this.lastScrollTimeMillis = AnimationUtils.currentAnimationTimeMillis();
    }

    /**
     * Turns an absolute target into a delta from the current position.
     */
    public final void smoothScrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 13067, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.smoothScrollBy(x - this.getScrollX(), y - this.getScrollY());
    }

    /**
     * Presents this view to accessibility services as a ScrollView with its scroll range, and
     * carries out two page-scroll actions through smoothScrollTo.
     */
    public static class AccessibilityDelegate extends AccessibilityDelegateCompat {
        public static ChangeQuickRedirect changeQuickRedirect;

        AccessibilityDelegate() {
        }

        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            if (PatchProxy.proxy(new Object[]{host, event}, this, changeQuickRedirect, false, 13097, new Class[]{View.class, AccessibilityEvent.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onInitializeAccessibilityEvent(host, event);
            ProductStickNestedScrollView scrollView = (ProductStickNestedScrollView) host;
            event.setClassName(ScrollView.class.getName());
            boolean scrollable = scrollView.getScrollRange() > 0;
            event.setScrollable(scrollable);
            event.setScrollX(scrollView.getScrollX());
            event.setScrollY(scrollView.getScrollY());
            // The horizontal maximum is reported as the current scrollX.
            AccessibilityRecordCompat.setMaxScrollX(event, scrollView.getScrollX());
            AccessibilityRecordCompat.setMaxScrollY(event, scrollView.getScrollRange());
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            if (PatchProxy.proxy(new Object[]{host, info}, this, changeQuickRedirect, false, 13096, new Class[]{View.class, AccessibilityNodeInfoCompat.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onInitializeAccessibilityNodeInfo(host, info);
            ProductStickNestedScrollView scrollView = (ProductStickNestedScrollView) host;
            info.setClassName(ScrollView.class.getName());
            if (scrollView.isEnabled()) {
                int scrollRange = scrollView.getScrollRange();
                // An action is offered only when scrolling that way is possible: 8192 while above
                // 0, and 4096 while below the range.
                if (scrollRange > 0) {
                    info.setScrollable(true);
                    if (scrollView.getScrollY() > 0) {
                        info.addAction(8192);
                    }

                    if (scrollView.getScrollY() < scrollRange) {
                        info.addAction(4096);
                    }
                }
            }

        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{host, action, args}, this, changeQuickRedirect, false, 13095, new Class[]{View.class, Integer.TYPE, Bundle.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (super.performAccessibilityAction(host, action, args)) {
                return true;
            } else {
                ProductStickNestedScrollView stickyScrollView = (ProductStickNestedScrollView) host;
                if (!stickyScrollView.isEnabled()) {
                    return false;
                } else {
                    switch (action) {
                        case 4096: {
                            // Moves one padded viewport down, capped at the scroll range; returns
                            // false when already at the end.
                            int viewportHeight = stickyScrollView.getHeight() - stickyScrollView.getPaddingBottom() - stickyScrollView.getPaddingTop();
                            int targetScrollY = Math.min(stickyScrollView.getScrollY() + viewportHeight, stickyScrollView.getScrollRange());
                            if (targetScrollY != stickyScrollView.getScrollY()) {
                                stickyScrollView.smoothScrollTo(0, targetScrollY);
                                return true;
                            }

                            return false;
                        }
                        case 8192: {
                            int viewportHeight = stickyScrollView.getHeight() - stickyScrollView.getPaddingBottom() - stickyScrollView.getPaddingTop();
                            // Moves one padded viewport up, not past 0; returns false when already
                            // at the top.
                            int targetScrollY = Math.max(stickyScrollView.getScrollY() - viewportHeight, 0);
                            if (targetScrollY != stickyScrollView.getScrollY()) {
                                stickyScrollView.smoothScrollTo(0, targetScrollY);
                                return true;
                            }

                            return false;
                        }
                        default:
                            break;
                    }

                    return false;
                }
            }
        }
    }

    /**
     * Plain margin params; the casts throughout the class rely on children carrying this type.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }
    }

    /**
     * Holds the vertical scroll position on top of the superclass state; writeToParcel and the
     * Parcel constructor must keep one order, superclass state first and then the int.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int scrollPosition;
        /**
         * Used when the state is read back from a Parcel; createFromParcel and newArray delegate
         * to the typed helpers.
         */
        public static final Parcelable.Creator<ProductStickNestedScrollView.SavedState> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ProductStickNestedScrollView.SavedState fromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13100, new Class[]{Parcel.class}, ProductStickNestedScrollView.SavedState.class);
                if (result.isSupported) {
                    return (ProductStickNestedScrollView.SavedState) result.result;
                } else {
                    return new ProductStickNestedScrollView.SavedState(in);
                }
            }

            public ProductStickNestedScrollView.SavedState[] newSavedStateArray(int size) {
                return new ProductStickNestedScrollView.SavedState[size];
            }

            @Override
            public Object createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13102, new Class[]{Parcel.class}, Object.class);
                if (result.isSupported)
                    return result.result;
                return this.fromParcel(source);
            }

            @Override
            public Object[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 13101, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported)
                    return (Object[]) result.result;

                return this.newSavedStateArray(size);

            }

        };
        SavedState(Parcelable superState) {
            super(superState);
        }

        @NonNull
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13099, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return "HorizontalScrollView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " scrollPosition=" + this.scrollPosition + "}";
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 13098, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            super.writeToParcel(out, flags);
            out.writeInt(this.scrollPosition);
        }

        /**
         * Reads in the same order that writeToParcel writes.
         */
        SavedState(Parcel source) {
            super(source);
            this.scrollPosition = source.readInt();
        }
    }

    /**
     * Notified from onScrollChanged with the new and previous scroll positions.
     */
    public interface OnScrollChangeListener {
        void onStickScrollChanged(ProductStickNestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Interface for responding to nested scrolling events.
     */
    public interface OnStickNestScrollListener {
        /**
         * Called when nested scrolling has started.
         */
        void onNestedScrollStarted();

        /**
         * Called when the scroll position of the sticky scroll view has changed.
         */
        void onNestedScrollChanged();
    }

}
