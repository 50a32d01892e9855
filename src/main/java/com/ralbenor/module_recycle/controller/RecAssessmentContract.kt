/*
 * Requests the valuation page's A/B variant. The presenter installs RecAssessmentModelImpl in
 * initialize(), and requestAssessmentAB subscribes a progress observer, with progress hidden, to
 * the wrapped result of the model's call. The model calls getEvaAbTest on
 * RecycleAssessmentServices and returns a RecAssessmentABResp stream.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import android.content.Context

import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.module_recycle.bean.entity.RecAssessmentABResp
import com.ralbenor.module_recycle.model.RecycleAssessmentServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper

import io.reactivex.Observable

/**
 * @description 估价A/B版本
 */
class RecAssessmentContract {

    interface IRecAssessmentView : IBaseRecView

    interface IRecAssessmentModel : IBaseModel {
        fun getAssessmentAB(params: Map<String, String>): Observable<RecAssessmentABResp>
    }

    interface IRecAssessmentPresenter : IBasePresenter<IRecAssessmentView> {

        fun requestAssessmentAB(params: Map<String, String>, reqTag: Int): Int
    }

    class RecAssessmentPresenterImpl(context: Context) :
        PresenterHelper<IRecAssessmentView, IRecAssessmentModel>(context),
        IRecAssessmentPresenter {
        override fun initialize() {
            model = RecAssessmentModelImpl()
        }

        /**
         * Returns reqTag when model is null, in which case nothing is requested; otherwise it
         * returns the observer's requestId so the view can match the response to this call.
         */
        override fun requestAssessmentAB(params: Map<String, String>, reqTag: Int): Int {
            var realTag = reqTag
            if (null != model) {
                val observer = getProgressObserver<BaseResponse>(realTag)
                observer.setShowProgress(false)
                // Unlike RecycleHomeUserContract, this stream goes through wrapObservable rather
                // than being bound to a fragment event here.
                wrapObservable(model!!.getAssessmentAB(params))
                    .subscribe(observer)
                realTag = observer.requestId
            }
            return realTag
        }
    }

    class RecAssessmentModelImpl : IRecAssessmentModel {
        override fun getAssessmentAB(params: Map<String, String>): Observable<RecAssessmentABResp> {
            // A new service lookup is made on each call, and the params map is passed to
            // getEvaAbTest unchanged.
            return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices::class.java)
                .getEvaAbTest(params)
                .compose(RxObservableLoader.ioToMain())
        }
    }
}
