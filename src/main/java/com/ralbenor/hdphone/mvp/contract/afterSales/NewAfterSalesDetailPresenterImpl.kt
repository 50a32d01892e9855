/*
 * Bridges the detail screen and NewAfterSalesDetailModelImpl. initialize creates the model, and
 * each request method takes an Observable from it, ties it to the activity's lifetime and
 * subscribes a ProgressObserver built from the requestCode. The observer, not this class, carries
 * results and errors on to the view. Requests made before initialize has set model send nothing
 * and return 0.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailContract.INewAfterSalesDetailModel
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailContract.INewAfterSalesDetailPresenter
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailContract.INewAfterSalesDetailView
import android.content.Context

import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * Sends the detail page's requests through the model; each result reaches the view under its
 * requestCode.
 */
class NewAfterSalesDetailPresenterImpl(context: Context) : PresenterHelper<INewAfterSalesDetailView,
    INewAfterSalesDetailModel?>(context), INewAfterSalesDetailPresenter {
    /**
     * 初始化Model
     */
    override fun initialize() {
        // If a Robust patch reports the call handled, the method returns before assigning model
        // and leaves the patch to provide it; otherwise the model is created here.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4998,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        model = NewAfterSalesDetailModelImpl()
    }

    override fun getAfterSalesDetail(params: MutableMap<String, String>, requestCode: Int): Int {
        // With no model nothing is subscribed, and 0 is returned instead of a request id.
        val model = model ?: return 0
        // The detail loads without a dialog: the page shows its own loading state.
        val progressObserver: ProgressObserver<AfterSalesDetailBean> = getProgressObserver2(requestCode)
        progressObserver.setShowProgress(false)
        model.getAfterSalesDetail(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(progressObserver)
        // Returns the id held by the observer that was made from requestCode.
        return progressObserver.requestId
    }

    override fun cancelAfterSales(params: MutableMap<String, String>, requestCode: Int): Int {
        val model = model ?: return 0
        // Unlike the detail load, setShowProgress is not called here, so the observer keeps
        // whatever progress setting getProgressObserver2 gave it.
        val progressObserver: ProgressObserver<BaseResponse> = getProgressObserver2(requestCode)
        model.cancelAfterSales(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(progressObserver)
        return progressObserver.requestId
    }

    override fun cancelReservation(params: MutableMap<String, String>, requestCode: Int): Int {
        val model = model ?: return 0
        val progressObserver: ProgressObserver<BaseResponse> = getProgressObserver2(requestCode)
        model.cancelReservation(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(progressObserver)
        return progressObserver.requestId
    }

    override fun agreeAfterSalesResult(params: MutableMap<String, String>, requestCode: Int): Int {
        val model = model ?: return 0
        val progressObserver: ProgressObserver<BaseResponse> = getProgressObserver2(requestCode)
        // Agreement follows the same pattern as the two cancels: a BaseResponse observer whose
        // progress setting is left as getProgressObserver2 made it.
        model.agreeAfterSalesResult(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(progressObserver)
        return progressObserver.requestId
    }

    companion object {
        // Hot-patch redirect hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
