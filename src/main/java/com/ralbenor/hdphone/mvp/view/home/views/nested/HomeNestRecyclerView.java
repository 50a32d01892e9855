/*
 * A RecyclerView takes signals from a sticky nested scroll container through
 * OnStickNestScrollListener. When that container starts its own scroll, this list halts any scroll
 * or fling in progress. When the container reports a scroll change, the list passes it on as
 * onParentScrollStopped to an optional OnNestParentScrollListener. Over-scroll effects are turned
 * off at construction, and each scroll change is logged.
 */
package com.ralbenor.hdphone.mvp.view.home.views.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeNestRecyclerView extends RecyclerView implements StickNestedScrollView.OnStickNestScrollListener {
    private String logTag = getClass().getSimpleName();

    public HomeNestRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeNestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turning over-scroll off means an edge reached during a nested drag shows no glow or
        // stretch.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStickScrollStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12997, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Halting the list keeps it from moving at the same time as the container's scroll.
        stopScroll();
    }

    @Override
    public void onStickScrollChanged() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12996, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Without a registered listener the change is ignored.
        if (null != parentScrollListener) {
            parentScrollListener.onParentScrollStopped();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 12995, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(logTag, "l = " + l + " t = " + t + " oldl = " + oldl + " oldt" + oldt);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * A single optional receiver; setOnNestScroller replaces it, and passing null disconnects it.
     */
    private OnNestParentScrollListener parentScrollListener;

    public void setOnNestScroller(OnNestParentScrollListener parentScrollListener) {
        this.parentScrollListener = parentScrollListener;
    }

    public interface OnNestParentScrollListener {
        void onParentScrollStopped();
    }
}
