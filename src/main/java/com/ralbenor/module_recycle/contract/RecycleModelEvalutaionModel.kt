/*
 * Builds the Observables for the model-evaluation requests. Each method looks up a service
 * interface from HttpServicesFactory on every call, invokes the matching endpoint with the given
 * params and composes it with RxObservableLoader.ioToMain(). Nothing is subscribed here; the
 * presenter does the subscribing.
 */
package com.ralbenor.module_recycle.contract

import com.ralbenor.module_recycle.bean.data.RecModelEvaluationServices
import com.ralbenor.module_recycle.bean.data.RecWxScoreServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

import io.reactivex.Observable

class RecycleModelEvalutaionModel : IRecycleModelEvalutaionModel {

    override fun getModelPropertyList(params: Map<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getServiceByClass(RecModelEvaluationServices::class.java)
            .getModelPropertyList(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * Same request shape as getModelPropertyList, but sent to the order-modify endpoint.
     */
    override fun getModelPropertyListForOrderModify(params: Map<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getServiceByClass(RecModelEvaluationServices::class.java)
            .getModelPropertyListForOrderModify(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * The score-sign and price-update calls use RecWxScoreServices, while the two property-list
     * calls above use RecModelEvaluationServices.
     */
    override fun getScoreSign(params: Map<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getServiceByClass(RecWxScoreServices::class.java)
            .getScoreSign(params)
            .compose(RxObservableLoader.ioToMain())
    }

    override fun updatePrice(params: Map<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getServiceByClass(RecWxScoreServices::class.java)
            .updatePrice(params)
            .compose(RxObservableLoader.ioToMain())
    }
}
