/*
 * Updates a floating ImageView on each animator frame, placing it at the animated PointF and
 * lowering its alpha in step with the elapsed fraction.
 */
package com.ralbenor.module_content.widght;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThumbMoveFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by the creator before the animator starts; every frame reads it.
     */
    ImageView imageView;


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // When the PatchProxy redirect handles the call, the position and alpha update is skipped.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26948, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        PointF pointF = (PointF) animation.getAnimatedValue();
        imageView.setX(pointF.x);
        imageView.setY(pointF.y);
        imageView.setAlpha(1 - animation.getAnimatedFraction());//透明度渐变
    }
}
