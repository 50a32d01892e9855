/*
 * Click listener that closes its BigDealDialog, wrapped in click instrumentation and analytics
 * hooks.
 */
package com.ralbenor.module_recycle.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
class BigDealDialogDismissListener implements View.OnClickListener {
    /**
     * Must be set before any click, because onClick dismisses it without a null check.
     */
    BigDealDialog dialog;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and exit hooks bracket the whole handler, so the instrumentation covers the
        // dismiss.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
