/*
 * Clears the behavior's animating flag when the animation it listens to ends; the start and repeat
 * callbacks do nothing.
 */
package com.ralbenor.module_content.mvp.view.minepage.behavior;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopicHeadAnimEndListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    TopicContentHeadViewBehavior behavior;

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 25942, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            this.behavior.animating = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Left empty because a cancelled Animator still calls onAnimationEnd, which clears the flag.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
