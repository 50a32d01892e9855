/*
 * Presenter that loads hot-top commodities. initialize installs ProductHotTopModelImpl.
 * requestHotTopCommodities subscribes a ProgressObserver for reqId to the model's Observable,
 * bound to the fragment's DESTROY event, and returns the observer's request id.
 */
package com.ralbenor.hdphone.mvp.contract.product

import android.content.Context
import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.trello.rxlifecycle2.android.FragmentEvent

class ProductHotTopPresentImpl(context: Context) :
    PresenterHelper<ProductHotTopContract.IProductHotTopView, ProductHotTopContract.IProductHotTopModel>(
        context
    ),
    ProductHotTopContract.IProductHotTopPresent {
    override fun initialize() {
        model = ProductHotTopModelImpl()
    }

    /**
     * initialize must have set model before this runs, because model is used here without a null
     * check.
     */
    override fun requestHotTopCommodities(map: Map<String, String>, reqId: Int): Int {
        val observer = getProgressObserver<CommodityListBean>(reqId)
        // Results load silently, with no progress indicator.
        observer.isShowProgress = false
        model.getHotTopCommodities(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        return observer.requestId
    }
}
