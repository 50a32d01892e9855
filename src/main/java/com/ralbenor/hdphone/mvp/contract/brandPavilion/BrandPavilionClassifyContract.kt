package com.ralbenor.hdphone.mvp.contract.brandPavilion

import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

/**
 * MVP contract for the brand pavilion classify screen: the model fetches the categories, the
 * presenter sends them to the view's request callbacks.
 */
class BrandPavilionClassifyContract {

    interface IBrandPavilionClassifyView: IBaseView

    interface IBrandPavilionClassifyModel : IBaseModel {
        fun fetchClassifyData(params: Map<String, String>): Observable<BrandPavilionClassifyBean>
    }
    interface IBrandPavilionClassifyPresenter : IBasePresenter<IBrandPavilionClassifyView> {
        /** Asks for the pavilion's categories with their banners and series; the answer reaches the view under reqId. */
        fun getClassifyData(params: Map<String, String>, reqId: Int): Int
    }
}
