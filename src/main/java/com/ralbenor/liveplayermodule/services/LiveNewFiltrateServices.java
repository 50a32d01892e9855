/*
 * Declares Retrofit endpoints for the live product filter: a match count and an attribute list,
 * both taking arbitrary query parameters, and a parameterless price list. Each returns an RxJava
 * Observable of a NewBaseResponse wrapper and carries the urlname:product header.
 */
package com.ralbenor.liveplayermodule.services;

import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * The count path starts with a slash and the others don't; Retrofit resolves a leading slash
 * against the host root, dropping any path in the base URL.
 */
public interface LiveNewFiltrateServices {
    //直播--筛选计数
    @GET("/api/product/filter_count")
    @Headers({"urlname:product"})
    Observable<NewBaseResponse<FilterCountBean>> getFilterCount(@QueryMap Map<String, String> map);

    //筛选属性
    @GET("api/product/filter_attr")
    @Headers({"urlname:product"})
    Observable<NewBaseResponse<FilterPropertyBean>> getFilterAttr(@QueryMap Map<String, String> map);

    //直播--筛选价格（新）
    @GET("api/product/filter_price_v2")
    @Headers({"urlname:product"})
    Observable<NewBaseResponse<FilterPriceBean>> getFilterPrice();

}
