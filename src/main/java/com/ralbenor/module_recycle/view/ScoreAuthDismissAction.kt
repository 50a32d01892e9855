package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean

internal class ScoreAuthDismissAction(val popup: RecycleOrderDetaiBean.DataBean.PrePayScorePopup, private val activity: RecycleOrderDetailActivity) : () -> Unit {
    override fun invoke() {
        // The dialog may be null, so dismissal is skipped, but the tap is still tracked under
        // btn_text2.
        val scoreAuthDialog = activity.scoreAuthDialog
        scoreAuthDialog?. dismiss()
        activity.onModuleClick(activity, popup.btn_text2)
    }
}
