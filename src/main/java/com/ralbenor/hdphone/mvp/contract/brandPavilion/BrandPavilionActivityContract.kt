package com.ralbenor.hdphone.mvp.contract.brandPavilion

import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionActivityBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

/**
 * MVP contract for the brand pavilion's activity tab: the model fetches a page of activities, the
 * presenter sends it to the view's request callbacks.
 */
class BrandPavilionActivityContract {
    interface IBrandPavilionActivityView: IBaseView

    interface IBrandPavilionActivityModel : IBaseModel {
        fun fetchActivityList(params: Map<String, String>): Observable<BrandPavilionActivityBean>
    }
    interface IBrandPavilionActivityPresenter : IBasePresenter<IBrandPavilionActivityView> {
        /** Asks for a page of the pavilion's activities with their products; the answer reaches the view under reqId. */
        fun getActivityList(params: Map<String, String>, reqId: Int): Int
    }
}
