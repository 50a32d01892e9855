/*
 * Configures the text span used inside the leave alert and routes its click through the activity,
 * which supplies both the tracking method and the dialog being closed.
 */
package com.ralbenor.module_recycle.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Link inside the leave alert: opens the Q&A page, reports the click and closes the dialog.
 */
@NBSInstrumented
class LeaveAlertClickableSpan(
    private val bean: RecycleConfirmOrderDetailBean.LeaveAlertBean,
    private val activity: RecycleSubmitOrderActivity
) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // The enter call here and the exit call at the end bracket the whole handler, so new click
        // logic belongs between them.
        NBSActionInstrumentation.onClickEventEnter(widget, this)
        RecycleHelper.jumpToUrl(activity, bean.qa_jump_url)
        activity.trackClickModule(bean.highlight_text)
        // When the activity holds no confirm dialog, the dismiss is skipped and only the jump and
        // tracking happen.
        activity.confirmDialog?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base implementation is not called, so the link colour is never applied here; the
        // span keeps the surrounding text paint with only the underline removed.
        ds.isUnderlineText = false
    }
}
