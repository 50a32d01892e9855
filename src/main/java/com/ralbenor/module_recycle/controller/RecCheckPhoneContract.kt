/*
 * Handles phone verification by SMS. The presenter installs RecCheckPhoneModelImpl in
 * initialize(); requestSMSCode asks the backend to send a code, and requestCheckSMSCode submits a
 * code for checking. Both go through RecCouponCenterServices, are wrapped by wrapObservable and
 * are reported to the view through progress observers with progress hidden. The two calls are
 * independent in code, and nothing here enforces sending a code before checking one.
 */
package com.ralbenor.module_recycle.controller

import android.content.Context

import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.module_recycle.bean.data.RecCouponCenterServices
import com.ralbenor.module_recycle.bean.data.SMSCodeSendResp
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper

import io.reactivex.Observable

/**
 * @description 验证手机号契约
 */
class RecCheckPhoneContract {

    interface IRecCheckPhoneView : IBaseRecView

    interface IRecCheckPhoneModel : IBaseModel {

        /**
         * Returns the send result as SMSCodeSendResp, while checkSMSCode yields only a
         * BaseResponse.
         */
        fun getSMSCode(params: Map<String, String>): Observable<SMSCodeSendResp>

        fun checkSMSCode(params: Map<String, String>): Observable<BaseResponse>

    }

    interface IRecCheckPhonePresenter : IBasePresenter<IRecCheckPhoneView> {

        fun requestCheckSMSCode(params: Map<String, String>, reqTag: Int): Int

        fun requestSMSCode(params: Map<String, String>, reqTag: Int): Int

    }

    /**
     * Each method fetches RecCouponCenterServices from the factory per call and passes params
     * straight through; no request is sent until the presenter subscribes.
     */
    class RecCheckPhoneModelImpl : IRecCheckPhoneModel {
        override fun getSMSCode(params: Map<String, String>): Observable<SMSCodeSendResp> {
            return HttpServicesFactory.getInstance().getServiceByClass(RecCouponCenterServices::class.java)
                    .getSMSCode(params)
                    .compose(RxObservableLoader.ioToMain())
        }

        override fun checkSMSCode(params: Map<String, String>): Observable<BaseResponse> {
            return HttpServicesFactory.getInstance().getServiceByClass(RecCouponCenterServices::class.java)
                    .checkSMSCode(params)
                    .compose(RxObservableLoader.ioToMain())
        }
    }

    class RecCheckPhonePresenterImpl(context: Context) :
            PresenterHelper<IRecCheckPhoneView, IRecCheckPhoneModel>(context),
            IRecCheckPhonePresenter {
        override fun initialize() {
            model = RecCheckPhoneModelImpl()
        }

        /**
         * When model is null, no request is made and reqTag is returned as is; otherwise the
         * returned id is the observer's requestId.
         */
        override fun requestCheckSMSCode(params: Map<String, String>, reqTag: Int): Int {
            var realTag = reqTag
            if (null != model) {
                val observer = getProgressObserver<BaseResponse>(realTag)
                observer.setShowProgress(false)
                wrapObservable(model!!.checkSMSCode(params))
                        .subscribe(observer)
                realTag = observer.requestId
            }
            return realTag
        }

        /**
         * Returns the observer's requestId, or reqTag when model is null, so callers can tell this
         * send-code request apart from a check-code request.
         */
        override fun requestSMSCode(params: Map<String, String>, reqTag: Int): Int {
            var realTag = reqTag
            if (null != model) {
                val observer = getProgressObserver<BaseResponse>(realTag)
                observer.setShowProgress(false)
                wrapObservable(model!!.getSMSCode(params))
                        .subscribe(observer)
                realTag = observer.requestId
            }
            return realTag
        }
    }
}
