/*
 * Reports failed switch-control requests to the user through LeaseBrowseModel toasts, and a
 * confirmed success shows nothing. Transport errors and unconfirmed successes share one retry
 * message. A response without data goes through showHttpErrorToastFor, and cancellation cancels
 * requestId in RequestMgr.
 */
package com.ralbenor.hdphone.mvp.view.lease.web

import com.ralbenor.hdphone.mvp.entity.lease.SwitchControlBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo

/**
 * Observes the switch-control request and shows a failure toast when the switch was not applied.
 */
internal class RequestSwitchControlObserver(private val requestId: Int,
                                            private val model: LeaseBrowseModel,
                                            application: BaseApplication) : ProgressObserver<SwitchControlBean>(application, requestId) {
    override fun onResponseError(info: RespInfo<SwitchControlBean>, i: Int) {
        model.showToast("操作失败，请重试!")
    }

    override fun onResponseSuccess(info: RespInfo<SwitchControlBean>, i: Int) {
        val dataBean = getResponseData(model, info)
        // A success callback still counts as a failure when getResponseData yields null or the
        // bean's check() returns false, so only a non-null bean that passes check() stays silent.
        if (dataBean == null || !dataBean.check()) {
            model.showToast("操作失败，请重试!")
        }
    }

    override fun onNoDataResponse(info: RespInfo<SwitchControlBean>, i: Int) {
        showHttpErrorToastFor(model, info, "服务器开小差啦,请重新提交")
    }

    override fun onCancelled(i: Int) {
        RequestMgr.getInstance().cancel(requestId)
    }
}
