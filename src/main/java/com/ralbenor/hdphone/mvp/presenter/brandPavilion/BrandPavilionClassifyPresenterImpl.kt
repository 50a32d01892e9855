/*
 * Presenter for brand pavilion classification data. initialize installs
 * BrandPavilionClassifyModelImpl, and getClassifyData forwards the map to that model's
 * fetchClassifyData. The observable passes through wrapObservable into an observer that is built
 * for reqId and typed to BrandPavilionClassifyBean. The model comes only from initialize, so that
 * call has to come before any request.
 */
package com.ralbenor.hdphone.mvp.presenter.brandPavilion

import android.content.Context
import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionClassifyContract
import com.ralbenor.hdphone.mvp.model.brandPavilion.BrandPavilionClassifyModelImpl
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Created with the page's context; its request reports to the view under the id it was given.
 */
class BrandPavilionClassifyPresenterImpl(context: Context?) :
    PresenterHelper<BrandPavilionClassifyContract.IBrandPavilionClassifyView, BrandPavilionClassifyContract.IBrandPavilionClassifyModel>(context),
    BrandPavilionClassifyContract.IBrandPavilionClassifyPresenter {
    override fun initialize() {
        // If PatchProxy marks the call as supported, the rest of the body, including creation of
        // the model, does not run.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7668,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        model = BrandPavilionClassifyModelImpl()
    }

    override fun getClassifyData(params: Map<String, String>, reqId: Int): Int {
        val observer = getSilentProgressObserver<BrandPavilionClassifyBean>(reqId)
        wrapObservable(model.fetchClassifyData(params)).subscribe(observer)
        // The caller gets back the observer's requestId, which is the key for matching the view
        // callback to this request.
        return observer.requestId
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
