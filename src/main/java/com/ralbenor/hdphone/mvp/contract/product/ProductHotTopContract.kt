/*
 * Declares the hot-top product contract. The model maps a parameter map to an Observable of
 * CommodityListBean. The presenter's requestHotTopCommodities takes the same map with a reqId and
 * returns an Int. The view interface adds nothing to IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.product

import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

import io.reactivex.Observable

class ProductHotTopContract {

    interface IProductHotTopView : IBaseView

    interface IProductHotTopModel : IBaseModel {
        fun getHotTopCommodities(map: Map<String, String>): Observable<CommodityListBean>
    }

    interface IProductHotTopPresent : IBasePresenter<IProductHotTopView> {
        fun requestHotTopCommodities(map: Map<String, String>, reqId: Int): Int
    }
}
