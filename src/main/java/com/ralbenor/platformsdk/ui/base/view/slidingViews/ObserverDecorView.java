/*
 * Wraps its children in a FrameLayout that tells one listener when vertical scroll or fling
 * gestures start and stop. dispatchTouchEvent feeds each touch to a GestureDetector, built on
 * first use, whose callbacks start a Scroller and invalidate the view. computeScroll then polls
 * that Scroller on each draw, reporting a start on every frame while it runs and one stop once it
 * ends. Touches are always passed on to the FrameLayout, and the Scroller never moves the content;
 * it only times the reports.
 */
package com.ralbenor.platformsdk.ui.base.view.slidingViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;

public class ObserverDecorView extends FrameLayout implements ScrollCallback, ScrollCallback.OnScrollerListener {
    private GestureDetector gestureDetector;
    private String logTag = getClass().getSimpleName();
    private OnScrollerListener scrollerListener;
    private Scroller scroller;
    /**
     * Keeps the stop report to one per Scroller run. It is reset on every running frame, and
     * because it starts false, the first finished poll after creation also reports a stop.
     */
    private boolean stopNotified;

    public ObserverDecorView(@NonNull Context context) {
        super(context);
    }

    public ObserverDecorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserverDecorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // Stays inert while no listener is registered or no touch has yet created the Scroller.
        if (scroller == null || scrollerListener == null) {
            return;
        }

        // Report start while the scroller is running, and stop only once after it finishes
        if (scroller.computeScrollOffset()) {
            onStartScroll();
            stopNotified = false;
            // The redraw drives the next computeScroll, which keeps the frame-by-frame start
            // reports going.
            invalidate();
        } else if (!stopNotified) {
            stopNotified = true;
            onStopScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Nothing is built or fed while no listener is set. The Scroller and detector are created
        // on the first touch after a listener is registered, and they are kept even if the
        // listener is later cleared.
        if (null != scrollerListener) {
            if (null == scroller) {
                scroller = new Scroller(getContext());
            }
            if (null == gestureDetector) {
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // distanceX and distanceY are the change since the previous scroll event,
                        // so each vertical-dominant event restarts the Scroller at the current
                        // scroll position with its default duration. A horizontal-dominant event
                        // leaves it untouched.
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            Logger2.d(logTag, "onScroll");
                            scroller.startScroll(getScrollX(), getScrollY(),
                                    (int) distanceX, (int) distanceY);
                            invalidate();
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        if (Math.abs(velocityY) > Math.abs(velocityX)) {
                            Logger2.d(logTag, "onFling");
                            if (velocityY > 0) {
                                // With X fixed at 0, a downward-positive velocity starts y at 0,
                                // and a negative one starts it at Integer.MAX_VALUE. Either way
                                // the fling can run its full course before meeting a bound.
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
            gestureDetector.onTouchEvent(ev);
        }
        // The FrameLayout still gets every event, whatever the detector returned.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnScrollerListener(OnScrollerListener listener) {
        this.scrollerListener = listener;
    }

    @Override
    public void onStopScroll() {
        if (null != scrollerListener) {
            scrollerListener.onStopScroll();
        }
    }

    @Override
    public void onStartScroll() {
        if (null != scrollerListener) {
            scrollerListener.onStartScroll();
        }
    }
}
