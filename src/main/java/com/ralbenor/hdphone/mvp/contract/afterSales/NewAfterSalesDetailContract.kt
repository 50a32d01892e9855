/*
 * Declares the after-sales detail page's view, model and presenter contracts. The model turns a
 * parameter map into an Observable for four actions: loading the detail, cancelling the
 * after-sales case, cancelling a reservation and agreeing to a result. The presenter mirrors each
 * of these calls, adding a requestCode and returning an Int request id. The view adds nothing to
 * IBaseView, so results reach it through that interface.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

import io.reactivex.Observable

class NewAfterSalesDetailContract {
    interface INewAfterSalesDetailView : IBaseView

    interface INewAfterSalesDetailModel : IBaseModel {
        fun getAfterSalesDetail(params: MutableMap<String, String>): Observable<AfterSalesDetailBean>
        fun cancelAfterSales(params: MutableMap<String, String>): Observable<BaseResponse>
        fun cancelReservation(params: MutableMap<String, String>): Observable<BaseResponse>
        fun agreeAfterSalesResult(params: MutableMap<String, String>): Observable<BaseResponse>
    }

    interface INewAfterSalesDetailPresenter : IBasePresenter<INewAfterSalesDetailView> {
        fun getAfterSalesDetail(params: MutableMap<String, String>, requestCode: Int): Int
        fun cancelAfterSales(params: MutableMap<String, String>, requestCode: Int): Int
        fun cancelReservation(params: MutableMap<String, String>, requestCode: Int): Int
        fun agreeAfterSalesResult(params: MutableMap<String, String>, requestCode: Int): Int
    }
}
