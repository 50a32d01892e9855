/*
 * Hides the bid tip view once hintAnimator finishes, then tells the activity's marketingHelper
 * that the tip was hidden. The start, cancel and repeat callbacks do nothing.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.animation.Animator;
import android.view.View;

class BidTipAnimatorListener implements Animator.AnimatorListener {
    final BidTipLayoutTask layoutTask;
 
    BidTipAnimatorListener(BidTipLayoutTask layoutTask) {
       this.layoutTask = layoutTask;
    }
 
    public void onAnimationStart(Animator animator) {
    }
 
    public void onAnimationEnd(Animator animator) {
       // Reaches the activity through the layout task and its position task.
       this.layoutTask.positionTask.activity.bidTipView.setVisibility(View.GONE);
       this.layoutTask.positionTask.activity.marketingHelper.onBidTipHidden();
    }
 
    public void onAnimationCancel(Animator animation) {
    }
 
    public void onAnimationRepeat(Animator animation) {
    }
 }
