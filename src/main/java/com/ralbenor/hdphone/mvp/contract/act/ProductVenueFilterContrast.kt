package com.ralbenor.hdphone.mvp.contract.act

import com.ralbenor.hdphone.mvp.entity.product.FiltratePropertyBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

/**
 * Contract for the venue filter screen; its presenter shares the name ProductVenuePresenter with
 * the other contract, so imports must qualify it.
 */
interface ProductVenueFilterContrast {
    interface ProductVenueFilterView : IBaseView
    interface ProductVenueFilterModel : IBaseModel {
        fun fetchFilterProperty(params: Map<String, String>): Observable<FiltratePropertyBean>
    }
    interface ProductVenuePresenter : IBasePresenter<ProductVenueFilterView> {
        /** Asks for the filter properties of the venue's type, brand and model; the answer reaches the view under reqId. */
        fun getFilterProperty(params: Map<String, String>, reqId: Int): Int
    }
}
