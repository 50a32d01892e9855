/*
 * Defines the pay dialog's MVP types, covering four of the cashier desk's five calls: instalment
 * price, pay info, pay check and credit authorisation, but not access info. Each model call
 * returns an Observable of its bean, and each presenter request takes the params and a request id
 * and returns an Int.
 */
package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean
import io.reactivex.Observable

class OrderPayDialogContract {

    interface IOrderPayDialogView : IBaseView


    interface IOrderPayDialogModel : IBaseModel {

        fun getHirePrice(params: Map<String, String>): Observable<HirePriceBean>

        fun getPayInfo(params: Map<String, String>): Observable<PayInfoBean>

        fun checkCanPay(params: Map<String, String>): Observable<CheckCanPayBean>

        /**
         * Spelled getXyAuth here but getXYAuth in the cashier desk contract, so the two are not
         * interchangeable by name.
         */
        fun getXyAuth(params: Map<String, String>): Observable<XYAuthBean>

    }

    interface IOrderPayDialogPresenter : IBasePresenter<IOrderPayDialogView> {

        fun requestHirePrice(params: Map<String, String>, requestId: Int): Int

        fun requestPayInfo(params: Map<String, String>, requestId: Int): Int

        fun requestCheckCanPay(params: Map<String, String>, requestId: Int): Int

        fun requestXyAuth(params: Map<String, String>, requestId: Int): Int

    }

}
