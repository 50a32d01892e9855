package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean

internal class ScoreAuthConfirmAction(
        val popup: RecycleOrderDetaiBean.DataBean.PrePayScorePopup,
        private val activity: RecycleOrderDetailActivity) : () -> Unit {
    override fun invoke() {
        // The order status is reloaded (the waiting bottom) first, then the tap is tracked under
        // btn_text.
        activity.showWaitingBottom(activity)
        activity.onModuleClick(activity, popup.btn_text)
    }
}
