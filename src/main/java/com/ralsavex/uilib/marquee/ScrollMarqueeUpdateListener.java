/*
 * Animates each marquee child up by value times one step from its stored base offset, and fades it
 * by position.
 */
package com.ralsavex.uilib.marquee;

import android.animation.ValueAnimator;
import android.view.View;

public class ScrollMarqueeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    ScrollMarqueeView marqueeView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        for (int i = 0; i < marqueeView.getChildCount(); i++) {
            View view = marqueeView.getChildAt(i);

            float offset = marqueeView.offsets.get(i) - (marqueeView.startOffset + marqueeView.itemGap) * value;
            view.setTranslationY(offset);
            // 屏幕上面
            if (offset < marqueeView.startOffset - marqueeView.itemSize) {
                // Above the top edge the item fades out as (1 - value) squared; at value 0.5,
                // alpha is 0.25.
                view.setAlpha((1 - value) * (1 - value));
            } else if (offset <= 2 * (marqueeView.startOffset + marqueeView.itemSize) + marqueeView.itemGap) { // 自上而下第一和第二位置
                view.setAlpha(1f);
            } else if (offset < marqueeView.bottomBound) { // 高度范围内
                // Below the first two slots, items fade in as value squared, until bottomBound.
                view.setAlpha(value * value);
            } else { // 屏幕下面
                view.setAlpha(0);
            }
        }
    }
}
