/*
 * Runs the confirm callback of a CallMobileDialog and then closes it, wrapped in the same NBS
 * enter/exit bracket and Sensors tracking as the dismiss listener.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
class CallMobileDialogSureClickListener implements View.OnClickListener {
    CallMobileDialog.OnSureClick listener;
    CallMobileDialog dialog;

    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The callback runs while the dialog is still showing. A null listener throws here, so
        // dismiss and tracking would not run.
        listener.onSureClick();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
