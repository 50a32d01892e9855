/*
 * Tells one registered listener when vertical touch scrolling or flinging on this status view
 * begins and ends. Touches pass through dispatchTouchEvent, where a lazily built GestureDetector
 * turns vertical-dominant scroll and fling gestures into a Scroller run and then calls invalidate.
 * Each redraw runs computeScroll, which polls the Scroller. While it runs, the listener gets
 * onStartScroll on every frame, and after it finishes the listener gets one onStopScroll. The
 * Scroller's positions are never applied to the view, so it serves only to time these reports.
 */
package com.ralbenor.platformsdk.ui.base.view.slidingViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.Logger2;

public class ObserveScrollStatusView extends StatusView implements ScrollCallback, ScrollCallback.OnScrollerListener {
    /**
     * Set on the first finished frame and cleared on each running frame, so a stop is reported
     * once per run. It starts false, so the first poll after the Scroller exists reports a stop
     * even if no gesture ran.
     */
    private boolean stopNotified;
    private String logTag = getClass().getSimpleName();
    private OnScrollerListener scrollerListener;
    private GestureDetector gestureDetector;
    private Scroller scroller;

    public ObserveScrollStatusView(Context context) {
        super(context);
    }

    public ObserveScrollStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Does nothing until a listener is set and a touch has created the Scroller.
        if (scroller == null || scrollerListener == null) {
            return;
        }

        // Report start while the scroller is running, and stop only once after it finishes
        if (scroller.computeScrollOffset()) {
            onStartScroll();
            stopNotified = false;
            // Asks for another draw so that computeScroll keeps polling until the Scroller
            // finishes.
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
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // Only vertical-dominant moves count. For example, distanceY 12 with
                        // distanceX 3 restarts the Scroller from the current scroll position by
                        // that delta, while distanceY 2 with distanceX 5 is ignored.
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
                                // X is pinned at 0. For a positive velocity y starts at 0, and for
                                // a negative one it starts at Integer.MAX_VALUE, so the fling has
                                // room to travel toward the opposite bound.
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
            // The detector's result is discarded and the event still goes to super, so watching
            // for gestures never consumes a touch.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void setOnScrollerListener(OnScrollerListener scrollerListener) {
        this.scrollerListener = scrollerListener;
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
