package com.ralbenor.hdphone.mvp.model.brandPavilion

import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionActivityBean
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionMainDetailBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The brand pavilion's requests, beside the brand hall category of BrandSortService (no file names
 * their addresses: they are named after the requests).
 */
interface BrandPavilionServices {
    @GET("api/brand_hall/detail")
    fun getBrandPavilionDetail(@QueryMap params: Map<String, String>): Observable<BrandPavilionMainDetailBean>

    @GET("api/brand_hall/classify")
    fun getClassifyData(@QueryMap params: Map<String, String>): Observable<BrandPavilionClassifyBean>

    @GET("api/brand_hall/activity_list")
    fun getActivityList(@QueryMap params: Map<String, String>): Observable<BrandPavilionActivityBean>
}
