/*
 * Base click listener that lets a subclass's onSingleClick run at most once per 2500 ms on each
 * instance. onClick reports every click to auto-tracking, but forwards a click only when enough
 * time has passed since the last forwarded one.
 */
package com.ralbenor.platformsdk.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Calendar;

/**
 * 防重复OnClickListener
 */

@NBSInstrumented
public abstract class OnMultiClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 两次点击按钮之间的点击间隔需大于2500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 2500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34385, new Class[]{View.class}, void.class).isSupported) {
            // The exit call must pair with the enter call above, even when the hook handles the
            // click.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        //AutoTrack code start, Don't modify
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        //AutoTrack code end, Don't modify
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strictly greater: clicks at 10000 and 12600 ms both pass, but one at
        // 12000 ms is dropped and does not reset the timer.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public abstract void onSingleClick(View v);
}
