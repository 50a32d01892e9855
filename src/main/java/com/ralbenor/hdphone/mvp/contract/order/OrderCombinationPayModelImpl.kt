/*
 * Turns the combination pay model calls into the IOrderPayService requests getCombinePayInfo and
 * getPaySign, each composed with RxObservableLoader.ioToMain(). The service is fetched from
 * HttpServicesFactory on each call, and the params go through unchanged.
 */
package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.model.order.IOrderPayService
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.CombinePayInfoBean
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

class OrderCombinationPayModelImpl : OrderCombinationPayContract.IOrderCombinationPayModel {
    override fun getCombinePayInfo(params: Map<String, String>): Observable<CombinePayInfoBean> {
        return HttpServicesFactory.getInstance()
            .getService(
                IOrderPayService::class.java)
            .getCombinePayInfo(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * The same getPaySign request that the cashier desk and pay dialog models send for their pay
     * check.
     */
    override fun checkCanPay(params: Map<String, String>): Observable<CheckCanPayBean> {
        return HttpServicesFactory.getInstance()
            .getService(IOrderPayService::class.java)
            .getPaySign(params)
            .compose(RxObservableLoader.ioToMain())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
