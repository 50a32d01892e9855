package com.ralbenor.devicecheck.utils;

import android.animation.ValueAnimator;

import com.ralbenor.platformsdk.util.Dimen2Utils;

class RecyclerScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    RecyclerScrollAnimation owner;
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = valueAnimator.getAnimatedFraction();
        // Scrolls to an absolute offset from 0 up to 50 dp as the fraction goes from 0 to 1, for
        // example 25 dp at fraction 0.5.
        int moveY = Dimen2Utils.dpToPx(owner.context, 50 * f);
        owner.recyclerView.scrollTo(0, moveY);
    }
}
