/*
 * Declares the brand pavilion product screen's view, model and presenter types, none of which adds
 * a method to its base interface.
 */
package com.ralbenor.hdphone.mvp.contract.brandPavilion

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class BrandPavilionProductContract {

    interface IBrandPavilionProductView : IBaseView

    interface IBrandPavilionProductModel : IBaseModel

    interface IBrandPavilionProductPresenter : IBasePresenter<IBrandPavilionProductView>
}
