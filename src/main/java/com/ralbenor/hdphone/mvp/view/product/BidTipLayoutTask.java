/*
 * Runs once the tip view has been laid out. It reads the anchor's position in the window and sets
 * the tip's left margin so that the two views share a horizontal centre, then shows the tip. It
 * then starts hintAnimator with a listener that hides the tip when the animation ends.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.platformsdk.util.Logger2;

class BidTipLayoutTask implements Runnable {
    final BidTipPositionTask positionTask;
 
    BidTipLayoutTask(BidTipPositionTask positionTask) {
       this.positionTask = positionTask;
    }
 
    public void run() {
       this.positionTask.anchorView.getLocationInWindow(this.positionTask.anchorLocation);
       // center the tip horizontally under the anchor view
       int leftMargin = this.positionTask.anchorLocation[0] + this.positionTask.anchorView.getMeasuredWidth() / 2 - this.positionTask.activity.bidTipView.getMeasuredWidth() / 2;
       ViewGroup.LayoutParams layoutParams = this.positionTask.activity.bidTipView.getLayoutParams();
       if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
          ((ViewGroup.MarginLayoutParams)layoutParams).leftMargin = leftMargin;
          Logger2.d(this.positionTask.activity.logTag, "noHighPrice " + leftMargin);
          this.positionTask.activity.bidTipView.requestLayout();
          this.positionTask.activity.bidTipView.setVisibility(View.VISIBLE);
       }
 
       // The animator is started whether or not the margin could be set above.
       this.positionTask.activity.hintAnimator.addListener(new BidTipAnimatorListener(this));
       this.positionTask.activity.hintAnimator.start();
    }
 }
