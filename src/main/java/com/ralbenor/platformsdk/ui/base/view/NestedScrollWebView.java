/*
 * Makes a DWebView act as a vertical nested-scrolling child, so a parent that follows the AndroidX
 * nested scrolling contract can share drag and fling distances with the page. Touch events go
 * through onTouchEvent. DOWN starts a touch-type nested scroll and stops any running fling, MOVE
 * offers the drag to the parent before and after the web view handles it, and UP turns the tracked
 * velocity into a fling. The fling runs in an OverScroller that computeScroll steps each frame,
 * passing each step to the parent as a non-touch nested scroll until the scroller finishes.
 * Nested-scrolling calls are delegated to one NestedScrollingChildHelper, and scroll changes are
 * forwarded to an optional listener.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.ralbenor.platformsdk.ui.base.browser.IWebViewScrollListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import wendu.dsbridge.DWebView;

/**
 * Implements NestedScrollingChild2 so touch drags and the programmatic fling can be reported as
 * separate nested-scroll types, TYPE_TOUCH and TYPE_NON_TOUCH.
 */
public class NestedScrollWebView extends DWebView implements NestedScrollingChild2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = NestedScrollWebView.class.getSimpleName();

    /**
     * Drives the post-release fling; computeScroll turns its Y positions into per-frame deltas.
     * The same instance is reused for every fling and aborted on the next ACTION_DOWN.
     */
    private OverScroller scroller;
    /**
     * Obtained lazily by initVelocityTracker and released on UP or CANCEL, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;

    /**
     * Fling thresholds in pixels per second, scaled by ViewConfiguration to the display; a release
     * slower than minFlingVelocity starts no fling, and measured speeds are capped at
     * maxFlingVelocity.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;

    /**
     * Raw screen Y of the previous touch event, used to compute each MOVE delta.
     */
    private int lastTouchY;
    /**
     * Scroller Y reached on the previous frame; set to getScrollY() when a fling starts and reset
     * to 0 when it ends.
     */
    private int lastFlingY;

    /**
     * Reused out-arrays for the nested pre-scroll and scroll dispatches, so move events allocate
     * no arrays; index 1 holds the vertical value.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];

    /**
     * Holds the nested-scrolling parent and enabled state that the NestedScrollingChild methods
     * below delegate to.
     */
    private final NestedScrollingChildHelper childHelper;

    /**
     * Optional receiver of onScrollChanged; may be null.
     */
    private IWebViewScrollListener scrollListener;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        // Must exist before setNestedScrollingEnabled on the next line, because that override
        // delegates to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);

        scroller = new OverScroller(getContext());

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Obtains a tracker only when none exists, so calling this on every event keeps one tracker
     * for the whole gesture.
     */
    private void initVelocityTracker() {
        // When the PatchProxy check reports isSupported, the method returns without running its
        // body; the other methods that open with this check follow the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the tracker to its pool and clears the field, so the next gesture obtains a fresh
     * one.
     */
    private void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // Starts a non-touch vertical fling that is reported to the nested scrolling parent.
    public void fling(int velocityY) {
        if (PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 32655, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Starts the non-touch nested scroll first, so the dispatches made from computeScroll have
        // a parent to reach.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        // Y is unbounded and X stays at the current scroll X, so the scroller never stops at a
        // content edge; it ends only when the velocity runs out.
        scroller.fling(getScrollX(), getScrollY(),  // start
                0, velocityY,  // velocities
                0, 0,  // x
                Integer.MIN_VALUE, Integer.MAX_VALUE,  // y
                0, 0);  // overscroll
        // Matches the scroller's start Y, so the first delta in computeScroll is the distance
        // moved since this call.
        lastFlingY = getScrollY();

        // Schedules the next animation frame, which leads to computeScroll.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.computeScroll();

        // computeScrollOffset advances the fling and returns false once it has finished.
        if (scroller.computeScrollOffset()) {
            scroller.getCurrX();
            int y = scroller.getCurrY();

            // Distance the fling moved since the previous frame; positive means toward a larger
            // scroll Y.
            int dy = y - lastFlingY;

            if (dy != 0) {
                int consumedX = 0;
                int consumedY = 0;

                // When the page is scrolled away from the top, the step counts as consumed except
                // for any part that would go above the top. Example: scroll Y 30 and dy -50 give
                // consumedY -50 and a sum of -20, so consumedY becomes -30 and -20 goes to the
                // parent as unconsumed. At scroll Y 0 the whole step is unconsumed.
                int consumedYSum = getScrollY();
                if (consumedYSum != 0) {
                    consumedY += dy;
                    consumedYSum += dy;
                    if (consumedYSum < 0) {
                        consumedY += -consumedYSum;
                    }
                }

                // Reports this frame to the parent as a non-touch nested scroll; no window offset
                // is read back here.
                dispatchNestedScroll(consumedX, consumedY, 0, dy - consumedY,
                        null, ViewCompat.TYPE_NON_TOUCH);
            }

            lastFlingY = y;

            // Keeps frames coming until the scroller finishes.
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // The fling is over: end the non-touch nested scroll begun in fling if a parent still
            // holds it, and reset the frame baseline.
            if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }

            lastFlingY = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32657, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Called on every event, so a tracker exists even when this gesture's DOWN was not seen
        // here.
        initVelocityTracker();
        // A copy of the event is made so its location can be shifted by what the parent consumed
        // without changing the caller's event. The copy is recycled before this method returns.
        final MotionEvent vtev = MotionEvent.obtain(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so the delta is unaffected when a parent moves this view
                // during the drag.
                lastTouchY = (int) ev.getRawY();
                // The single-argument form begins a touch-type vertical nested scroll.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                velocityTracker.addMovement(vtev);
                // A new touch stops a running fling so the drag starts from rest.
                scroller.computeScrollOffset();
                if (!scroller.isFinished()) {
                    // Scroller is running
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getRawY();
                // Positive when the finger moves up, matching an increasing scroll Y.
                int deltaY = lastTouchY - y;

                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    Log.d(TAG, "onTouchEvent: deltaY : " + deltaY + " , mScrollConsumedY : " + scrollConsumed[1] + " , mScrollOffset : " + scrollOffset[1]);
                    // Moves the copy by the distance the parent consumed before the web view sees
                    // the event.
                    vtev.offsetLocation(0, scrollConsumed[1]);
                }

                lastTouchY = y;

                int unconsumedY;

                // At scroll Y 0 the whole delta is reported to the parent as unconsumed. Otherwise
                // only the part that would pass the top is unconsumed: scroll Y 30 and deltaY -50
                // give unconsumedY -20, the copy is offset by 20 px, and dispatchNestedScroll then
                // reports -30 consumed and -20 unconsumed. A result of 0 or more leaves nothing
                // unconsumed.
                int scrollY = getScrollY();
                if (scrollY == 0) {
                    unconsumedY = deltaY;
                } else {
                    unconsumedY = scrollY + deltaY;

                    if (unconsumedY < 0) {
                        vtev.offsetLocation(0, -unconsumedY);
                    } else {
                        unconsumedY = 0;
                    }
                }

                // Velocity is tracked from the adjusted copy, so the parent and edge offsets also
                // shape the later fling speed.
                velocityTracker.addMovement(vtev);

                // MOVE returns after this call, so the shared super call at the end of the method
                // is not reached for this action.
                boolean isSuper = super.onTouchEvent(vtev);
                vtev.recycle();

                // Sent after the web view has handled the move, as the post-scroll half of the
                // nested scroll.
                dispatchNestedScroll(0, deltaY - unconsumedY, 0, unconsumedY, scrollOffset);
                return isSuper;

            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Measured in pixels per second (units of 1000 ms) and capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) (velocityTracker.getYVelocity());
                // Negated because an upward swipe has negative Y velocity but must raise scroll Y;
                // for example, -3000 px/s becomes fling(3000) when it exceeds the minimum.
                if ((Math.abs(initialVelocity) > minFlingVelocity)) {
                    fling(-initialVelocity);
                }
                // Ends the touch-type nested scroll; a started fling holds its own non-touch one.
                stopNestedScroll();
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the nested scroll and the tracker without flinging.
                stopNestedScroll();
                recycleVelocityTracker();
                break;
        }
        // DOWN, UP, CANCEL and any other action reach the web view's own handler here.
        boolean handled = super.onTouchEvent(vtev);
        vtev.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32658, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32659, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.isNestedScrollingEnabled();
    }

    /**
     * Replaces any earlier listener; null stops the forwarding.
     */
    public void setWebViewScrollListener(IWebViewScrollListener webViewScrollListener) {
        this.scrollListener = webViewScrollListener;
    }

    /**
     * The forms without a type argument use the touch type; the typed forms let fling and
     * computeScroll use TYPE_NON_TOUCH.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 32660, new Class[]{Integer.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 32661, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        childHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 32663, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32664, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 32665, new Class[]{Integer.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 32666, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 32667, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 32668, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 32669, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32670, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 32671, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 32672, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first, then the listener receives the same positions.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
