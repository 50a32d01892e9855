/*
 * Declares the three filter requests (price ranges, a count, and properties) and supplies one
 * implementation that forwards each to LiveNewFiltrateServices. Every method looks the service up
 * from the HttpServicesFactory singleton on each call and passes the resulting Observable through
 * the same RxObservableLoader.ioToMain transformer. Callers get back an Observable that they must
 * subscribe to themselves.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean
import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean
import com.ralbenor.liveplayermodule.services.LiveNewFiltrateServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import io.reactivex.Observable

/**
 * Only the count and property requests take the query map; price ranges are fetched with no
 * parameters.
 */
interface IAttributeModel :IBaseModel {
    //获取Price
    fun getFilterPrice(): Observable<NewBaseResponse<FilterPriceBean>>
    //获取count
    fun getFilterCount(params:Map<String,String>): Observable<NewBaseResponse<FilterCountBean>>
    //获取Property
    fun getFilterProperty(params:Map<String,String>): Observable<NewBaseResponse<FilterPropertyBean>>

    /**
     * Holds no state of its own; each call builds a new request chain, and getFilterProperty is
     * served by the service's getFilterAttr.
     */
    class AttributeSelectionModel : IAttributeModel{
        //请求价格区间
        override fun getFilterPrice(): Observable<NewBaseResponse<FilterPriceBean>> =
                HttpServicesFactory.getInstance().getService(LiveNewFiltrateServices::class.java).getFilterPrice()
                        .compose(RxObservableLoader.ioToMain())
        //请求份数
        override fun getFilterCount(params: Map<String, String>): Observable<NewBaseResponse<FilterCountBean>> =
                HttpServicesFactory.getInstance().getService(LiveNewFiltrateServices::class.java).getFilterCount(params)
                        .compose(RxObservableLoader.ioToMain())
        //请求属性
        override fun getFilterProperty(params: Map<String, String>): Observable<NewBaseResponse<FilterPropertyBean>> =
                HttpServicesFactory.getInstance().getService(LiveNewFiltrateServices::class.java).getFilterAttr(params)
                        .compose(RxObservableLoader.ioToMain())

    }
}
