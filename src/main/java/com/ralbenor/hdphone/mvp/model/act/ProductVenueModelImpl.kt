/*
 * Supplies the product venue page's three requests: the venue info from ProductVenueServices, and
 * the sales and price rank lists from LeaderBoardListServices. Each method looks up its service
 * from HttpServicesFactory's shared instance on every call, forwards the caller's query map
 * unchanged, and composes the result with RxObservableLoader.ioToMain(). The methods share no
 * state, so they can be called in any order.
 */
package com.ralbenor.hdphone.mvp.model.act

import com.ralbenor.hdphone.mvp.contract.act.ProductVenueContrast
import com.ralbenor.hdphone.mvp.entity.act.ProductVenueInfoBean
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean
import com.ralbenor.hdphone.mvp.model.leaderboard.LeaderBoardListServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

/**
 * Model for the product venue contract: the venue's page, and its sales and price rank lists from
 * the leaderboard's services.
 */
class ProductVenueModelImpl : ProductVenueContrast.ProductVenueModel {

    override fun fetchVenueInfo(params: Map<String, String>): Observable<ProductVenueInfoBean> =
        HttpServicesFactory.getInstance().getServiceByClass(ProductVenueServices::class.java)
            .getVenueInfo(params).compose(RxObservableLoader.ioToMain())

    /**
     * Uses the leaderboard's getSalesList request, so the params must fit that request rather than
     * the venue info one.
     */
    override fun fetchSaleRankList(params: Map<String, String>): Observable<LeaderBoardListBean> =
        HttpServicesFactory.getInstance().getServiceByClass(LeaderBoardListServices::class.java)
            .getSalesList(params).compose(RxObservableLoader.ioToMain())

    /**
     * Uses LeaderBoardListServices.getDiffPriceList, the price-list counterpart of
     * fetchSaleRankList above, with the same map-in, Observable-out shape.
     */
    override fun fetchRankList(params: Map<String, String>): Observable<LeaderBoardListBean> =
        HttpServicesFactory.getInstance().getServiceByClass(LeaderBoardListServices::class.java)
            .getDiffPriceList(params).compose(RxObservableLoader.ioToMain())

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
