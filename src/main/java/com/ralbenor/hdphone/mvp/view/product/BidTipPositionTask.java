/*
 * Holds the activity, the anchor view and the array that receives the anchor's window location.
 * When run, it posts a BidTipLayoutTask to the tip view, so measuring happens after pending layout
 * passes.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.view.View;

class BidTipPositionTask implements Runnable {
    final NewCommodityV2Activity activity;
    final View anchorView;
    final int[] anchorLocation;
 
    BidTipPositionTask(NewCommodityV2Activity activity, View anchorView, int[] anchorLocation) {
       this.activity = activity;
       this.anchorView = anchorView;
       this.anchorLocation = anchorLocation;
    }
 
    public void run() {
       this.activity.bidTipView.post(new BidTipLayoutTask(this));
    }
 }
