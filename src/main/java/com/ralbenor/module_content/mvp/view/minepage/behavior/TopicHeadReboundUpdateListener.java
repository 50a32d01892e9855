/*
 * Applies each frame of a scale animation to the topic header. It scales the bottom view and the
 * optional mask, and moves the bar bottom from initialBottom back to headerHeight with the middle
 * layout riding on top of it. It then reports progress to the behavior's listener.
 */
package com.ralbenor.module_content.mvp.view.minepage.behavior;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopicHeadReboundUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    AppBarLayout appBarLayout;
    TopicContentHeadViewBehavior behavior;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 25941, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animated value is the current scale factor, applied equally on both axes.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        behavior.bottomView.setScaleX(floatValue);
        behavior.bottomView.setScaleY(floatValue);
        if (behavior.maskView != null) {
            behavior.maskView.setScaleX(floatValue);
            behavior.maskView.setScaleY(floatValue);
        }
        // The bottom follows the animated fraction, not the value. For example, an initialBottom
        // of 1200, a headerHeight of 900 and a fraction of 0.5 give 1200 - 300 × 0.5 = 1050, and
        // the bottom reaches headerHeight at fraction 1.
        this.appBarLayout.setBottom((int) (behavior.initialBottom - ((behavior.initialBottom - behavior.headerHeight) * valueAnimator.getAnimatedFraction())));
        // The middle layout's top sits middleHeight above that bottom, so a middleHeight of 200
        // gives 850 in the same frame. Its bottom is then set from its measured height so that its
        // size is kept.
        behavior.middleLayout.setTop((int) ((behavior.initialBottom - ((behavior.initialBottom - behavior.headerHeight) * valueAnimator.getAnimatedFraction())) - behavior.middleHeight));
        behavior.middleLayout.setBottom(behavior.middleLayout.getTop() + behavior.middleLayout.getMeasuredHeight());
        if (behavior.progressListener != null) {
            // Progress is the scale above 1 divided by 0.3, capped at 1; for example, a scale of
            // 1.15 gives 0.5.
            behavior.progressListener.onProgressChanged(Math.min(((floatValue - 1.0f) / 0.3f), 1f), true);
        }
    }
}
