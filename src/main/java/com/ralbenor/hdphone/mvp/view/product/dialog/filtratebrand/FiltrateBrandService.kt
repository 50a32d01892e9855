/*
 * Retrofit declarations for the filter's brand and model data: two GET calls take any query map
 * and emit FiltrateBrandDataResp as an RxJava Observable. The second path starts with a slash, so
 * Retrofit resolves it from the host root rather than under the base URL's path.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface FiltrateBrandService {


    /**
     * 获取筛选品牌&型号
     */
    @GET(value = "api/product/filter_model")
    @Headers("dynamic:filterModel")
    fun fetchFilterModel(
        @QueryMap params: Map<String, String>
    ): Observable<FiltrateBrandDataResp>

    /**
     * 获取筛选品牌&型号
     */
    @GET(value = "/zzopen/zljmall/filterModel")
    @Headers("urlname:ralsavex")
    fun fetchFilterModelZz(
        @QueryMap params: Map<String, String>
    ): Observable<FiltrateBrandDataResp>
}
