/*
 * Counts down to a coupon's start inside a LiveAdapterViewHolder's coupon text, writing the
 * seconds left on each tick and "正在疯抢中" when finished.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 优惠券时间递减
 */
public class LiveCouponCountDownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder whose coupon text both callbacks write; it must be set before the timer runs.
     */
    LiveAdapterViewHolder holder;

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.holder.countDownCouponText.setText("正在疯抢中");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 21570, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Milliseconds are truncated to whole seconds, so 4999 ms left shows 4s后开抢.
        String text = String.format("%ss后开抢", new Object[]{"" + (millisUntilFinished / 1000)});
        this.holder.countDownCouponText.setText(text);
    }

    protected LiveCouponCountDownTimer() {
        super(0L, 0L);
    }
}
