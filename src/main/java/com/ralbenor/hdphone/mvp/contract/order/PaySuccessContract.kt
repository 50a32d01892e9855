/*
 * Declares the pay-success contract. The model turns a parameter map into an Observable of
 * PaySuccessInfoBean. The presenter's fetchPaySuccessInfo takes that map plus a reqId and returns
 * an Int. The view adds nothing to IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

import io.reactivex.Observable

interface PaySuccessContract {
    interface PaySuccessView : IBaseView
    interface PaySuccessModel : IBaseModel {
        fun getPaySuccessInfo(params: Map<String, String>): Observable<PaySuccessInfoBean>
    }

    interface PaySuccessPresenter : IBasePresenter<PaySuccessView> {
        fun fetchPaySuccessInfo(params: Map<String, String>, reqId: Int): Int
    }
}
