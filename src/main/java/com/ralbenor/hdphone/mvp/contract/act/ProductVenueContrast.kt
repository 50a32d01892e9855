package com.ralbenor.hdphone.mvp.contract.act

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

/**
 * Groups the view, model and presenter contracts for the product venue screen; none of them adds
 * members to the base interfaces.
 */
interface ProductVenueContrast {
    interface ProductVenueView : IBaseView
    interface ProductVenueModel : IBaseModel
    interface ProductVenuePresenter : IBasePresenter<ProductVenueView>
}
