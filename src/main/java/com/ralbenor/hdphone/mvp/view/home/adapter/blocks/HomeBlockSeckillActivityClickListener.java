/*
 * Click handler that opens the holder's current seckill activity link and records the click, doing
 * nothing until an activity is set.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter.blocks;

import android.view.View;

public class HomeBlockSeckillActivityClickListener implements View.OnClickListener {
    /**
     * Must be assigned before the first click, because onClick reads it without a null check.
     */
    HomeBlockSeckillCardHolder holder;

    @Override
    public void onClick(View v) {
        if (holder.currentActivity != null) {
            holder.trackJump(holder.currentActivity.getName(), holder.currentActivity.getLinkUrl());
        }
    }
}
