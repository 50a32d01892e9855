/*
 * Presenter for the venue filter drawer. initialize installs ProductVenueFilterModelImpl, and
 * getFilterProperty sends the caller's map through that model into an observer typed to
 * FiltratePropertyBean. initialize is the only place shown that sets the model, so it has to run
 * before any request.
 */
package com.ralbenor.hdphone.mvp.presenter.act

import android.content.Context
import com.ralbenor.hdphone.mvp.contract.act.ProductVenueFilterContrast
import com.ralbenor.hdphone.mvp.model.act.ProductVenueFilterModelImpl
import com.ralbenor.hdphone.mvp.entity.product.FiltratePropertyBean
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Presenter of the venue's filter drawer, created with the fragment's context.
 */
class ProductVenueFilterPresenterImpl(context: Context?)
    : PresenterHelper<ProductVenueFilterContrast.ProductVenueFilterView, ProductVenueFilterContrast.ProductVenueFilterModel>(context),
    ProductVenueFilterContrast.ProductVenuePresenter {
    override fun initialize() {
        // When PatchProxy reports the call as supported, the patch handles it and the model
        // assignment below is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7623,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        model = ProductVenueFilterModelImpl()
    }

    override fun getFilterProperty(params: Map<String, String>, reqId: Int): Int {
        val observer = getSilentProgressObserver<FiltratePropertyBean>(reqId)
        wrapObservable(model.fetchFilterProperty(params)).subscribe(observer)
        // The observer's requestId is returned so the caller can match the later result to this
        // call.
        return observer.requestId
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
