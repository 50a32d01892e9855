/*
 * Presenter for the brand pavilion main detail. initialize installs BrandPavilionModelImpl, and
 * requestBrandPavilionDetail sends the parameters through that model's fetchBrandPavilionDetail
 * and the wrapObservable step. The result goes to an observer typed to BrandPavilionMainDetailBean
 * and created for reqId. initialize must have set the model first.
 */
package com.ralbenor.hdphone.mvp.presenter.brandPavilion

import android.content.Context
import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionContract
import com.ralbenor.hdphone.mvp.model.brandPavilion.BrandPavilionModelImpl
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionMainDetailBean
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BrandPavilionPresenterImpl(context: Context?) :
    PresenterHelper<BrandPavilionContract.IBrandPavilionView, BrandPavilionContract.IBrandPavilionModel>(context),
    BrandPavilionContract.IBrandPavilionPresenter {
    override fun initialize() {
        // A supported patch takes over here, and the model assignment is then skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7670,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        model = BrandPavilionModelImpl()
    }

    override fun requestBrandPavilionDetail(params: Map<String, String>, reqId: Int): Int {
        val observer = getSilentProgressObserver<BrandPavilionMainDetailBean>(reqId)
        wrapObservable(model.fetchBrandPavilionDetail(params)).subscribe(observer)
        // Returning the observer's requestId lets the caller tell this response apart from others.
        return observer.requestId
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
