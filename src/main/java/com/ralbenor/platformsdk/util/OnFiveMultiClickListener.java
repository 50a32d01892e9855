/*
 * Passes a click on to the subclass's onThrottledClick only when more than 500 ms have elapsed
 * since the last click it passed on. Every click, dropped or not, is first reported to click
 * auto-tracking. Each return path closes the instrumentation enter call with onClickEventExit.
 */
package com.ralbenor.platformsdk.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Calendar;

/**
* <p>description：防止快速重复点击的点击监听</p>
**/
@NBSInstrumented
public abstract class OnFiveMultiClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 两次点击按钮之间的点击间隔需大于500毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Kept per instance and starting at 0, so the first click always passes. It moves only on
     * accepted clicks: after one at t, a click at t+300 is dropped and one at t+600 passes, while
     * exactly 500 ms is dropped.
     */
    private long  lastClickTime = 0;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v); 
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {v}, this, changeQuickRedirect, false, 34383, new Class[]
                {View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onThrottledClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    public abstract void onThrottledClick(View v);
}
