package com.ralbenor.hdphone.mvp.contract.brandPavilion

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

/**
 * Empty MVP contract for the brand pavilion classify screen; each role only extends its base
 * interface.
 */
class BrandPavilionClassifyContract {

    interface IBrandPavilionClassifyView: IBaseView

    interface IBrandPavilionClassifyModel: IBaseModel


    interface IBrandPavilionClassifyPresenter:IBasePresenter<IBrandPavilionClassifyView>

}
