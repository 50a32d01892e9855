/*
 * Fades a view through a sequence of alpha values with a ValueAnimator, hiding it when the
 * animated alpha is exactly 0 and showing it otherwise.
 */
package com.ralbenor.liveplayermodule.utils;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.FloatRange;

import com.ralbenor.platformsdk.util.Logger2;

/**
 * 说明：动效处理
 */
public class AnimHelper {
    /**
     * A null view only logs and returns. For example startAlphaAnim(v, 300, 1f, 0f) runs for 300
     * ms from opaque to transparent and sets GONE only on the last frame, where the value reaches
     * exactly 0.
     */
    public static void startAlphaAnim(final View view, int duration, @FloatRange(from = 0, to = 1) float
            ...
                    alphaVArry) {
        Logger2.log("AnimHelper", "doAlphaChangeAnim view = " + view);
        if (view == null) {
            return;
        }
        ValueAnimator va = ValueAnimator.ofFloat(alphaVArry);

        va.setDuration(duration);
        va.addUpdateListener(animation -> {
            float mCurrentAlpha = (float) animation.getAnimatedValue();
            view.setAlpha(mCurrentAlpha);

            // Exact comparison, so a sequence that ends just above 0 leaves the view VISIBLE.
            if (mCurrentAlpha == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        });
        va.start();
    }
}
