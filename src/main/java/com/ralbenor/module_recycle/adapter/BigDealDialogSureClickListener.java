/*
 * Click listener for a confirm button: it runs the OnBtnSureClick callback and then closes the
 * dialog, inside the same click hooks.
 */
package com.ralbenor.module_recycle.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
class BigDealDialogSureClickListener implements View.OnClickListener {
    /**
     * Both fields must be set before a click, since neither is checked for null.
     */
    BigDealDialog.OnBtnSureClick listener;
    BigDealDialog dialog;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The callback runs before dismiss, so it runs while the dialog is still showing.
        listener.onSureClick();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
