package com.ralbenor.hdphone.mvp.contract.brandPavilion

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

/**
 * Empty MVP contract for the brand pavilion activity: view, model and presenter add nothing to the
 * base interfaces.
 */
class BrandPavilionActivityContract {
    interface IBrandPavilionActivityView: IBaseView

    interface IBrandPavilionActivityModel: IBaseModel

    interface IBrandPavilionActivityPresenter:IBasePresenter<IBrandPavilionActivityView>
}
