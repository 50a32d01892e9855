/*
 * Supplies hot-top commodities by calling getRankSalesList on the ProductSearchServices instance
 * from HttpServicesFactory, passing the map through unchanged.
 */
package com.ralbenor.hdphone.mvp.contract.product

import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean
import com.ralbenor.hdphone.mvp.model.product.ProductSearchServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader

import io.reactivex.Observable

class ProductHotTopModelImpl : ProductHotTopContract.IProductHotTopModel {

    override fun getHotTopCommodities(map: Map<String, String>): Observable<CommodityListBean> {
        // The ioToMain transformer is applied here, so callers subscribe to the result without
        // composing their own schedulers.
        return HttpServicesFactory.getInstance().getService(ProductSearchServices::class.java)
            .getRankSalesList(map)
            .compose(RxObservableLoader.ioToMain())
    }
}
