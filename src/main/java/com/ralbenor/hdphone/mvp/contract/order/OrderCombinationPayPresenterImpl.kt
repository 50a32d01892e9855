/*
 * Sends the combination pay screen's two requests, bound to the activity's life. The combined pay
 * info loads quietly, while the pay check shows a progress indicator with a message. Each returns
 * the id of its observer from getProgressObserver, and initialize sets an
 * OrderCombinationPayModelImpl as model, which both requests need.
 */
package com.ralbenor.hdphone.mvp.contract.order

import android.content.Context
import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.meituan.robust.ChangeQuickRedirect
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.CombinePayInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent

class OrderCombinationPayPresenterImpl (context: Context) :
        PresenterHelper<OrderCombinationPayContract.IOrderCombinationPayView, OrderCombinationPayContract.IOrderCombinationPayModel>(context),
        OrderCombinationPayContract.IOrderCombinationPayPresenter {
    override fun requestCombinePayInfo(params: Map<String, String>, requestId: Int): Int {
        val progressObserver2: ProgressObserver<CombinePayInfoBean> = getProgressObserver(requestId)
        progressObserver2.setShowProgress(false);
        model.getCombinePayInfo(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver2)
        return progressObserver2.getRequestId()
    }

    override fun requestCheckCanPay(params: Map<String, String>, requestId: Int): Int {
        val progressObserver2: ProgressObserver<CheckCanPayBean> = getProgressObserver(requestId)
        progressObserver2.setShowProgress(true);
        // The message text shown with the progress indicator while the pay sign is fetched.
        progressObserver2.setMessage("正在获取支付信息...")
        model.checkCanPay(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver2)
        return progressObserver2.getRequestId()
    }

    override fun initialize() {
        model = OrderCombinationPayModelImpl()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
