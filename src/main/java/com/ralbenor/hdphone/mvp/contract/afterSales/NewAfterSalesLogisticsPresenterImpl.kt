/*
 * Connects the logistics page to NewAfterSalesLogisticsModelImpl. initialize creates the model,
 * and each public method turns one model Observable into a tracked request. Every method first
 * lets a Robust patch answer. If none does and a model exists, it builds a ProgressObserver from
 * the requestCode, ties the stream to the activity's lifetime, subscribes and returns the
 * observer's request id. The two submit methods show progress with a submitting message, while the
 * three loads turn progress off. Until initialize has assigned model, every unpatched call returns
 * 0 and sends nothing.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import android.content.Context

import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsContract.INewAfterSalesLogisticsModel
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsContract.INewAfterSalesLogisticsPresenter
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsContract.INewAfterSalesLogisticsView
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDefaultAddressBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesExpressDoorTimeBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesLogisticsProgressBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.trello.rxlifecycle2.android.ActivityEvent

class NewAfterSalesLogisticsPresenterImpl(context: Context) : PresenterHelper<
    INewAfterSalesLogisticsView, INewAfterSalesLogisticsModel>(context),
    INewAfterSalesLogisticsPresenter {
    /**
     * 初始化Model
     */
    override fun initialize() {
        // If a patch reports initialize handled, model is left to the patch; otherwise this
        // presenter creates its own model.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5013,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        model = NewAfterSalesLogisticsModelImpl()
    }

    override fun loadDefaultAddress(params: MutableMap<String, String>, requestCode: Int): Int {
        // requestCode is boxed into the argument array, and Integer.TYPE appears both as its
        // parameter type and as the return type, so a patch answers with an Int.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params, requestCode), this, changeQuickRedirect, false, 5011,
            arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            // A patched call returns the patch's Int directly; no observer is made and nothing is
            // subscribed here.
            return result.result as Int
        }
        // Without a model nothing is sent, and the method falls through to return 0.
        if (null != model) {
            val progressObserver: ProgressObserver<AfterSalesDefaultAddressBean> = getProgressObserver2(requestCode)
            // The address loads with progress turned off, like the other two loads.
            progressObserver.setShowProgress(false)
            model.getDefaultAddress(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }
        return 0
    }

    override fun submitLogisticsInfo(params: MutableMap<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params, requestCode), this, changeQuickRedirect, false, 5009,
            arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        if (null != model) {
            val progressObserver: ProgressObserver<BaseResponse> = getProgressObserver2(requestCode)
            // Submits show progress with a submitting message; setMessage is chained on the value
            // that setShowProgress returns.
            progressObserver.setShowProgress(true).setMessage("提交中...")
            // Logistics information is sent through postLogisticsInfo, which posts to a different
            // endpoint from postExpressInfo.
            model.postLogisticsInfo(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }
        return 0
    }

    override fun submitExpressInfo(params: MutableMap<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params, requestCode), this, changeQuickRedirect, false, 5010,
            arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        if (null != model) {
            val progressObserver: ProgressObserver<BaseResponse> = getProgressObserver2(requestCode)
            progressObserver.setShowProgress(true).setMessage("提交中...")
            // The express submission uses postExpressInfo with the same progress message as
            // submitLogisticsInfo.
            model.postExpressInfo(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }
        return 0
    }

    override fun loadExpressDoorTime(params: MutableMap<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params, requestCode), this, changeQuickRedirect, false, 5012,
            arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        if (null != model) {
            val progressObserver: ProgressObserver<AfterSalesExpressDoorTimeBean> = getProgressObserver2(requestCode)
            // Door times load with progress turned off, as the other loads do.
            progressObserver.setShowProgress(false)
            model.getExpressDoorTime(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }
        return 0
    }

    override fun loadLogisticsProgress(params: MutableMap<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params, requestCode), this, changeQuickRedirect, false, 5006,
            arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        if(null != model) {
            val progressObserver: ProgressObserver<AfterSalesLogisticsProgressBean> = getProgressObserver2(requestCode)
            progressObserver.setShowProgress(false)
            model.getLogisticsProgress(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver)
            // Returns the id held by the observer that was made from requestCode.
            return  progressObserver.requestId
        }
        return 0
    }

    companion object {
        // Hot-patch redirect hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
