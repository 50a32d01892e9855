/*
 * Drives the recycle home screen: home data, home coupons, the new-user red pack and an evaluation
 * limit check. RecHomePresenterImplV3 sets model to RecHomeModelImplV3 in initialize(). Each load
 * method creates a ProgressObserver from reqTag, subscribes it to the wrapped model Observable and
 * returns its requestId, falling back to reqTag when model is null. Only loadCheckLimitTimes turns
 * the observer's progress display on; the other three turn it off. The model uses RecHomeServices
 * for three calls and RecycleAssessmentServices for the limit check, fetching each from the
 * HttpServicesFactory singleton on every call.
 */
package com.ralbenor.module_recycle.controller

import android.content.Context

import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.module_recycle.bean.data.RecHomeServices
import com.ralbenor.module_recycle.bean.entity.RecNewUserRedPackResp
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp
import com.ralbenor.module_recycle.model.RecycleAssessmentServices
import com.ralbenor.platformsdk.components.module_recycle.RecHomeCouponRespV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeRespV3
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver

import io.reactivex.Observable

/**
 * @desc   首页loading
 */
class RecHomeContractV3 {
    /**
     * The response types come from two places: home and coupon data from the platform SDK
     * components package, and the limit and red pack responses from this module's beans.
     */
    interface IRecHomeModelV3 : IBaseModel {
        fun getCheckLimitTimes(map: Map<String, String>): Observable<RecycleAssessmentCheckLimitTimesResp?>
        fun getHomeDataV3(params: Map<String, String>): Observable<RecHomeRespV3?>
        fun getNewUserRedPack(map: Map<String, String>): Observable<RecNewUserRedPackResp?>
        fun getHomeCouponDataV3(params: Map<String, String>): Observable<RecHomeCouponRespV3?>
    }

    /**
     * The four load methods share only the model field and do not depend on each other, so their
     * call order is free.
     */
    interface IRecHomePresenterV3 : IBasePresenter<IRecHomeViewV3> {
        fun loadHomeData(params: Map<String, String>, reqTag: Int): Int
        fun loadNewUserRedPack(params: Map<String, String>, reqTag: Int): Int
        fun loadHomeCoupon(params: Map<String, String>, reqTag: Int): Int
        fun loadCheckLimitTimes(params: Map<String, String>, reqTag: Int): Int
    }

    class RecHomePresenterImplV3(context: Context) :
        PresenterHelper<IRecHomeViewV3, IRecHomeModelV3>(context),
        IRecHomePresenterV3 {
        override fun initialize() {
            model = RecHomeModelImplV3()
        }

        /**
         * Example: loadHomeData(params, 3) with a model set returns the requestId of the observer
         * made for tag 3. The RecHomeRespV3 itself goes only to that observer, never to the return
         * value.
         */
        override fun loadHomeData(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecHomeRespV3?> = getProgressObserver<RecHomeRespV3?>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<RecHomeRespV3?>(model.getHomeDataV3(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }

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

        /**
         * Coupon data is requested separately from loadHomeData, so the two responses reach their
         * observers independently.
         */
        override fun loadHomeCoupon(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecHomeCouponRespV3?> = getProgressObserver<RecHomeCouponRespV3?>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<RecHomeCouponRespV3?>(model.getHomeCouponDataV3(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }

        /**
         * The one load method here that passes true to setShowProgress; its siblings all pass
         * false.
         */
        override fun loadCheckLimitTimes(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecycleAssessmentCheckLimitTimesResp?> =
                    getProgressObserver<RecycleAssessmentCheckLimitTimesResp?>(reqTag)
                observer.setShowProgress(true)
                wrapObservable<RecycleAssessmentCheckLimitTimesResp?>(model.getCheckLimitTimes(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }
    }

    /**
     * Holds no state; each method looks up its service per call and forwards the map unchanged.
     */
    class RecHomeModelImplV3 : IRecHomeModelV3 {
        /**
         * Names differ between layers: this model method calls getLimitEvaluateNum on
         * RecycleAssessmentServices.
         */
        override fun getCheckLimitTimes(map: Map<String, String>): Observable<RecycleAssessmentCheckLimitTimesResp?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecycleAssessmentServices>(
                RecycleAssessmentServices::class.java
            ).getLimitEvaluateNum(map).compose(RxObservableLoader.ioToMain())
        }

        override fun getHomeDataV3(params: Map<String, String>): Observable<RecHomeRespV3?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecHomeServices>(
                RecHomeServices::class.java
            ).getHomeDataV3(params).compose(RxObservableLoader.ioToMain())
        }

        /**
         * Same service call as RecEvaHisotryModelImplV3.getNewUserRedPack, so both contracts
         * receive the same RecNewUserRedPackResp type.
         */
        override fun getNewUserRedPack(map: Map<String, String>): Observable<RecNewUserRedPackResp?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecHomeServices>(
                RecHomeServices::class.java
            ).getNewUserRedPack(map).compose(RxObservableLoader.ioToMain())
        }

        override fun getHomeCouponDataV3(params: Map<String, String>): Observable<RecHomeCouponRespV3?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecHomeServices>(
                RecHomeServices::class.java
            ).getHomeCouponDataV3(params).compose(RxObservableLoader.ioToMain())
        }

    }

    interface IRecHomeViewV3 : IBaseRecView
}
