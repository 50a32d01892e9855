package com.ralbenor.hdphone.mvp.contract.act

import com.ralbenor.hdphone.mvp.entity.act.ProductVenueInfoBean
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

/**
 * Groups the view, model and presenter contracts for the product venue screen and its rank lists;
 * the answers reach the view through IBaseView's request callbacks under the request id.
 */
interface ProductVenueContrast {
    interface ProductVenueView : IBaseView
    interface ProductVenueModel : IBaseModel {
        fun fetchVenueInfo(params: Map<String, String>): Observable<ProductVenueInfoBean>
        fun fetchSaleRankList(params: Map<String, String>): Observable<LeaderBoardListBean>
        fun fetchRankList(params: Map<String, String>): Observable<LeaderBoardListBean>
    }

    interface ProductVenuePresenter : IBasePresenter<ProductVenueView> {
        fun getVenueInfo(params: Map<String, String>, reqId: Int): Int
        fun getSaleRankList(params: Map<String, String>, reqId: Int): Int
        fun getRankList(params: Map<String, String>, reqId: Int): Int
        fun openRankDetail(activity: Base2Activity, typeId: String?, brandId: String?, modelId: String?)
    }
}
