package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean

internal class ScoreAuthConfirmAction(
        val popup: RecycleOrderDetaiBean.DataBean.PrePayScorePopup,
        private val activity: RecycleOrderDetailActivity) : () -> Unit {
    override fun invoke() {
        // The waiting bottom is shown before forwarding, so it is visible while the module named
        // by btn_text opens.
        RecycleOrderDetailActivity.showWaitingBottom(activity)
        RecycleOrderDetailActivity.forwardModule(activity, popup.btn_text)
    }
}
