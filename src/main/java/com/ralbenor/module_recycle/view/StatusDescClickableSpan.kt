/*
 * A clickable span built for one special status-description item: when tapped, it opens the phone
 * dialer with that item's text. Click handling is wrapped between the NBS click enter and exit
 * calls, and the tap is reported to SensorsData.
 */
package com.ralbenor.module_recycle.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.PhoneUtils
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@NBSInstrumented
class StatusDescClickableSpan(private val item: RecycleOrderDetaiBean.DataBean.ProcessInfo.StatusDescSpecialList) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        NBSActionInstrumentation.onClickEventEnter(widget, this)
        // The span's own text is handed to PhoneUtils.dial when tapped.
        PhoneUtils.dial(item.text)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so ClickableSpan's default link colour is not applied either; the
        // text keeps its current paint, with only the underline turned off.
        ds.isUnderlineText = false
    }
}
