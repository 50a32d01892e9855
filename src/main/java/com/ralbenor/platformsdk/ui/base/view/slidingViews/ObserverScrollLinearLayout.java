/*
 * A LinearLayout that tells one listener when vertical scroll or fling gestures over it begin and
 * end. Once a listener is set, the first touch builds a Scroller and GestureDetector. After that,
 * each press aborts a running Scroller, each vertical move beyond the touch slop restarts it, and
 * each vertical fling flings it, with invalidate after each. computeScroll polls the Scroller on
 * every draw, sending a start on each running frame and one stop when it finishes. Touch dispatch
 * to the LinearLayout is unchanged, and the Scroller is never used to move the content.
 */
package com.ralbenor.platformsdk.ui.base.view.slidingViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;

public class ObserverScrollLinearLayout extends LinearLayout implements ScrollCallback, ScrollCallback.OnScrollerListener {
    private GestureDetector gestureDetector;
    private String logTag = getClass().getSimpleName();
    private OnScrollerListener scrollerListener;
    private Scroller scroller;
    /**
     * Ensures one stop report per run. It is reset on every running frame and set once the
     * Scroller is found finished.
     */
    private boolean stopNotified;
    /**
     * Minimum per-event vertical delta, in scaled pixels, before a move counts as scrolling.
     */
    private int touchSlop;

    public ObserverScrollLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public ObserverScrollLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObserverScrollLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so the slop is always read from the view's
        // context.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Returns early while there is no listener or no Scroller yet, which is also before any
        // touch.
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
                        // Aborting marks the Scroller finished, so a new press ends the previous
                        // report cycle. The single stop follows on the next computeScroll pass.
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                        return super.onDown(e);
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            // The check uses this event's delta alone. With a slop of 8, a
                            // 10-pixel vertical step starts the Scroller, while slow 6-pixel steps
                            // never trigger it, however far the finger travels.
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
                                // Only y moves, since x is fixed at 0. Starting at 0 for positive
                                // velocity or Integer.MAX_VALUE for negative velocity gives the
                                // fling room to run toward the opposite bound.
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
            // The result is not used, so gesture watching does not consume touches.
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
            // Reached once after each run, because stopNotified blocks repeats.
            scrollerListener.onStopScroll();
        }
    }

    @Override
    public void onStartScroll() {
        if (null != scrollerListener) {
            Logger2.d(logTag, "onStartScroll");
            // Called on every running frame, so the listener sees many start calls for one
            // gesture.
            scrollerListener.onStartScroll();
        }
    }
}
