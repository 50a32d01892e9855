/*
 * Declares the two Retrofit GET endpoints for an order's logistics track, each sending its map as
 * query parameters under the urlname:recycle header.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleLogisticsProgressBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @Filename : RecycleLogisticsProgressServices
 * @Package : com.ralbenor.module_recycle.model
 */
public interface RecycleLogisticsProgressServices {
    /**
     * 获取物流详情页面
     */
    @GET("order/order_track")
    @Headers({"urlname:recycle"})
    Observable<RecycleLogisticsProgressBean> getOrderTrack(@QueryMap Map<String, String> params);

    /**
     * Neither path has a leading slash, so Retrofit resolves both under the base URL's path.
     */
    @GET("bindnew/order/order_track")
    @Headers({"urlname:recycle"})
    Observable<RecycleLogisticsProgressBean> getBindNewOrderTrack(@QueryMap Map<String, String> params);
}
