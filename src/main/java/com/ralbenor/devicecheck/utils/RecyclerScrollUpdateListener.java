package com.ralbenor.devicecheck.utils;

import android.animation.ValueAnimator;

import com.ralbenor.platformsdk.util.Dimen2Utils;

class RecyclerScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    RecyclerScrollAnimation owner;
    private int lastMoveY;
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = valueAnimator.getAnimatedFraction();
        // Scrolls the list by a total offset from 0 up to 50 dp as the fraction goes from 0 to 1, for
        // example 25 dp at fraction 0.5.
        int moveY = Dimen2Utils.dpToPx(owner.context, 50 * f);
        owner.recyclerView.scrollBy(0, moveY - lastMoveY);
        lastMoveY = moveY;
    }
}
