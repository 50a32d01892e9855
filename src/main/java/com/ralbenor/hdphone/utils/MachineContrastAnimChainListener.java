/*
 * Chains a second animation after a property animator: when the animator ends, the stored
 * animation set starts on the round image view. Start, cancel and repeat do nothing. Both fields
 * must be assigned before the animator ends.
 */
package com.ralbenor.hdphone.utils;

import android.view.animation.AnimationSet;

import com.ralbenor.hdphone.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nineoldandroids.animation.Animator;

public class MachineContrastAnimChainListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    RoundImageView imageView;
    AnimationSet animationSet;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When the hot-patch proxy reports this method as patched, the patch has already run and
        // the original body is skipped.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20022,
                new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        imageView.startAnimation(animationSet);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
