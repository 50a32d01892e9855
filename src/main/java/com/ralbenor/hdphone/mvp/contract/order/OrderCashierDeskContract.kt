package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.hdphone.mvp.entity.customer.AccessInfoBean
import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean
import io.reactivex.Observable

/**
 * MVP contract for the order cashier desk: the pay methods of an order, the instalment prices,
 * the pay check that gives the channel's sign, the credit authorisation and a finance entry's link.
 */
class OrderCashierDeskContract {

    interface IOrderCashierDeskView : IBaseView
    
    interface IOrderCashierDeskModel : IBaseModel {

        fun getPayInfo(params: Map<String, String>): Observable<PayInfoBean>

        fun getHirePrice(params: Map<String, String>): Observable<HirePriceBean>

        fun checkCanPay(params: Map<String, String>): Observable<CheckCanPayBean>

        fun getXYAuth(params: Map<String, String>): Observable<XYAuthBean>

        fun getAccessInfo(params: Map<String, String>): Observable<AccessInfoBean>
    }

    /** Each request answers the id its observer reports with. */
    interface IOrderCashierDeskPresenter : IBasePresenter<IOrderCashierDeskView> {

        fun getPayInfo(params: Map<String, String>, requestId: Int): Int

        fun getHirePrice(params: Map<String, String>, requestId: Int): Int

        fun checkCanPay(params: Map<String, String>, requestId: Int): Int

        fun getXYAuth(params: Map<String, String>, requestId: Int): Int

        fun getAccessInfo(params: Map<String, String>, requestId: Int): Int
    }
}
