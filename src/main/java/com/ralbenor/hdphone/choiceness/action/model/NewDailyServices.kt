/*
 * Declares a Retrofit GET to the today-new path that sends every map entry as a query parameter,
 * along with a fixed "urlname" header.
 */
package com.ralbenor.hdphone.choiceness.action.model

import com.ralbenor.hdphone.choiceness.action.entity.NewDailyInfoBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface NewDailyServices {

    @Headers("urlname:product")
    @GET("/api/pretty/product/today_new")
    fun fetchTodayNewProducts(@QueryMap map: MutableMap<String, String>): Observable<NewDailyInfoBean>

}
