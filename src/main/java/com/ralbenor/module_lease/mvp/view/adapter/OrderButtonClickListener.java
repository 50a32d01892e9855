package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.Button;

import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Reports a button click for a row, using a position fixed when the listener was filled in.
 */
@NBSInstrumented
class OrderButtonClickListener implements View.OnClickListener {
    LeaseOrderListAdapter adapter;
    int type;
    Button view;
    int position;

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (adapter.callback != null && !WidgetUtils.isViewFastClick(v)) {
            // getData().get(position) uses the stored position, which goes stale if the list changes
            // after this listener was set; an out-of-range value throws. The reported view is the
            // stored button, not v.
            adapter.callback.onItemAction(position, view, adapter.getData().get(position), type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
