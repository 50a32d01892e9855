/*
 * Fetches the venue filter's property data. Each call gets the ProductVenueFilterServices proxy
 * from HttpServicesFactory's shared instance, passes the query map on unchanged, and returns the
 * Observable composed with RxObservableLoader.ioToMain().
 */
package com.ralbenor.hdphone.mvp.model.act

import com.ralbenor.hdphone.mvp.contract.act.ProductVenueFilterContrast
import com.ralbenor.hdphone.mvp.entity.product.FiltratePropertyBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

/**
 * Model for the product venue filter contract: the filter properties, from ProductVenueFilterServices.
 */
class ProductVenueFilterModelImpl : ProductVenueFilterContrast.ProductVenueFilterModel {

    override fun fetchFilterProperty(params: Map<String, String>): Observable<FiltratePropertyBean> =
        HttpServicesFactory.getInstance().getServiceByClass(ProductVenueFilterServices::class.java)
            .getFilterProperty(params).compose(RxObservableLoader.ioToMain())

    companion object {
        // @JvmField exposes this to Java callers as a plain static field on the class rather than
        // through a companion getter. It starts as null.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
