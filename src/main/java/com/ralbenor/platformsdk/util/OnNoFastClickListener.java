/*
 * Wraps another click listener so clicks reach it only when more than 500 ms have passed since the
 * last forwarded click. Every click is still reported to auto-tracking, and the instrumentation
 * enter and exit calls bracket each return path.
 */
package com.ralbenor.platformsdk.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Calendar;

@NBSInstrumented
public class OnNoFastClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the clicks that pass the time check; it may be null.
     */
    private View.OnClickListener delegate;

    public OnNoFastClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34386, new Class[]{View.class}, void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        //AutoTrack code start, Don't modify
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        //AutoTrack code end, Don't modify
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            // With a null delegate the click is swallowed, but lastClickTime has already moved, so
            // the next 500 ms are still blocked.
            if (delegate != null) {
                delegate.onClick(v);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
