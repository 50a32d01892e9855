/*
 * Declares the Retrofit GET call for api/product/filter_model, which sends every map entry as a
 * query parameter and adds a urlname header with the value product.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface FiltrateBrandService {

    @Headers("urlname:product")
    @GET("api/product/filter_model")
    fun fetchFilterModels(@QueryMap queryMap: Map<String, String>): Observable<FiltrateBrandDataResp>
}
