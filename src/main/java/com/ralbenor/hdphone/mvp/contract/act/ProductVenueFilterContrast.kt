package com.ralbenor.hdphone.mvp.contract.act

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

/**
 * Contract for the venue filter screen; its presenter shares the name ProductVenuePresenter with
 * the other contract, so imports must qualify it.
 */
interface ProductVenueFilterContrast {
    interface ProductVenueFilterView : IBaseView
    interface ProductVenueFilterModel : IBaseModel
    interface ProductVenuePresenter : IBasePresenter<ProductVenueFilterView>
}
