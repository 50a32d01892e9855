/*
 * Loads the evaluation history list and a new-user red pack. RecEvaHisotryPresenterImplV3 installs
 * a RecEvaHisotryModelImplV3 in initialize(). Each load method builds a ProgressObserver from
 * reqTag with progress display off, subscribes it to the wrapped model Observable and returns its
 * requestId. When no model is set, it returns reqTag instead. Both model calls go to
 * RecHomeServices, the same service RecHomeContractV3 uses for its red pack and home requests.
 */
package com.ralbenor.module_recycle.controller

import android.content.Context

import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.module_recycle.bean.data.RecHomeServices
import com.ralbenor.module_recycle.bean.entity.RecEvaHistoryData
import com.ralbenor.module_recycle.bean.entity.RecNewUserRedPackResp
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver

import io.reactivex.Observable

/**
 * @desc  评估历史
 */
class RecEvaHisotryContract {
    interface IRecEvaHisotryModelV3 : IBaseModel {
        /**
         * The history list arrives wrapped in NewBaseResponse, while the red pack uses its own
         * response type. Both the wrapper and the data inside it are nullable.
         */
        fun getEvaHistoryList(map: Map<String, String>): Observable<NewBaseResponse<RecEvaHistoryData?>?>
        fun getNewUserRedPack(map: Map<String, String>): Observable<RecNewUserRedPackResp?>
    }

    interface IRecEvaHisotryPresenterV3 : IBasePresenter<IRecEvaHisotryViewV3> {
        fun loadEvaHistoryList(params: Map<String, String>, reqTag: Int): Int
        fun loadNewUserRedPack(params: Map<String, String>, reqTag: Int): Int

    }

    class RecEvaHisotryPresenterImplV3(context: Context) :
        PresenterHelper<IRecEvaHisotryViewV3, IRecEvaHisotryModelV3>(
            context
        ), IRecEvaHisotryPresenterV3 {
        override fun initialize() {
            model = RecEvaHisotryModelImplV3()
        }

        /**
         * The observer and wrapObservable are typed with the whole
         * NewBaseResponse<RecEvaHistoryData?>?. As a result, the observer receives the wrapper,
         * not just the history data, and must handle a null wrapper or null data.
         */
        override fun loadEvaHistoryList(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<NewBaseResponse<RecEvaHistoryData?>?> =
                    getProgressObserver<NewBaseResponse<RecEvaHistoryData?>?>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<NewBaseResponse<RecEvaHistoryData?>?>(model.getEvaHistoryList(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }

        /**
         * Same flow and the same RecHomeServices.getNewUserRedPack call as loadNewUserRedPack in
         * RecHomeContractV3.
         */
        override fun loadNewUserRedPack(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecNewUserRedPackResp?> = getProgressObserver<RecNewUserRedPackResp?>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<RecNewUserRedPackResp?>(model.getNewUserRedPack(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }

    }

    /**
     * Stateless. Each method fetches RecHomeServices afresh and forwards the map unchanged.
     */
    class RecEvaHisotryModelImplV3 : IRecEvaHisotryModelV3 {
        override fun getEvaHistoryList(map: Map<String, String>): Observable<NewBaseResponse<RecEvaHistoryData?>?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecHomeServices>(
                RecHomeServices::class.java
            ).getEvaHistoryList(map).compose(RxObservableLoader.ioToMain())
        }

        override fun getNewUserRedPack(map: Map<String, String>): Observable<RecNewUserRedPackResp?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecHomeServices>(
                RecHomeServices::class.java
            ).getNewUserRedPack(map).compose(RxObservableLoader.ioToMain())
        }
    }

    /**
     * Adds no members to IBaseRecView; it only fixes the presenter's view type.
     */
    interface IRecEvaHisotryViewV3 : IBaseRecView
}
