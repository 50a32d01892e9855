/*
 * Animator listener base that gives empty bodies to the start, cancel and repeat callbacks and
 * leaves onAnimationEnd abstract, so a subclass only has to say what happens when an animation
 * ends.
 */
package com.ralbenor.hdphone.mvp.view.home.callback;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AnimatorEndListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public abstract void onAnimationEnd(Animator animation);

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
