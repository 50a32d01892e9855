/*
 * Presenter for the pay-success screen. initialize installs PaySuccessModelImpl, and
 * fetchPaySuccessInfo asks that model for the info behind the given map. It binds the model's
 * observable to the activity lifecycle itself, so the subscription ends when the activity reaches
 * DESTROY. initialize has to run first, because the request reads the model it sets.
 */
package com.ralbenor.hdphone.mvp.presenter.order

import android.content.Context
import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract
import com.ralbenor.hdphone.mvp.model.order.PaySuccessModelImpl
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.trello.rxlifecycle2.android.ActivityEvent

class PaySuccessPresenterImpl(context: Context) : PresenterHelper<PaySuccessContract.PaySuccessView, PaySuccessContract.PaySuccessModel>(context),
    PaySuccessContract.PaySuccessPresenter {
    override fun initialize() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8182, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        model = PaySuccessModelImpl()
    }

    override fun fetchPaySuccessInfo(maps: Map<String, String>, total: Int): Int {
        // A supported patch supplies the returned Int itself, and the request below is never made.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(maps, total), this, changeQuickRedirect, false, 8181, arrayOf<Class<*>>(Map::class.java, Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        // The total argument serves as the observer's request id. Progress display is switched off
        // before subscribing so it applies to this request.
        val observer = getProgressObserver2<BaseResponse>(total)
        observer.setShowProgress(false)
        // bindUntilEvent(DESTROY) disposes the subscription at the activity's destroy event, so no
        // result is delivered after that.
        model.getPaySuccessInfo(maps)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
        return observer.requestId
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
