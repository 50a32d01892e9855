package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog

/**
 * 挽留离开回调
 */
class LeaveAlertConfirmCallback(private val bean: RecycleConfirmOrderDetailBean.LeaveAlertBean, private val activity: RecycleCommitOrderActivity) :
        ConfirmDialog.ICallback {

    /**
     * The leave choice triggers reappraisal and closes the page before the tap is recorded.
     */
    override fun onCancel(requestCode: Int) {
        activity.onReappraisalClick()
        activity.finish()
        activity.trackClickOperationFrom("残忍离开")
    }

    /**
     * Choosing to continue only records the tap; the dialog closes and the user stays on the page.
     */
    override fun onConfirm(requestCode: Int) {
        activity.trackClickOperationFrom("继续回收")
    }
}
