/*
 * Loads classification data for the recycle module: category, brand and model lists, plus a
 * feedback submission. RecClassifyPresenterImpl keeps a model that initialize() sets to a
 * RecClassifyModelImpl. Each presenter method builds a ProgressObserver from the caller's reqTag,
 * turns its progress display off, wraps the model's Observable and subscribes the observer to it.
 * RecClassifyModelImpl looks up RecClassifyServices from the HttpServicesFactory singleton on
 * every call, passes the parameter map on unchanged and composes the result with
 * RxObservableLoader.ioToMain(). A call made while model is still null sends nothing and returns
 * the reqTag it was given.
 */
package com.ralbenor.module_recycle.controller

import android.content.Context

import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.module_recycle.bean.data.RecClassifyBrandResp
import com.ralbenor.module_recycle.bean.data.RecClassifyCategoryResp
import com.ralbenor.module_recycle.bean.data.RecClassifyModelResp
import com.ralbenor.module_recycle.bean.data.RecClassifyServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver

import io.reactivex.Observable

/**
 * @desc  分类数据加载
 */
class RecClassifyContract {
    /**
     * Data side of the contract. Every method returns an Observable with a nullable item type,
     * except feedBackModel, whose item type is a non-null BaseResponse.
     */
    interface IRecClassifyModel : IBaseModel {
        fun getCategory(params: Map<String, String>): Observable<RecClassifyCategoryResp?>
        fun getBrand(params: Map<String, String>): Observable<RecClassifyBrandResp?>
        fun getModel(params: Map<String, String>): Observable<RecClassifyModelResp?>
        fun feedBackModel(params: Map<String, String>): Observable<BaseResponse>
    }

    /**
     * Each method takes request parameters plus a caller-chosen reqTag, and returns an Int that
     * identifies the request.
     */
    interface IRecClassifyPresenter : IBasePresenter<IRecClassifyView> {
        fun loadCategory(params: Map<String, String>, reqTag: Int): Int
        fun loadBrand(params: Map<String, String>, reqTag: Int): Int
        fun loadModel(params: Map<String, String>, reqTag: Int): Int
        fun submitFeedback(params: Map<String, String>, reqTag: Int): Int
    }

    class RecClassifyPresenterImpl(context: Context) :
        PresenterHelper<IRecClassifyView, IRecClassifyModel>(context),
        IRecClassifyPresenter {
        /**
         * Sets the model that every load method checks for null. Until this runs, those methods
         * only return reqTag.
         */
        override fun initialize() {
            model = RecClassifyModelImpl()
        }

        /**
         * All four presenter methods follow this pattern. For example, loadCategory(params, 7)
         * with a model present subscribes a new observer built from tag 7 and returns that
         * observer's requestId. With no model it returns 7 and makes no request.
         */
        override fun loadCategory(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecClassifyCategoryResp?> = getProgressObserver<RecClassifyCategoryResp?>(reqTag)
                // The observer is set up before subscribe, so the setting is already in place when
                // the wrapped Observable can emit.
                observer.setShowProgress(false)
                wrapObservable<RecClassifyCategoryResp?>(model.getCategory(params))
                    .subscribe(observer)
                // The category response goes only to the observer; the return value is just the
                // request identifier.
                return observer.requestId
            }
            return reqTag
        }

        override fun loadBrand(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecClassifyBrandResp?> = getProgressObserver<RecClassifyBrandResp?>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<RecClassifyBrandResp?>(model.getBrand(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }

        override fun loadModel(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecClassifyModelResp?> = getProgressObserver<RecClassifyModelResp?>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<RecClassifyModelResp?>(model.getModel(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }

        /**
         * Works like the load methods, but its observer is typed to the plain BaseResponse that
         * feedBackModel yields.
         */
        override fun submitFeedback(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<BaseResponse> = getProgressObserver<BaseResponse>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<BaseResponse>(model.feedBackModel(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }
    }

    /**
     * Holds no fields. Each method only looks up the service and forwards the parameters.
     */
    class RecClassifyModelImpl : IRecClassifyModel {
        /**
         * The service is looked up on every call rather than kept in a field.
         */
        override fun getCategory(params: Map<String, String>): Observable<RecClassifyCategoryResp?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecClassifyServices>(
                RecClassifyServices::class.java
            ).getCategory(params).compose(RxObservableLoader.ioToMain())
        }

        override fun getBrand(params: Map<String, String>): Observable<RecClassifyBrandResp?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecClassifyServices>(
                RecClassifyServices::class.java
            ).getBrand(params).compose(RxObservableLoader.ioToMain())
        }

        override fun getModel(params: Map<String, String>): Observable<RecClassifyModelResp?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecClassifyServices>(
                RecClassifyServices::class.java
            ).getModel(params).compose(RxObservableLoader.ioToMain())
        }

        /**
         * The model method name matches the service method it calls, feedBackModel, not the
         * presenter's submitFeedback.
         */
        override fun feedBackModel(params: Map<String, String>): Observable<BaseResponse> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecClassifyServices>(
                RecClassifyServices::class.java
            ).feedBackModel(params).compose(RxObservableLoader.ioToMain())
        }

    }

    interface IRecClassifyView : IBaseRecView
}
