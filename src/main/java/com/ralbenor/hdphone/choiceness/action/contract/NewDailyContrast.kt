/*
 * Ties together the presenter, view and model for the daily new-products screen. The presenter
 * takes a query map, a request type and a tag, and returns an Int. The view gets the records, a
 * more-data flag, a banner, a title and switches between content and empty states. The model
 * returns an Observable of NewDailyInfoBean.
 */
package com.ralbenor.hdphone.choiceness.action.contract

import com.ralbenor.hdphone.choiceness.action.entity.NewDailyInfoBean
import com.ralbenor.platformsdk.common.GlobalEnum
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

import io.reactivex.Observable

interface NewDailyContrast {

    interface NewDailyPresenter : IBasePresenter<NewDailyView> {

        fun requestData(map: MutableMap<String, String>, reqType: GlobalEnum.DataReqType, reqTag: Int): Int

    }

    interface NewDailyView : IBaseView {
        fun setHasMore(hasMoreData: Boolean)

        fun showRecords(list: List<NewDailyInfoBean.DataBean.RecordBean>)

        fun appendRecords(list: List<NewDailyInfoBean.DataBean.RecordBean>)
        fun showBanner(banner: NewDailyInfoBean.DataBean.BannerBean)
        fun showTitle(title: String)
        fun showContentView()
        fun showEmptyView()
    }

    interface NewDailyModel : IBaseModel {
        fun fetchTodayNewProducts(map: MutableMap<String, String>): Observable<NewDailyInfoBean>
    }
}
