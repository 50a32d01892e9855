/*
 * Smooth-scrolls a linear list to a position with fixed timing instead of distance-based timing.
 * Each smoothScrollToPosition call creates a fresh anonymous LinearSmoothScroller, sets its target
 * and starts it. While running, the scroller reads scrollDuration for every timing request and
 * gets its direction from this layout manager.
 */
package com.ralbenor.platformsdk.ui.base.view.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds returned for each timing request regardless of distance; nothing in this class
     * changes it.
     */
    private int scrollDuration = 300;

    public SmoothScrollLinearLayoutManager(final Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        if(PatchProxy.proxy(new Object[]{recyclerView,state,new Integer(position)},this, changeQuickRedirect,false, 32989, new Class[]{RecyclerView.class, RecyclerView.State.class, int.class},Void.TYPE).isSupported)
            return;
        // A new scroller per call, because a SmoothScroller targets one position;
        // startSmoothScroll stops any scroller already running.
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateTimeForScrolling(int dx) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx)},this, changeQuickRedirect,false, 32990, new Class[]{int.class},Integer.TYPE);
                if(result.isSupported) return (Integer) result.result;
                // Ignores dx, so a 10 px hop and a 2000 px hop both report 300 ms; the
                // deceleration time LinearSmoothScroller derives from this is fixed as well.
                return scrollDuration;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(targetPosition)},this, changeQuickRedirect,false, 32991, new Class[]{int.class},PointF.class);
                if(result.isSupported) return (PointF) result.result;
                // Falls back to the default, which asks this layout manager for the direction
                // toward the target.
                return super.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
