/*
 * Declares the Retrofit GET for the pay-success landing page; each map entry is sent as a query
 * parameter.
 */
package com.ralbenor.hdphone.mvp.model.order

import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface PaySuccessService {
    @Headers(value = arrayOf("urlname:user_order"))
    @GET("/api/order/pay_success_landing_page")
    fun getPaySuccessInfo(@QueryMap params: Map<String, String>):Observable<PaySuccessInfoBean>
}
