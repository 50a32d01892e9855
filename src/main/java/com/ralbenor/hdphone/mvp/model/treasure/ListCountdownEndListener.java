/*
 * Countdown end callback that startCountDown gives to each row's view. It holds the row's list
 * position and the helper whose package-private state it reads.
 */
package com.ralbenor.hdphone.mvp.model.treasure;

import cn.iwgang.countdownview.CountdownView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 列表倒计时结束的监听
 */
public class ListCountdownEndListener implements CountdownView.OnCountdownEndListener {

    int position;
    ListCountDownHelper helper;

    ListCountdownEndListener(int position, ListCountDownHelper helper) {
        this.position = position;
        this.helper = helper;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEnd(CountdownView countdownView) {
        if (PatchProxy.proxy(new Object[]{countdownView}, this, changeQuickRedirect, false, 7594, new Class[]{CountdownView.class}, Void.TYPE).isSupported) {
            return;
        }
        // After release the helper's listener is null, so a late end leaves the view untouched and
        // reports nothing.
        if (helper.countdownEndListener != null) {
            countdownView.allShowZero();
            // The offset is read at the end, not at creation. For example, with one header, list
            // position 3 becomes data index 2.
            helper.countdownEndListener.onEnd(helper.collectSyncedPositions(position - helper.offset));
        }
    }
}
