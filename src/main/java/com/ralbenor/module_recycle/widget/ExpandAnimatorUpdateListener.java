/*
 * Drives ExpandLayout's height animation: each frame sets expandView's height to the animated
 * value. When the value lands exactly on expandedHeight or on 0 in the matching state, it tells
 * the listener about the expansion or collapse. expandLayout must be assigned before the animator
 * runs.
 */
package com.ralbenor.module_recycle.widget;

import android.animation.ValueAnimator;

class ExpandAnimatorUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {

    ExpandLayout expandLayout;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        ExpandLayout.setViewHeight(expandLayout.expandView, (int) value);
        if (value == expandLayout.expandedHeight) {
            if (expandLayout.expanded && expandLayout.listener != null) {
                expandLayout.listener.onExpanded();
            }
        }
        if (value == 0) {
            if (!expandLayout.expanded && expandLayout.listener != null) {
                expandLayout.listener.onCollapsed();
            }
        }
    }
}
