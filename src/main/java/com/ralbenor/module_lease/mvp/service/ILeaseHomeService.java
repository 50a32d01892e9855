/*
 * Declares the lease home requests: the index, component products, check_order, close_pay_off,
 * brand list and category goods. Every method is a GET that appends its map entries as query
 * parameters and sends the urlname:lease header. The parsed response comes back as a cold RxJava
 * Observable, so nothing is sent until it is subscribed.
 */
package com.ralbenor.module_lease.mvp.service;

import com.ralbenor.module_lease.entity.CheckUnpaidOrderResponse;
import com.ralbenor.module_lease.entity.ComponentProductResponse;
import com.ralbenor.module_lease.entity.LeaseBrandResponse;
import com.ralbenor.module_lease.entity.LeaseCategoryGoodsResponse;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface ILeaseHomeService {

    @GET("api/home/new_index")
    @Headers("urlname:lease")
    Observable<LeaseHomeResponse> getHomeIndex(@QueryMap Map<String,String> params);

    @GET("api/home/component_product_ist")
    @Headers("urlname:lease")
    Observable<ComponentProductResponse> getComponentProducts(@QueryMap Map<String,String> params);

    @GET("api/home/check_order")
    @Headers("urlname:lease")
    Observable<CheckUnpaidOrderResponse> checkUnpaidOrder(@QueryMap Map<String,String> params);

    @GET("api/home/close_pay_off")
    @Headers("urlname:lease")
    Observable<BaseResponse> closePayOff(@QueryMap Map<String,String> params);

    @GET("api/marketing_taxonomy/brand_list")
    @Headers("urlname:lease")
    Observable<LeaseBrandResponse> getBrandList(@QueryMap Map<String, String> params);

    @GET("api/marketing_taxonomy/goods_list")
    @Headers("urlname:lease")
    Observable<LeaseCategoryGoodsResponse> getCategoryGoods(@QueryMap Map<String,String> params);
}
