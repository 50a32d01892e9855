/*
 * Defines the network calls that feed the product filter screen: counts of matching products,
 * price ranges and property lists. AttributeSelectionModel implements each call the same way. It
 * looks up NewFiltrateServices from the HttpServicesFactory singleton, calls one endpoint with the
 * given parameter map and composes the result with RxObservableLoader.ioToMain(). Presenters
 * combine these observables, for example by zipping a price call with a property call, and then
 * subscribe to them.
 */
package com.ralbenor.hdphone.mvp.view.product

import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean
import com.ralbenor.hdphone.mvp.model.product.NewFiltrateServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import io.reactivex.Observable

/**
 * 用于获取筛选列表数据
 */
interface IAttributeModel : IBaseModel {
    /**
     * 获取筛选框数据
     */
    fun fetchCount(params: Map<String, String>): Observable<NewBaseResponse<FilterCountBean>>

    fun fetchCountForPrice(params: Map<String, String>): Observable<NewBaseResponse<FilterCountBean>>

    fun fetchPriceFilter(): Observable<NewBaseResponse<FilterPriceBean>>

    fun fetchPrice(params: Map<String, String>): Observable<NewBaseResponse<FilterPriceBean>>

    fun fetchPropertyFilter(params: Map<String, String>): Observable<NewBaseResponse<FilterPropertyBean>>

    fun fetchProperty(params: Map<String, String>): Observable<NewBaseResponse<FilterPropertyBean>>

    class AttributeSelectionModel : IAttributeModel {

        override fun fetchCount(params: Map<String, String>): Observable<NewBaseResponse<FilterCountBean>> {
            // Each call looks up the service again instead of holding it in a field, so the model
            // keeps no state of its own.
            return HttpServicesFactory.getInstance().getService(NewFiltrateServices::class.java)
                .getFilterCount(params)
                .compose<NewBaseResponse<FilterCountBean>>(RxObservableLoader.ioToMain())
        }

        // Although named for prices, this goes to the checkHasProduct endpoint and yields the same
        // FilterCountBean shape as fetchCount.
        override fun fetchCountForPrice(params: Map<String, String>): Observable<NewBaseResponse<FilterCountBean>> {
            return HttpServicesFactory.getInstance().getService(NewFiltrateServices::class.java)
                .checkHasProduct(params)
                .compose<NewBaseResponse<FilterCountBean>>(RxObservableLoader.ioToMain())
        }

        // This is the only call with no parameters; filterPrice is read as a Kotlin property, so
        // the service getter takes no arguments.
        override fun fetchPriceFilter(): Observable<NewBaseResponse<FilterPriceBean>> {
            return HttpServicesFactory.getInstance().getService(NewFiltrateServices::class.java)
                .filterPrice
                .compose<NewBaseResponse<FilterPriceBean>>(RxObservableLoader.ioToMain())
        }

        override fun fetchPrice(params: Map<String, String>): Observable<NewBaseResponse<FilterPriceBean>> {
            return HttpServicesFactory.getInstance().getService(NewFiltrateServices::class.java)
                .getMallFilterPrice(params)
                .compose<NewBaseResponse<FilterPriceBean>>(RxObservableLoader.ioToMain())
        }

        // fetchPropertyFilter and fetchProperty both return FilterPropertyBean but reach different
        // endpoints, getFilterParams and getFilterAttr.
        override fun fetchPropertyFilter(params: Map<String, String>): Observable<NewBaseResponse<FilterPropertyBean>> {
            return HttpServicesFactory.getInstance().getService(NewFiltrateServices::class.java)
                .getFilterParams(params)
                .compose<NewBaseResponse<FilterPropertyBean>>(RxObservableLoader.ioToMain())
        }

        override fun fetchProperty(params: Map<String, String>): Observable<NewBaseResponse<FilterPropertyBean>> {
            return HttpServicesFactory.getInstance().getService(NewFiltrateServices::class.java)
                .getFilterAttr(params)
                .compose<NewBaseResponse<FilterPropertyBean>>(RxObservableLoader.ioToMain())
        }
    }
}
