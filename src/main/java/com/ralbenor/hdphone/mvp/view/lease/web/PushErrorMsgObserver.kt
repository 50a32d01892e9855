/*
 * Handles the outcome of the error-message push request through the ProgressObserver callbacks,
 * tied to one requestId. Success and error responses are ignored; only a response without data
 * reaches the user, as a toast on the LeaseBrowseModel.
 */
package com.ralbenor.hdphone.mvp.view.lease.web

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo

/**
 * Observes the error-message push request; only a missing response is reported to the user.
 */
internal class PushErrorMsgObserver(private val requestId: Int,
                                    private val model: LeaseBrowseModel,
                                    application: BaseApplication) : ProgressObserver<BaseResponse>(application, requestId) {

    override fun onResponseSuccess(info: RespInfo<BaseResponse>, i: Int) {

    }

    override fun onResponseError(info: RespInfo<BaseResponse>, i: Int) {
    }

    override fun onNoDataResponse(info: RespInfo<BaseResponse>, i: Int) {
        showHttpErrorToastFor(model, info, "服务器开小差啦,请重新提交")
    }

    override fun onCancelled(i: Int) {
        // Cancels by the same requestId given to the ProgressObserver constructor, so RequestMgr
        // drops the request this observer watches.
        RequestMgr.getInstance().cancel(requestId)
    }
}
