/*
 * Defines the combination pay screen's MVP types. The model loads the combined pay info and runs
 * the pay check, and the presenter wraps each in a request method that returns an Int id.
 */
package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.CombinePayInfoBean
import io.reactivex.Observable

class OrderCombinationPayContract {

    interface IOrderCombinationPayView : IBaseView


    interface IOrderCombinationPayModel : IBaseModel {

        fun getCombinePayInfo(params: Map<String, String>): Observable<CombinePayInfoBean>

        /**
         * Shares its bean type, CheckCanPayBean, with the cashier desk and pay dialog checks.
         */
        fun checkCanPay(params: Map<String, String>): Observable<CheckCanPayBean>

    }

    interface IOrderCombinationPayPresenter : IBasePresenter<IOrderCombinationPayView> {

        fun requestCombinePayInfo(params: Map<String, String>, requestId: Int): Int

        fun requestCheckCanPay(params: Map<String, String>, requestId: Int): Int

    }

}
