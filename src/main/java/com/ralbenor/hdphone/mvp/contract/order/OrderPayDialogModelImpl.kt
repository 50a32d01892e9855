/*
 * Backs the pay dialog's model with four IOrderPayService requests (getStagesStrategy,
 * getPaymentInfo, getPaySign and createOauthOpenId), the same endpoints OrderCashierDeskModelImpl
 * uses for those calls. Each method gets the service from HttpServicesFactory afresh, passes
 * params unchanged and composes RxObservableLoader.ioToMain() onto the result; subscribing is left
 * to the caller.
 */
package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.hdphone.mvp.model.order.IOrderPayService
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

class OrderPayDialogModelImpl : OrderPayDialogContract.IOrderPayDialogModel {
    /**
     * The instalment price comes from the stages strategy request.
     */
    override fun getHirePrice(params: Map<String, String>): Observable<HirePriceBean> {
        return HttpServicesFactory.getInstance()
            .getService(
                IOrderPayService::class.java)
            .getStagesStrategy(params)
            .compose(RxObservableLoader.ioToMain())
    }

    override fun getPayInfo(params: Map<String, String>): Observable<PayInfoBean> {
        return HttpServicesFactory.getInstance()
            .getService(
                IOrderPayService::class.java)
            .getPaymentInfo(params)
            .compose(RxObservableLoader.ioToMain())
    }

    override fun checkCanPay(params: Map<String, String>): Observable<CheckCanPayBean> {
        return HttpServicesFactory.getInstance()
            .getService(IOrderPayService::class.java)
            .getPaySign(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * The credit authorisation is the createOauthOpenId request, returned as XYAuthBean.
     */
    override fun getXyAuth(params: Map<String, String>): Observable<XYAuthBean> {
        return HttpServicesFactory.getInstance()
            .getService(
                IOrderPayService::class.java)
            .createOauthOpenId(params)
            .compose(RxObservableLoader.ioToMain())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
