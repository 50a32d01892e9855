/*
 * Smoothly scrolls a linear list so that the target item ends up centered in the viewport instead
 * of just being made visible. smoothScrollToPosition builds a CenterSmoothScroller and hands it to
 * startSmoothScroll. LinearSmoothScroller then calls two hooks on it: calculateDtToFit for the
 * distance once the target view is laid out, and calculateSpeedPerPixel for the pace.
 */
package com.ralbenor.platformsdk.ui.base.view.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoScrollCenterLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoScrollCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AutoScrollCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // If a Robust patch reports that it handled this call, the patched code has done the work
        // and the default scroll is skipped.
        if(PatchProxy.proxy(new Object[]{recyclerView,state,new Integer(position)},this, changeQuickRedirect,false, 32984, new Class[]{RecyclerView.class, RecyclerView.State.class, int.class},Void.TYPE).isSupported)
            return;
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the gap between the box center and the view center, where positive means the
            // view moves toward the box end. For example, box 0..1000 and view 100..300 give 500 -
            // 200 = 300. snapPreference is ignored, and integer halving can leave the result off
            // by a pixel for odd sizes.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Works out to 100 ms per inch of travel. At 400 dpi each pixel takes 0.25 ms, so a
            // 1000 px scroll runs about 250 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
