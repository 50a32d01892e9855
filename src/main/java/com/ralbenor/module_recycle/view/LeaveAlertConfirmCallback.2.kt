package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog

class LeaveAlertConfirmCallback(
    private val bean: RecycleConfirmOrderDetailBean.LeaveAlertBean,
    private val activity: RecycleSubmitOrderActivity
) : ConfirmDialog.ICallback {

    /**
     * Continuing only reports the choice; the dialog itself stays in charge of closing.
     */
    override fun onConfirm(action: Int) {
        activity.reportOperation("继续回收")
    }

    /**
     * Leaving runs the revaluate handler before finishing the activity, then reports the choice.
     */
    override fun onCancel(action: Int) {
        activity.onRevaluateClick()
        activity.finish()
        activity.reportOperation("残忍离开")
    }
}
