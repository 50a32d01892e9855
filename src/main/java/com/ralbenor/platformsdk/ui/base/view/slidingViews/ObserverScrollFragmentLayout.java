/*
 * Tells one listener when a vertical scroll or fling over this FrameLayout starts and stops.
 * Touches reach a GestureDetector, built on the first touch after a listener is set. A fresh press
 * cancels any running Scroller, a vertical move larger than the touch slop restarts it, and a
 * vertical fling flings it, each followed by invalidate. On each draw, computeScroll reports a
 * start every frame while the Scroller runs and a single stop after it finishes. Events still go
 * to the FrameLayout, and the Scroller only times the reports; it never moves the content.
 */
package com.ralbenor.platformsdk.ui.base.view.slidingViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;

public class ObserverScrollFragmentLayout extends FrameLayout implements ScrollCallback, ScrollCallback.OnScrollerListener {
    private GestureDetector gestureDetector;
    private String logTag = getClass().getSimpleName();
    private OnScrollerListener scrollerListener;
    private Scroller scroller;
    /**
     * Keeps the stop report to one per run. It is cleared on each running frame and set on the
     * first finished frame.
     */
    private boolean stopNotified;
    /**
     * Scaled touch slop in pixels, read once when the view is constructed.
     */
    private int touchSlop;

    public ObserverScrollFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public ObserverScrollFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObserverScrollFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors chain here, so touchSlop is set whichever one inflates the
        // view.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Inert until a listener exists and a touch has created the Scroller.
        if (scroller == null || scrollerListener == null) {
            return;
        }

        // Report start while the scroller is running, and stop only once after it finishes
        if (scroller.computeScrollOffset()) {
            onStartScroll();
            stopNotified = false;
            invalidate();
        } else if (!stopNotified) {
            stopNotified = true;
            onStopScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null != scrollerListener) {
            if (null == scroller) {
                scroller = new Scroller(getContext());
            }
            if (null == gestureDetector) {
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDown(MotionEvent e) {
                        // A new press cuts off a run still going from an earlier gesture. The
                        // Scroller is then finished, so the next computeScroll pass reports the
                        // stop once instead of further starts.
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                        return super.onDown(e);
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            // The slop is compared with a single event's delta, not the total
                            // drag. With a slop of 8, distanceY 10 restarts the Scroller, while a
                            // steady series of 6-pixel steps never does.
                            if (Math.abs(distanceY) > touchSlop) {
                                Logger2.d(logTag, "onScroll");
                                scroller.startScroll(getScrollX(), getScrollY(),
                                        (int) distanceX, (int) distanceY);
                                invalidate();
                            }
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        if (Math.abs(velocityY) > Math.abs(velocityX)) {
                            Logger2.d(logTag, "onFling");
                            if (velocityY > 0) {
                                // X is held at 0, and y starts at 0 for positive velocity or at
                                // Integer.MAX_VALUE for negative velocity, leaving the whole range
                                // to fling across in that direction.
                                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, 0, Integer.MAX_VALUE);
                            } else {
                                scroller.fling(0, Integer.MAX_VALUE, 0, (int) velocityY, 0, 0, 0, Integer.MAX_VALUE);
                            }
                            invalidate();
                        }
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                });
            }
            // The detector's return value is ignored, so children and the FrameLayout handle the
            // event as usual.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnScrollerListener(OnScrollerListener listener) {
        this.scrollerListener = listener;
    }

    @Override
    public void onStopScroll() {
        if (null != scrollerListener) {
            Logger2.d(logTag, "onStopScroll");
            // Called once per finished run, guarded by stopNotified.
            scrollerListener.onStopScroll();
        }
    }

    @Override
    public void onStartScroll() {
        if (null != scrollerListener) {
            Logger2.d(logTag, "onStartScroll");
            // Runs on every frame while the Scroller is active, so it logs and notifies repeatedly
            // during one gesture.
            scrollerListener.onStartScroll();
        }
    }
}
