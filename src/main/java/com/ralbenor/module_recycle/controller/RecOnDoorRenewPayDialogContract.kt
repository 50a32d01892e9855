/*
 * Defines the MVP contract for fetching payment-method configuration and a payment signature
 * through the coupon-center HTTP service. initialize installs ModelImpl, and each presenter
 * request sends nothing until it has run. Once the model is set, a request wraps the model's
 * Observable, subscribes a new progress observer made from reqTag with progress display turned
 * off, and returns that observer's requestId. The two requests do not depend on each other in this
 * code. Results reach the caller through the observer rather than through the return value.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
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

class RecOnDoorRenewPayDialogContract {

    interface IPresenter : IBasePresenter<IView> {
        fun requestPayType(params: Map<String, String>, reqTag: Int): Int
        fun requestPaySign(params: Map<String, String>, reqTag: Int): Int
    }

    interface IModel : IBaseModel {
        /**
         * 支付方式配置接口
         *
         * @return 支付方式配置结果
         */
        fun getPayType(params: Map<String, String>): Observable<RecCouponCenterPayTypeResp>
        /**
         * 获取支付签名
         *
         * @return 获取支付签名结果
         */
        fun getPaySign(params: Map<String, String>): Observable<RecCouponCenterPaySignResp>

    }

    interface IView : IBaseRecView

    class PresenterImpl(context: Context) : PresenterHelper<IView, IModel>(context),
        IPresenter {
        /**
         * Returns the observer's requestId after subscribing. With no model set, it sends nothing
         * and returns reqTag unchanged.
         */
        override fun requestPayType(params: Map<String, String>, reqTag: Int): Int {
            model?.let {
                // The observer's type parameter is BaseResponse even though the model emits
                // RecCouponCenterPayTypeResp.
                val progressObserver: ProgressObserver<BaseResponse> = getProgressObserver<BaseResponse>(reqTag)
                progressObserver.setShowProgress(false)
                wrapObservable(
                    it.getPayType(params)
                ).subscribe(progressObserver)
                return progressObserver.requestId
            }
            return reqTag
        }

        /**
         * Follows the same path as requestPayType. Nothing here requires the pay type to be
         * fetched before the signature.
         */
        override fun requestPaySign(params: Map<String, String>, reqTag: Int): Int {
            model?.let {
                val progressObserver: ProgressObserver<BaseResponse> = getProgressObserver<BaseResponse>(reqTag)
                progressObserver.setShowProgress(false)
                wrapObservable(
                    it.getPaySign(params)
                ).subscribe(progressObserver)
                return progressObserver.requestId
            }
            return reqTag
        }

        /**
         * The presenter only issues requests once this has assigned model.
         */
        override fun initialize() {
            model = ModelImpl()
        }
    }
    /**
     * Maps getPayType to the service's get2PayType and getPaySign to get2PaySign. Each call asks
     * the factory for the service and applies the ioToMain transformer.
     */
    class ModelImpl : IModel {
        override fun getPayType(params: Map<String, String>): Observable<RecCouponCenterPayTypeResp> {
            return HttpServicesFactory.getInstance()
                .getServiceByClass(RecCouponCenterServices::class.java).get2PayType(params)
                .compose(RxObservableLoader.ioToMain())
        }

        override fun getPaySign(params: Map<String, String>): Observable<RecCouponCenterPaySignResp> {
            return HttpServicesFactory.getInstance()
                .getServiceByClass(RecCouponCenterServices::class.java).get2PaySign(params)
                .compose(RxObservableLoader.ioToMain())
        }
    }
}
