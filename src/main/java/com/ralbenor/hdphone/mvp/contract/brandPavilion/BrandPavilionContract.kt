package com.ralbenor.hdphone.mvp.contract.brandPavilion

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

/**
 * Empty MVP contract for the brand pavilion; the presenter is typed to IBrandPavilionView.
 */
class BrandPavilionContract {

    interface IBrandPavilionView: IBaseView

    interface IBrandPavilionModel: IBaseModel

    interface IBrandPavilionPresenter: IBasePresenter<IBrandPavilionView>
}
