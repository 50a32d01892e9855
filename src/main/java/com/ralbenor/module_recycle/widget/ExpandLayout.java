/*
 * A RelativeLayout that holds the state for a height-animated expand and collapse. That state is
 * the view being resized (itself by default), the full height, the current expanded flag, a 200 ms
 * default duration and a state listener. The fields are package-private so that
 * ExpandAnimatorUpdateListener can read them while it resizes expandView frame by frame.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 收缩布局
 */
public class ExpandLayout extends RelativeLayout {
    View expandView;
    int expandedHeight;
    boolean expanded;

    private long animationDuration;

    OnExpandStateChangeListener listener;

    public interface OnExpandStateChangeListener {
        void onExpanded();

        void onCollapsed();
    }

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(final Context context, final AttributeSet attrs,
                        final int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    private void initDefaults() {
        this.expandView = this;
        this.expanded = true;
        this.animationDuration = 200;
    }

    public static void setViewHeight(View view, int height) {
        // Requires the view to already have layout params, so it must be attached or given params
        // first.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    private int getViewDimensions() {
        // UNSPECIFIED in both directions lets the view report its natural content height,
        // regardless of its current and possibly collapsed height.
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        expandView.measure(width, height);
        return expandView.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void setOnExpandStateChangeListener(
            OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

}
