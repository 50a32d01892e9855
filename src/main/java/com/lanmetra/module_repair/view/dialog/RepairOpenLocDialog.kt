/*
 * Shows a centred prompt with two buttons and reports the choice through callback: true for the
 * confirm button and false for the refuse button. Each click dismisses first and then invokes the
 * callback. Each handler is wrapped in monitoring enter/exit calls and an analytics click-tracking
 * call.
 */
package com.lanmetra.module_repair.view.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.widget.base.view.RTextView2
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The constructor is protected and passes null for both the context and the data.
 */
class RepairOpenLocDialog protected constructor() : BaseDialog<String>(null, null) {
    /**
     * The setter is private, so only code in this class can assign it. While it is null, the
     * buttons still dismiss but report nothing.
     */
    var callback: ((Boolean) -> Unit)? = null
        private set
    override fun getStyleRes(): Int {
        return R.style.Repair_AnimPopup
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun getLayoutRes(): Int {
        return R.layout.repair_dialog_open_location
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHorizontalMargin(): Int {
        return 0
    }

    override fun getVerticalMargin(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initView() {}
    override fun initListener() {
        findViewById<RTextView2>(R.id.rtv_sure).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                // onClickEventEnter and onClickEventExit bracket the handler body, so the exit
                // call has to stay last.
                NBSActionInstrumentation.onClickEventEnter(view, this)
                dismiss()
                // The dialog is dismissed before the callback runs.
                callback?.invoke(true)
                // The click is tracked only after the callback has returned.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        findViewById<TextView>(R.id.rtv_refuse).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                dismiss()
                // Passes false to report a refusal. Otherwise this handler matches the confirm
                // handler step for step.
                callback?.invoke(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

}
