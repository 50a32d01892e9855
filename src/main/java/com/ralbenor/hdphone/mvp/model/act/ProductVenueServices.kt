package com.ralbenor.hdphone.mvp.model.act

import com.ralbenor.hdphone.mvp.entity.act.ProductVenueInfoBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * The venue's page: its coupons, recommended activities, filter ids and first products.
 */
interface ProductVenueServices {
    @Headers("urlname:activity")
    @GET("api/activity/venue_info")
    fun getVenueInfo(@QueryMap params: Map<String, String>): Observable<ProductVenueInfoBean>
}
