package com.ralbenor.zljuicommentmodule.view.flipper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows one row at a time and, while polling, scrolls on to the next row every
 * autoPollTime milliseconds; after the last row it starts again at the first.
 */
public class ZljViewFlipper extends RecyclerView {
    private long autoPollTime = 3000L;
    private float scrollPrePixelTime;
    private boolean polling;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!polling) return;
            showNext();
            postDelayed(this, autoPollTime);
        }
    };

    public ZljViewFlipper(@NonNull Context context) {
        this(context, null);
    }

    public ZljViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZljViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        }
    }

    public void setAutoPollTime(long autoPollTime) {
        this.autoPollTime = autoPollTime;
    }

    /** Milliseconds a scroll takes per pixel; 0 keeps the list's own speed. */
    public void setScrollPrePixelTime(float scrollPrePixelTime) {
        this.scrollPrePixelTime = scrollPrePixelTime;
    }

    public void startAutoPoll() {
        stopAutoPoll();
        polling = true;
        postDelayed(pollTask, autoPollTime);
    }

    public void stopAutoPoll() {
        polling = false;
        removeCallbacks(pollTask);
    }

    public boolean isAutoPolling() {
        return polling;
    }

    void showNext() {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() < 2 || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int next = manager.findFirstVisibleItemPosition() + 1;
        if (next <= 0 || next >= adapter.getItemCount()) {
            scrollToPosition(0);
        } else if (scrollPrePixelTime > 0) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return scrollPrePixelTime;
                }
            };
            scroller.setTargetPosition(next);
            manager.startSmoothScroll(scroller);
        } else {
            smoothScrollToPosition(next);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (polling) {
            postDelayed(pollTask, autoPollTime);
        }
    }
}
