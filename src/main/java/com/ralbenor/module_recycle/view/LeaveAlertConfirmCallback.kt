/*
 * Handles the two buttons of the leave-retention confirm dialog on whichever order page created
 * it. Cancel means the user chose to leave: the page passes on its result, finishes and logs the
 * leave click. Confirm means the user stays, so only the continue click is logged.
 */
package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog

/**
 * 挽留离开回调, for either commit-order page: the commit page (RecycleCommitOrderActivity) or
 * submit V1 (RecycleSubmitOrderActivity); exactly one of the two is set.
 */
class LeaveAlertConfirmCallback private constructor(
        private val bean: RecycleConfirmOrderDetailBean.LeaveAlertBean,
        private val activity: RecycleCommitOrderActivity?,
        private val submitActivity: RecycleSubmitOrderActivity?) :
        ConfirmDialog.ICallback {

    /**
     * The private constructor can only be reached through these two, so exactly one page slot is
     * non-null and exactly one null-checked branch runs per button.
     */
    constructor(bean: RecycleConfirmOrderDetailBean.LeaveAlertBean, activity: RecycleCommitOrderActivity) :
            this(bean, activity, null)

    constructor(bean: RecycleConfirmOrderDetailBean.LeaveAlertBean, activity: RecycleSubmitOrderActivity) :
            this(bean, null, activity)

    override fun onCancel(requestCode: Int) {
        activity?.let {
            it.notifyCouponResult()
            it.finish()
            it.trackOperationClick("残忍离开")
        }
        submitActivity?.let {
            it.notifyResultIfNeeded()
            it.finish()
            it.trackClickModule("残忍离开")
        }
    }

    override fun onConfirm(requestCode: Int) {
        activity?.trackOperationClick("继续回收")
        submitActivity?.trackClickModule("继续回收")
    }
}
