package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean

internal class ScoreAuthDismissAction(val popup: RecycleOrderDetaiBean.DataBean.PrePayScorePopup, private val activity: RecycleOrderDetailActivity) : () -> Unit {
    override fun invoke() {
        // The dialog may be null, so dismissal is skipped, but forwarding with btn_text2 still
        // happens.
        val scoreAuthDialog = RecycleOrderDetailActivity.getScoreAuthDialog(activity)
        scoreAuthDialog?. dismiss()
        RecycleOrderDetailActivity.forwardModule(activity, popup.btn_text2)
    }
}
