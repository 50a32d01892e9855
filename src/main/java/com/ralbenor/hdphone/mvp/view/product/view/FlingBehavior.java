/*
 * Adjusts an AppBarLayout's scroll and fling handling inside a CoordinatorLayout. The nested
 * pre-scroll callback records the scroll direction and whether a non-touch (fling) scroll is
 * running. A touch that arrives during such a scroll sets a block, so that until the nested scroll
 * stops no further nested scroll or pre-scroll reaches the base behavior. Fling velocity is forced
 * to agree with the last recorded direction. Nested scrolls started by a StickRecyclerView are
 * refused.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.platformsdk.util.Logger2;

public class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Set once a TYPE_NON_TOUCH pre-scroll is seen, and cleared only in onStopNestedScroll.
     */
    private boolean nonTouchScrolling;
    /**
     * While true, scroll and pre-scroll events are not passed to the base behavior.
     */
    private boolean blockScroll;
    /**
     * Direction of the latest pre-scroll (dy > 0), read by onNestedFling.
     */
    private boolean scrollingDown;

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child
            , MotionEvent ev) {
        // Recomputed on every intercepted touch, so the block holds only for touches that arrive
        // during a non-touch scroll.
        blockScroll = false;
        if (nonTouchScrolling) {
            blockScroll = true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                     View target, float velocityX, float velocityY,
                                     boolean consumed) {
        // A velocity whose sign disagrees with the last pre-scroll is flipped, e.g. velocityY 800
        // after a dy of -5 becomes -800.
        if ((velocityY > 0 && !this.scrollingDown) || (velocityY < 0 && this.scrollingDown)) {
            velocityY = velocityY * -1;
        }

        Logger2.log("FixAppBarBehavior", "velocityY-->" + velocityY);

        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // When the list's first attached child is past adapter position 0, the fling is
            // reported as consumed before it is handed to the base behavior.
            consumed = childAdapterPosition >= 1;
            Logger2.log("FixAppBarBehavior", "RecyclerView consumed-->" + consumed);
        }
        Logger2.log("FixAppBarBehavior", "consumed-->" + consumed);
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY,
                consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                     View target, int dxConsumed, int dyConsumed,
                                     int dxUnconsumed, int dyUnconsumed, int type) {
        if (!blockScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed
                    , dyUnconsumed, type);
        }
    }








    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target,
                                  int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }
        if (!blockScroll) {
            super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        }
        // Recorded after the base call, so the next fling sees the direction of this step.
        scrollingDown = dy > 0;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child
            , View directTargetChild, View target, int nestedScrollAxes, int type) {

        // Returning false keeps the app bar out of any nested scroll started by this view.
        if (target instanceof StickRecyclerView) {
            Logger2.log("FixAppBarBehavior", "StickRecyclerView onStartNestedScroll-->");
            return false;
        }
        Logger2.log("FixAppBarBehavior", "onStartNestedScroll-->");

        return super.onStartNestedScroll(parent, child, directTargetChild, target,
                nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target
            , int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Both flags are cleared after the base stop handling, ready for the next gesture.
        nonTouchScrolling = false;
        blockScroll = false;
    }
}
