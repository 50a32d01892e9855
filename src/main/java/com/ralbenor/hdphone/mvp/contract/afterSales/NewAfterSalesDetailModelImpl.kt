/*
 * Builds each detail-page request as an Observable. Every method fetches a service from the
 * HttpServicesFactory singleton, calls one endpoint with the caller's map unchanged and composes
 * RxObservableLoader.ioToMain() onto the result before handing it back.
 * NewAfterSalesDetailPresenterImpl is what subscribes to these streams. The model holds no state
 * between calls, so they need no order.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailBean
import com.ralbenor.hdphone.mvp.model.afterSales.AfterSalesService
import com.ralbenor.hdphone.mvp.model.order.AfterSaleListServices
import com.ralbenor.hdphone.mvp.model.order.IAfterSalePlanServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect

import io.reactivex.Observable

/**
 * The detail page's requests: the detail and the reservation cancel on the after-sales service,
 * the after-sales cancel and the agreement to a result on the services the list and plan pages use.
 */
class NewAfterSalesDetailModelImpl : NewAfterSalesDetailContract.INewAfterSalesDetailModel {

    /**
     * Fetches the detail from AfterSalesService, and the returned stream emits an
     * AfterSalesDetailBean.
     */
    override fun getAfterSalesDetail(params: MutableMap<String, String>): Observable<AfterSalesDetailBean> {
        return HttpServicesFactory.getInstance()
            .getService(AfterSalesService::class.java)
            .getAfterSalesDetail(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * Cancels through AfterSaleListServices.cancelAfterSale rather than AfterSalesService, so a
     * change to this cancel endpoint belongs in the list services.
     */
    override fun cancelAfterSales(params: MutableMap<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance()
            .getService(AfterSaleListServices::class.java)
            .cancelAfterSale(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * Reservation cancel goes to AfterSalesService, the same service as the detail, and emits a
     * plain BaseResponse.
     */
    override fun cancelReservation(params: MutableMap<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance()
            .getService(AfterSalesService::class.java)
            .cancelReservation(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * Agreeing to a result maps onto IAfterSalePlanServices.arbitrationAgreeResult, and only a
     * BaseResponse comes back.
     */
    override fun agreeAfterSalesResult(params: MutableMap<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance()
            .getService(IAfterSalePlanServices::class.java)
            .arbitrationAgreeResult(params)
            .compose(RxObservableLoader.ioToMain())
    }

    companion object {
        // Hot-patch redirect hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
