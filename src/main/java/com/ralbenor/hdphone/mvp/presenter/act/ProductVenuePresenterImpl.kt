package com.ralbenor.hdphone.mvp.presenter.act

import android.content.Context
import com.ralbenor.hdphone.mvp.contract.act.ProductVenueContrast
import com.ralbenor.hdphone.mvp.entity.act.ProductVenueInfoBean
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean
import com.ralbenor.hdphone.mvp.model.act.ProductVenueModelImpl
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter

/**
 * Presenter of the product venue page and its rank lists (the page's and the fragments' own
 * instances): each request reports to the view under the id it was given, bound to the page's or
 * fragment's life.
 */
class ProductVenuePresenterImpl(context: Context?) :
    PresenterHelper<ProductVenueContrast.ProductVenueView, ProductVenueContrast.ProductVenueModel>(context),
    ProductVenueContrast.ProductVenuePresenter {

    override fun initialize() {
        model = ProductVenueModelImpl()
    }

    override fun getVenueInfo(params: Map<String, String>, reqId: Int): Int {
        val observer = getSilentProgressObserver<ProductVenueInfoBean>(reqId)
        wrapObservable(model.fetchVenueInfo(params)).subscribe(observer)
        return observer.requestId
    }

    override fun getSaleRankList(params: Map<String, String>, reqId: Int): Int {
        val observer = getSilentProgressObserver<LeaderBoardListBean>(reqId)
        wrapObservable(model.fetchSaleRankList(params)).subscribe(observer)
        return observer.requestId
    }

    override fun getRankList(params: Map<String, String>, reqId: Int): Int {
        val observer = getSilentProgressObserver<LeaderBoardListBean>(reqId)
        wrapObservable(model.fetchRankList(params)).subscribe(observer)
        return observer.requestId
    }

    /**
     * Opens the search results of the ranked model, as the leaderboard's rows do.
     */
    override fun openRankDetail(activity: Base2Activity, typeId: String?, brandId: String?, modelId: String?) {
        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
            .withString("extra_type_id", typeId)
            .withString("extra_brand_id", brandId)
            .withString("extra_model_id", modelId)
            .navigateFrom(activity)
    }
}
