/*
 * Runs the cashier desk's five requests through one helper: each public method asks the model for
 * its observable and hands it to request with a fixed choice of progress display. The pay info and
 * instalment price loads run without a progress indicator, while the pay check, credit
 * authorisation and access info show one. initialize must have set model before any request, since
 * each one reads it.
 */
package com.ralbenor.hdphone.mvp.contract.order

import android.content.Context
import com.ralbenor.hdphone.mvp.entity.customer.AccessInfoBean
import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean
import com.meituan.robust.ChangeQuickRedirect
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable

/**
 * The cashier desk's presenter, made by its activity; each request is bound to the activity's
 * life and answers its observer's request id.
 */
class OrderCashierDeskPresenterImpl(context: Context) :
        PresenterHelper<OrderCashierDeskContract.IOrderCashierDeskView,
            OrderCashierDeskContract.IOrderCashierDeskModel>(context),
        OrderCashierDeskContract.IOrderCashierDeskPresenter {

    override fun initialize() {
        model = OrderCashierDeskModelImpl()
    }

    /**
     * For getPayInfo(params, 7), this takes getProgressObserver(7), turns progress off, subscribes
     * the observer with the stream cut at the activity's DESTROY, and returns observer.requestId
     * rather than the 7 that was passed.
     */
    private fun <T : BaseResponse> request(observable: Observable<T>, requestId: Int, showProgress: Boolean): Int {
        val observer: ProgressObserver<T> = getProgressObserver(requestId)
        observer.setShowProgress(showProgress)
        // Subscribing starts the request; binding until DESTROY stops callbacks once the activity
        // is destroyed.
        observable.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer)
        return observer.requestId
    }

    override fun getPayInfo(params: Map<String, String>, requestId: Int): Int =
        request<PayInfoBean>(model.getPayInfo(params), requestId, false)

    override fun getHirePrice(params: Map<String, String>, requestId: Int): Int =
        request<HirePriceBean>(model.getHirePrice(params), requestId, false)

    override fun checkCanPay(params: Map<String, String>, requestId: Int): Int =
        request<CheckCanPayBean>(model.checkCanPay(params), requestId, true)

    override fun getXYAuth(params: Map<String, String>, requestId: Int): Int =
        request<XYAuthBean>(model.getXYAuth(params), requestId, true)

    override fun getAccessInfo(params: Map<String, String>, requestId: Int): Int =
        request<AccessInfoBean>(model.getAccessInfo(params), requestId, true)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
