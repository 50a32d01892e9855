package com.ralbenor.hdphone.mvp.contract.brandPavilion

import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionMainDetailBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

/**
 * MVP contract for the brand pavilion's main page; the presenter is typed to IBrandPavilionView.
 */
class BrandPavilionContract {

    interface IBrandPavilionView: IBaseView

    interface IBrandPavilionModel : IBaseModel {
        fun fetchBrandPavilionDetail(params: Map<String, String>): Observable<BrandPavilionMainDetailBean>
    }
    interface IBrandPavilionPresenter : IBasePresenter<IBrandPavilionView> {
        /** Asks for the pavilion's page: its name, pictures and tabs; the answer reaches the view under reqId. */
        fun requestBrandPavilionDetail(params: Map<String, String>, reqId: Int): Int
    }
}
