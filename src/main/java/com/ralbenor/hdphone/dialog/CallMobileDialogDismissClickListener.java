/*
 * Closes the CallMobileDialog on click. The NBS enter and exit calls bracket the handler, and the
 * Sensors click tracking runs after the dialog has closed.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
class CallMobileDialogDismissClickListener implements View.OnClickListener {
    CallMobileDialog dialog;

    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dismiss is the only action; no callback is called on this path.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
