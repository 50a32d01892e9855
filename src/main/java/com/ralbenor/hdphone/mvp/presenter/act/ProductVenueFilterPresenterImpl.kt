package com.ralbenor.hdphone.mvp.presenter.act

import com.ralbenor.hdphone.mvp.contract.act.ProductVenueFilterContrast
import com.ralbenor.hdphone.mvp.model.act.ProductVenueFilterModelImpl
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProductVenueFilterPresenterImpl protected constructor()
    : PresenterHelper<ProductVenueFilterContrast.ProductVenueFilterView, ProductVenueFilterContrast.ProductVenueFilterModel>(null),
    ProductVenueFilterContrast.ProductVenuePresenter {
    override fun initialize() {
        // If a redirect claims this method, it returns here and the model below is never assigned.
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

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
