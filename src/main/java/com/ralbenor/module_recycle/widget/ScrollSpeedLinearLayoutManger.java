/*
 * A vertical-by-default LinearLayoutManager whose smooth scrolls use a private scroller. The
 * scroller has a fixed time per pixel and aligns the target item's start edge with the list's
 * start.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Returned unchanged as milliseconds per pixel, so a larger value scrolls slower and the value
     * ignores screen density: at 1.5, a 400 px scroll takes about 600 ms.
     */
    private float scrollSpeed;
    public ScrollSpeedLinearLayoutManger(Context context) {
        this(context, LinearLayoutManager.VERTICAL, false, 1.5f);
    }

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout, float scrollSpeed){
        super(context, orientation, reverseLayout);
        this.scrollSpeed = scrollSpeed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is created per request, and the target must be set before
        // startSmoothScroll.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) { super(context); }
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return scrollSpeed;
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, which builds the direction from its orientation and
            // reverseLayout.
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START places the target's top at the list's top; horizontal snapping keeps
            // the default.
            return SNAP_TO_START;
        }
    }
}
