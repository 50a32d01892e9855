/*
 * Presenter for an order payment dialog that sends four requests through OrderPayDialogModelImpl:
 * authorization info, hire price, a can-pay check and pay info. Each request follows the same
 * path. It takes a ProgressObserver for the caller's reqId and decides whether a progress
 * indicator shows. It then subscribes the model's Observable, bound to the fragment's DESTROY
 * event, and hands back the observer's request id. Only initialize sets model, and while model is
 * null each request returns 0 and subscribes nothing.
 */
package com.ralbenor.hdphone.mvp.contract.order

import android.content.Context

import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent

class OrderPayDialogPresenterImpl(context: Context) :
    PresenterHelper<OrderPayDialogContract.IOrderPayDialogView, OrderPayDialogContract.IOrderPayDialogModel>(context),
    OrderPayDialogContract.IOrderPayDialogPresenter {

    override fun initialize() {
        model = OrderPayDialogModelImpl()
    }

    override fun requestXyAuth(params: Map<String, String>, reqId: Int): Int {
        if (model != null) {
            val observer: ProgressObserver<XYAuthBean> = getProgressObserver(reqId)
            observer.isShowProgress = true
            observer.setMessage("正在获取授权信息...")
            // bindUntilEvent ends the stream once the hosting fragment reaches DESTROY, so no
            // result is delivered to the observer after that.
            model.getXyAuth(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer)
            // The returned id comes from the observer rather than straight from the reqId
            // argument.
            return observer.requestId
        }
        // A 0 result means no model existed and nothing was subscribed.
        return 0
    }

    override fun requestHirePrice(params: Map<String, String>, reqId: Int): Int {
        if (model != null) {
            val observer: ProgressObserver<HirePriceBean> = getProgressObserver(reqId)
            // Hire price loads silently, unlike the authorization and can-pay requests, which show
            // progress.
            observer.isShowProgress = false
            model.getHirePrice(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer)
            return observer.requestId
        }
        return 0
    }

    override fun requestCheckCanPay(params: Map<String, String>, reqId: Int): Int {
        if (model != null) {
            val observer: ProgressObserver<CheckCanPayBean> = getProgressObserver(reqId)
            // Progress is shown, but unlike requestXyAuth no message is set here.
            observer.isShowProgress = true
            model.checkCanPay(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer)
            return observer.requestId
        }
        return 0
    }

    override fun requestPayInfo(params: Map<String, String>, reqId: Int): Int {
        if (model != null) {
            val observer: ProgressObserver<PayInfoBean> = getProgressObserver(reqId)
            observer.isShowProgress = false
            model.getPayInfo(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer)
            return observer.requestId
        }
        return 0
    }
}
