/*
 * Presenter for the repair module: initialize installs a RepairBaseModel, and request builds a
 * progress observer for the request code, gets an Observable from the model and subscribes the
 * observer to the wrapped stream.
 */
package com.lanmetra.module_repair.common.mvp

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import io.reactivex.Observable

open class RepairPresenter<T : IBaseRePairView>(mContext: Context) : PresenterHelper<T, IRepairBaseModel>(mContext), IRepairBasePresenter<T> {


    override fun initialize() {
        model = RepairBaseModel()
    }


    override fun request(req: Int, params: Map<String, String>?, enableProgress: Boolean?, loadMessage: String?): Int {
        var requestTag = req
        if (model != null) {
            val progressObserver: ProgressObserver<BaseResponse> = getProgressObserver2(req)
            progressObserver.setShowProgress(enableProgress ?: false)
            progressObserver.setMessage(loadMessage)
            val observable: Observable<BaseResponse>? = model?.createObservable(req, params)
            // A null observable means the factory found no method for this code, so nothing is
            // subscribed, but the observer's id is still returned.
            if (observable != null) {
                wrapObservable(observable).subscribe(progressObserver)
            }
            requestTag = progressObserver.requestId
        }
        // This is req itself only when model is null; otherwise it is the progress observer's
        // requestId.
        return requestTag
    }

}
