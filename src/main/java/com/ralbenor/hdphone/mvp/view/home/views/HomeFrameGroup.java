/*
 * Nested scroll container that, once an OnScrollerListener is set, tells that listener when
 * vertical scrolling starts and stops. dispatchTouchEvent creates a Scroller and a GestureDetector
 * on first use and passes every event to the detector before normal dispatch. Vertical drags and
 * flings start the Scroller, and computeScroll polls it: onStartScroll fires on every frame while
 * the Scroller is running, and onStopScroll fires once when it stops. Nothing in this class
 * applies the Scroller's position to the view, so the Scroller serves only as a timer for these
 * callbacks, while actual scrolling stays with the superclass.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.home.views.nested.StickNestedScrollView;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeFrameGroup extends StickNestedScrollView implements ScrollCallback, ScrollCallback.OnScrollerListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * While this is null, no Scroller or detector is created and computeScroll returns early, so
     * no callbacks are sent.
     */
    private ScrollCallback.OnScrollerListener scrollListener;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Starts as false, so the first computeScroll that finds an idle Scroller sends one
     * onStopScroll even if no scroll has run. It is cleared on each running frame so that each
     * stop is reported only once.
     */
    private boolean scrollEnded;
    /**
     * The two- and three-argument constructors set this; views built with the one-argument
     * constructor keep 0, and then any mainly vertical drag counts as a scroll.
     */
    private int touchSlop;
    /**
     * Log tag for the gesture messages below.
     */
    private String tag = this.getClass().getSimpleName();

    public HomeFrameGroup(@NonNull Context context) {
        super(context);
    }

    public HomeFrameGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HomeFrameGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The superclass runs first, so its own scrolling goes on whether or not a listener is
        // set.
        super.computeScroll();
        if (scroller == null || scrollListener == null) return;

        // computeScrollOffset stays true while a fling or startScroll is running; invalidate
        // schedules another draw, which calls computeScroll again, giving one onStartScroll per
        // frame.
        if (scroller.computeScrollOffset()) {
            onStartScroll();
            scrollEnded = false;
            invalidate();
        } else if (!scrollEnded) {
            scrollEnded = true;
            onStopScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 12323, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // The Scroller and detector are built only once a listener exists. If the listener is set
        // to null later, they remain but stop receiving events.
        if (scrollListener != null) {
            if (scroller == null) {
                scroller = new Scroller(getContext());
            }
            if (gestureDetector == null) {
                // Built once; its callbacks read the outer scroller, touchSlop and tag fields at
                // the time of each call.
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {

                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12328, new Class[]{MotionEvent.class}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (boolean) proxy.result;
                        }
                        // A tap reports a stop at once, without waiting for computeScroll to see
                        // the Scroller idle.
                        onStopScroll();
                        return super.onSingleTapUp(e);
                    }

                    @Override
                    public boolean onDown(MotionEvent e) {

                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12327, new Class[]{MotionEvent.class}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (boolean) proxy.result;
                        }
                        // A new touch halts any running fling, so the next computeScroll finds the
                        // Scroller finished and sends one stop.
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                        return super.onDown(e);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, velocityX, velocityY}, this, changeQuickRedirect, false, 12330, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (boolean) proxy.result;
                        }

                        // Only mainly vertical flings count. A positive velocityY starts at 0 and
                        // a negative one starts at Integer.MAX_VALUE, both bounded by 0 and
                        // Integer.MAX_VALUE, so the fling has room in its direction and is not
                        // clamped at once. Example: velocityY -3000 starts at MAX_VALUE and moves
                        // toward 0.
                        if (Math.abs(velocityY) > Math.abs(velocityX)) {
                            Logger2.log(tag, "onFling");
                            if (velocityY > 0) {
                                scroller.fling(0, 0,
                                        0, (int) velocityY,
                                        0, 0,
                                        0, Integer.MAX_VALUE);
                            } else {
                                scroller.fling(0, Integer.MAX_VALUE,
                                        0, (int) velocityY,
                                        0, 0,
                                        0, Integer.MAX_VALUE);
                            }
                            // Makes sure computeScroll runs so the fling's running frames get
                            // reported.
                            invalidate();
                        }

                        return super.onFling(e1, e2, velocityX, velocityY);
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, distanceX, distanceY}, this, changeQuickRedirect, false, 12329, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (boolean) proxy.result;
                        }
                        // distanceX and distanceY are the movement since the previous onScroll,
                        // not since the finger went down. Example: distanceY 20, distanceX 5 and
                        // slop 8 start a scroll, while a slow drag moving 3 px per event never
                        // does.
                        if (Math.abs(distanceY) > Math.abs(distanceX)
                                && Math.abs(distanceY) > touchSlop) {
                            Logger2.log(tag, "onScroll");
                            // Starts from the current scroll offset and uses the Scroller's
                            // default duration, which keeps start callbacks coming for that time.
                            scroller.startScroll(getScrollX(), getScrollY(), (int) distanceX, (int) distanceY);
                            invalidate();
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                });
            }
            // The detector's return value is ignored, so it never consumes the event; normal
            // dispatch below always runs.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStopScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onStopScroll();
        }
    }

    @Override
    public void onStartScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onStartScroll();
        }
    }

    @Override
    public void setOnScrollerListener(ScrollCallback.OnScrollerListener scrollerListener) {
        // Passing null turns off all callbacks and stops events going to the detector.
        this.scrollListener = scrollerListener;
    }
}
