/*
 * Maps each cashier desk model call onto a single service request and returns it composed with
 * RxObservableLoader.ioToMain(). Nothing is cached or combined here, and the params map is passed
 * as given. Subscribing is left to OrderCashierDeskPresenterImpl.
 */
package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.hdphone.mvp.entity.customer.AccessInfoBean
import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.hdphone.mvp.model.order.IOrderPayService
import com.ralbenor.hdphone.mvp.model.product.ProductServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

/**
 * The cashier desk's requests: the order pay service's payment info, stages strategy, pay sign
 * and credit openid, and the product service's finance access info.
 */
class OrderCashierDeskModelImpl : OrderCashierDeskContract.IOrderCashierDeskModel {

    /**
     * Looked up from the factory on every call; no service reference is held in a field.
     */
    private fun payService(): IOrderPayService =
        HttpServicesFactory.getInstance().getService(IOrderPayService::class.java)

    override fun getPayInfo(params: Map<String, String>): Observable<PayInfoBean> =
        payService().getPaymentInfo(params).compose(RxObservableLoader.ioToMain())

    override fun getHirePrice(params: Map<String, String>): Observable<HirePriceBean> =
        payService().getStagesStrategy(params).compose(RxObservableLoader.ioToMain())

    /**
     * The pay check is the getPaySign request, the same one OrderCombinationPayModelImpl and
     * OrderPayDialogModelImpl send from their checkCanPay.
     */
    override fun checkCanPay(params: Map<String, String>): Observable<CheckCanPayBean> =
        payService().getPaySign(params).compose(RxObservableLoader.ioToMain())

    override fun getXYAuth(params: Map<String, String>): Observable<XYAuthBean> =
        payService().createOauthOpenId(params).compose(RxObservableLoader.ioToMain())

    /**
     * Unlike the other four calls, this one goes to ProductServices rather than IOrderPayService.
     */
    override fun getAccessInfo(params: Map<String, String>): Observable<AccessInfoBean> =
        HttpServicesFactory.getInstance().getService(ProductServices::class.java)
            .getAccessInfo(params).compose(RxObservableLoader.ioToMain())

    companion object {
        // Starts null; @JvmField makes it a plain static field for Java.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
