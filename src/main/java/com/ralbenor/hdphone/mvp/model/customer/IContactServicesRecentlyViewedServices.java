/*
 * Retrofit interface with a single parameterless GET for the recent_scan product list, tagged
 * urlname:product.
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.mvp.entity.customer.ServicesRecentlyViewedBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * @Description: 最近浏览Services
 */
public interface IContactServicesRecentlyViewedServices {
    /**
     * No query parameters are declared, so the request URL is always the bare path.
     */
    @GET("api/product/recent_scan")
    @Headers("urlname:product")
    Observable<ServicesRecentlyViewedBean> getRecentlyViewedList();
}
