/*
 * Presenter for the model-evaluation screen. initialize() installs RecycleModelEvalutaionModel,
 * and each request method wraps the model's Observable with wrapObservable and subscribes a
 * progress observer created for reqTag. All four methods share one pattern and differ only in the
 * endpoint and whether progress is shown.
 */
package com.ralbenor.module_recycle.contract

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import android.content.Context

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper

class RecycleModelEvalutaionPresenter(context: Context) :
    PresenterHelper<IRecycleModelEvalutaionView, IRecycleModelEvalutaionModel>(context),
    IRecycleModelEvalutaionPresenter {

    /**
     * model is assigned only here; every request method checks it for null before use.
     */
    override fun initialize() {
        model = RecycleModelEvalutaionModel()
    }

    /**
     * If model is null, no request is sent and reqTag is returned. Otherwise the return value is
     * the observer's requestId, and callers should track that value rather than reqTag.
     */
    override fun requestModelPropertyListForOrderModify(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        var realTag = reqTag
        if (null != model) {
            val observer = getProgressObserver<BaseResponse>(realTag)
            observer.setShowProgress(false)
            wrapObservable(model!!.getModelPropertyListForOrderModify(params))
                .subscribe(observer)
            realTag = observer.requestId
        }
        return realTag
    }

    override fun requestScoreSign(params: Map<String, String>, reqTag: Int): Int {
        var realTag = reqTag
        if (null != model) {
            val observer = getProgressObserver<BaseResponse>(realTag)
            // requestScoreSign is the only one of the four that turns the progress indicator on;
            // the others call setShowProgress(false).
            observer.setShowProgress(true)
            wrapObservable(model!!.getScoreSign(params))
                .subscribe(observer)
            realTag = observer.requestId
        }
        return realTag
    }

    override fun requestUpdatePrice(params: Map<String, String>, reqTag: Int): Int {
        var realTag = reqTag
        if (null != model) {
            val observer = getProgressObserver<BaseResponse>(realTag)
            observer.setShowProgress(false)
            wrapObservable(model!!.updatePrice(params))
                .subscribe(observer)
            realTag = observer.requestId
        }
        return realTag
    }

    override fun requestModelPropertyList(params: Map<String, String>, reqTag: Int): Int {
        var realTag = reqTag
        if (null != model) {
            val observer = getProgressObserver<BaseResponse>(realTag)
            observer.setShowProgress(false)
            wrapObservable(model!!.getModelPropertyList(params))
                .subscribe(observer)
            realTag = observer.requestId
        }
        return realTag
    }
}
