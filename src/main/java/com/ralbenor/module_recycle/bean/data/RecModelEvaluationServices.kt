/*
 * Declares Retrofit GET calls that return RxJava Observables of ModelPropertyListResp, so a
 * request is only made once a caller subscribes; each entry in the params map is sent as a query
 * parameter.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface RecModelEvaluationServices {

    @Headers("urlname:recycle")
    @JvmSuppressWildcards
    @GET("/evaluate/model_property_list")
    fun getModelPropertyList(@QueryMap params: Map<String, String>?): Observable<RecycleModelEvaluationDatas.ModelPropertyListResp>

    /**
     * Uses the same header, query map and response type as the call above; only the path differs,
     * for an order being modified.
     */
    @Headers("urlname:recycle")
    @JvmSuppressWildcards
    @GET("/order/model_property_list_for_order_midify")
    fun getModelPropertyListForOrderModify(@QueryMap params: Map<String, String>?): Observable<RecycleModelEvaluationDatas.ModelPropertyListResp>
}
