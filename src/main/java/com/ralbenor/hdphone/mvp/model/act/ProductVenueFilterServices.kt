package com.ralbenor.hdphone.mvp.model.act

import com.ralbenor.hdphone.mvp.entity.product.FiltratePropertyBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * The venue filter's properties (no file names the address: named after the request, on the
 * venue's activity host).
 */
interface ProductVenueFilterServices {
    @Headers("urlname:activity")
    @GET("api/activity/filter_property")
    fun getFilterProperty(@QueryMap params: Map<String, String>): Observable<FiltratePropertyBean>
}
