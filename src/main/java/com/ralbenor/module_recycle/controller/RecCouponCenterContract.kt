/*
 * Loads the coupon center's payment types and payment signature. RecCouponCenterPresenterImpl sets
 * its model to a RecCouponCenterModelImpl in initialize(). Each load method then subscribes a
 * ProgressObserver, with progress display switched off, to the wrapped model Observable and
 * returns the observer's requestId. The model fetches RecCouponCenterServices from the
 * HttpServicesFactory singleton on each call and composes the response with
 * RxObservableLoader.ioToMain(). The two load methods share only the model field and do not call
 * each other.
 */
package com.ralbenor.module_recycle.controller

import android.content.Context

import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.module_recycle.bean.data.RecCouponCenterPaySignResp
import com.ralbenor.module_recycle.bean.data.RecCouponCenterPayTypeResp
import com.ralbenor.module_recycle.bean.data.RecCouponCenterServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver

import io.reactivex.Observable

/**
 * @desc  优惠券中心加载
 */
class RecCouponCenterContract {
    interface IRecCouponCenterModel : IBaseModel {
        fun getPaySign(params: Map<String, String>): Observable<RecCouponCenterPaySignResp?>
        fun getPayType(params: Map<String, String>): Observable<RecCouponCenterPayTypeResp?>
    }

    interface IRecCouponCenterPresenter : IBasePresenter<IRecCouponCenterView> {
        fun loadPayType(params: Map<String, String>, reqTag: Int): Int
        fun loadPaySign(params: Map<String, String>, reqTag: Int): Int

    }

    class RecCouponCenterPresenterImpl(context: Context) :
        PresenterHelper<IRecCouponCenterView, IRecCouponCenterModel>(context),
        IRecCouponCenterPresenter {
        override fun initialize() {
            model = RecCouponCenterModelImpl()
        }

        /**
         * If model is null, meaning initialize() has not yet assigned it, nothing is subscribed
         * and the given reqTag is returned in place of a requestId.
         */
        override fun loadPayType(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecCouponCenterPayTypeResp?> = getProgressObserver<RecCouponCenterPayTypeResp?>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<RecCouponCenterPayTypeResp?>(model.getPayType(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }

        /**
         * Mirrors loadPayType; only the response type and the model method it calls differ.
         */
        override fun loadPaySign(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val observer: ProgressObserver<RecCouponCenterPaySignResp?> = getProgressObserver<RecCouponCenterPaySignResp?>(reqTag)
                observer.setShowProgress(false)
                wrapObservable<RecCouponCenterPaySignResp?>(model.getPaySign(params))
                    .subscribe(observer)
                return observer.requestId
            }
            return reqTag
        }

    }

    /**
     * Holds no state. The parameter map is passed to the service unchanged, so every request key
     * must already be in params.
     */
    class RecCouponCenterModelImpl : IRecCouponCenterModel {
        override fun getPayType(params: Map<String, String>): Observable<RecCouponCenterPayTypeResp?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecCouponCenterServices>(
                RecCouponCenterServices::class.java
            ).getPayType(params).compose(RxObservableLoader.ioToMain())
        }

        override fun getPaySign(params: Map<String, String>): Observable<RecCouponCenterPaySignResp?> {
            return HttpServicesFactory.getInstance().getServiceByClass<RecCouponCenterServices>(
                RecCouponCenterServices::class.java
            ).getPaySign(params).compose(RxObservableLoader.ioToMain())
        }

    }

    /**
     * Adds no members to IBaseRecView; it only gives this presenter a view type of its own.
     */
    interface IRecCouponCenterView : IBaseRecView
}
