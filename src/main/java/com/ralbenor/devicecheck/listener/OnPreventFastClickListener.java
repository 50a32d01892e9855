/*
 * Abstract click listener that ignores clicks WidgetUtils judges to be fast repeats and passes the
 * others to onThrottledClick. Each click is wrapped in NBS instrumentation enter and exit calls
 * and reported to Sensors Data tracking.
 */
package com.ralbenor.devicecheck.listener;

import android.view.View;

import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public abstract class OnPreventFastClickListener implements View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The early-return branch still records the click and calls onClickEventExit, so every
        // onClickEventEnter is paired with an exit whether or not the click is passed on.
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        onThrottledClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    // 仅在未被判定为快速重复点击时回调
    public abstract void onThrottledClick(View v);
}
