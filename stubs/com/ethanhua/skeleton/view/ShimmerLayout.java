// Stand-in for Skeleton's com.ethanhua.skeleton.view.ShimmerLayout (not served by Maven Central):
// the frame round one placeholder item; it fades its content in and out while shimmering.
package com.ethanhua.skeleton.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

public class ShimmerLayout extends FrameLayout {
    private ObjectAnimator animator;
    private int duration = 1000;

    public ShimmerLayout(Context context) {
        super(context);
    }

    public void setShimmerAnimationDuration(int duration) {
        this.duration = duration;
    }

    public void startShimmerAnimation() {
        stopShimmerAnimation();
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
